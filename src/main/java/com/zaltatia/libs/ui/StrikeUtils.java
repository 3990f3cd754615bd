package com.zaltatia.libs.ui;

import android.graphics.Paint;
import android.widget.TextView;

public class StrikeUtils {
    /**
     * TextView添加删除线
     *
     * @param textView
     */
    public static void addDeleteLine(TextView textView) {
        // Assigns strike-through as the paint's only flag, replacing flags set before.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
