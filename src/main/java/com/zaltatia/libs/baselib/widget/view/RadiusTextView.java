/*
 * A plain TextView under the library package; it adds no behaviour, and the attribute constructor
 * lets layouts inflate it.
 */
package com.zaltatia.libs.baselib.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's rounded TextView; the layouts give its shape as a background.
 */
public class RadiusTextView extends androidx.appcompat.widget.AppCompatTextView {

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
