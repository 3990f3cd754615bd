/*
 * A plain LinearLayout under the library package; it adds no behaviour, and the attribute
 * constructor lets layouts inflate it.
 */
package com.zaltatia.libs.baselib.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's rounded LinearLayout; the layouts give its shape as a background.
 */
public class RadiusLinearLayout extends android.widget.LinearLayout {

    public RadiusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
