/*
 * A plain EditText under the library package; it adds no behaviour, and the attribute constructor
 * lets layouts inflate it.
 */
package com.zaltatia.libs.baselib.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's rounded EditText; the layouts give its shape as a background.
 */
public class RadiusEditText extends androidx.appcompat.widget.AppCompatEditText {

    public RadiusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
