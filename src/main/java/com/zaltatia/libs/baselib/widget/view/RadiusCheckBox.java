/*
 * A plain CheckBox under the library package; it adds no behaviour, and the attribute constructor
 * lets layouts inflate it.
 */
package com.zaltatia.libs.baselib.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's rounded CheckBox; the layouts give its shape as a background.
 */
public class RadiusCheckBox extends androidx.appcompat.widget.AppCompatCheckBox {

    public RadiusCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
