/*
 * Sets a drawable's bounds from the origin and swallows any exception.
 */
package com.zaltatia.libs.ui;

import android.graphics.drawable.Drawable;

public class DrawableUtils {
    /**
     * 设置drawable宽高
     *
     * @param drawable
     * @param width
     * @param height
     */
    public static void setDrawableWidthHeight(Drawable drawable, int width, int height) {
        try {
            if (drawable != null) {
                // A null drawable is skipped, and a negative size falls back to the intrinsic one;
                // for example, width -1 uses getIntrinsicWidth.
                drawable.setBounds(0, 0, width < 0 ? drawable.getIntrinsicWidth() : width, height < 0 ? drawable.getIntrinsicHeight() : height);
            }
        } catch (Exception e) {

        }
    }
}
