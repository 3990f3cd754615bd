/*
 * Callback interface that receives the clicked view for a custom click event.
 */
package com.zaltatia.libs.callback;

import android.view.View;

public interface CustomClickListener {
    void onCustomClick(View v);
}
