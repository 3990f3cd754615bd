/*
 * Holds the values of one membership offer: two prices, two int grants, an id and a level, each
 * with a plain getter and setter.
 */
package com.data.yjh.entity;

public final class VipMsgEntity {
    /**
     * buyPrice and originPrice are independent doubles; no discount or difference is computed
     * here, so any gap between them comes straight from the setters.
     */
    private double buyPrice;
    private int giveCoupon;
    private int giveVoil;
    private int id;
    private int memberLevel;
    private double originPrice;

    public final double getBuyPrice() {
        return this.buyPrice;
    }

    public final int getGiveCoupon() {
        return this.giveCoupon;
    }

    public final int getGiveVoil() {
        return this.giveVoil;
    }

    public final int getId() {
        return this.id;
    }

    public final int getMemberLevel() {
        return this.memberLevel;
    }

    public final double getOriginPrice() {
        return this.originPrice;
    }

    public final void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public final void setGiveCoupon(int giveCoupon) {
        this.giveCoupon = giveCoupon;
    }

    public final void setGiveVoil(int giveVoil) {
        this.giveVoil = giveVoil;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public final void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }
}
