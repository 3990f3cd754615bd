/*
 * Shows short or long toasts through the application context held in CustomAppication.appContext;
 * showNormal behaves exactly like show.
 */
package com.zaltatia.libs.ui;

import android.widget.Toast;

import com.zaltatia.libs.CustomAppication;

/**
 * Toasts on the application context, so they outlive the screen that shows them.
 */
public class ToastUtils {

    public static void show(CharSequence text) {
        Toast.makeText(CustomAppication.appContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showNormal(String text) {
        show(text);
    }

    public static void showLongToast(String text) {
        Toast.makeText(CustomAppication.appContext, text, Toast.LENGTH_LONG).show();
    }
}
