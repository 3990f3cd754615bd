/*
 * Plain holder for one pie slice: a value plus percentage, color, sweep angle and start angle.
 */
package com.data.yjh.entity;

public class PieData {

    private float value;
    private float percentage;
    private int color = 0;
    private float angle = 0;  //扇形角度大小
    private float currentStartAngle = 0; //当前扇形起始的角度

    public PieData() {

    }

    /**
     * Only value is set here. Percentage, angle and start angle stay 0 because nothing in this
     * class derives them from value, so the caller must set them.
     */
    public PieData(float value) {
        this.value = value;
    }

    public float getAngle() {
        return angle;
    }

    public int getColor() {
        return color;
    }

    public float getCurrentStartAngle() {
        return currentStartAngle;
    }

    public float getPercentage() {
        return percentage;
    }

    public float getValue() {
        return value;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCurrentStartAngle(float currentStartAngle) {
        this.currentStartAngle = currentStartAngle;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public void setValue(float value) {
        this.value = value;
    }


}
