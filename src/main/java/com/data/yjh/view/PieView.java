/*
 * A pie chart view. setData does all the work up front: it writes each item's share, sweep, start
 * angle and colour into the PieData objects it is given, and onDraw only reads them back.
 * setmStartAngle only redraws; the start angle is read when setData runs, so call setmStartAngle
 * before setData. The same list is kept and drawn, so changes made to it later show on the next
 * draw.
 */
package com.data.yjh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.data.yjh.entity.PieData;

import java.util.List;

/**
 * A pie chart of the values given: each slice's share of the total, in the given colours, from
 * the start angle clockwise. Mode 1 draws it as a ring.
 */
public class PieView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<PieData> data;
    private float mStartAngle;
    /**
     * A value of 1 draws a ring; any other value draws filled slices.
     */
    private int mode;

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmStartAngle(float startAngle) {
        this.mStartAngle = startAngle;
        invalidate();
    }

    /**
     * Works out each slice's percentage, angle, start angle and colour.
     */
    public void setData(List<PieData> data, int mode, int[] colors) {
        this.data = data;
        this.mode = mode;
        float total = 0;
        for (PieData pie : data) {
            total += pie.getValue();
        }
        float start = mStartAngle;
        for (int i = 0; i < data.size(); i++) {
            PieData pie = data.get(i);
            // A total of zero gives every slice 0 percent, so nothing is drawn. For example,
            // values 1 and 3 become 25% and 75%, with angles 90 and 270.
            pie.setPercentage(total == 0 ? 0 : pie.getValue() / total);
            pie.setAngle(pie.getPercentage() * 360);
            pie.setCurrentStartAngle(start);
            // Colours repeat when there are more slices than colours; with 2 colours, slice 2
            // takes colors[0].
            pie.setColor(colors[i % colors.length]);
            start += pie.getAngle();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // In mode 1 the ring is a third of the radius wide; otherwise the width is 0.
        float ring = mode == 1 ? radius / 3 : 0;
        paint.setStyle(mode == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(ring);
        // The arc radius is pulled in by half the stroke, so the ring's outer edge touches the
        // view. For example, radius 90 gives a width of 30 and r of 75, so the stroke spans 60 to
        // 90.
        float r = radius - ring / 2;
        bounds.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        for (PieData pie : data) {
            paint.setColor(pie.getColor());
            // useCenter is true only for filled slices, so mode 1 draws open arcs with no wedge
            // lines.
            canvas.drawArc(bounds, pie.getCurrentStartAngle(), pie.getAngle(), mode != 1, paint);
        }
    }
}
