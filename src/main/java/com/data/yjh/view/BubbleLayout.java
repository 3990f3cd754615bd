/*
 * A frame layout that paints one rounded rectangle the size of the view in onDraw, before its
 * children are drawn, so the rectangle sits behind them.
 */
package com.data.yjh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame drawn as a dark rounded bubble behind its children.
 */
public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xCC333333);
        // FrameLayout skips onDraw by default; without this call the bubble is never painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This is an 8dp radius in pixels, for example 24px at density 3.
        float radius = 8 * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }
}
