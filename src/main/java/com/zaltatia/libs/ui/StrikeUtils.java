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
        // Adds strike-through to the flags the paint already has.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
