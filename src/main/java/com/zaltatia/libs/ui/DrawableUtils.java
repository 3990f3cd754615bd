package com.zaltatia.libs.ui;

import android.graphics.drawable.Drawable;

public class DrawableUtils {
    /**
     * 设置drawable宽高
     *
     * @param dra
     * @param width
     * @param height
     */
    public static void setDrawableWidthHeight(Drawable dra, int width, int height) {
        try {
            if (dra != null) {
                // A negative width or height falls back to the intrinsic size; a null drawable is
                // skipped.
                dra.setBounds(0, 0, width < 0 ? dra.getIntrinsicWidth() : width, height < 0 ? dra.getIntrinsicHeight() : height);
            }
        } catch (Exception e) {

        }
    }
}
