/*
 * Lets the activity's content draw behind the status bar and colours that bar black with the given
 * alpha. It then adds the bar's height to one view's top padding so that view's content sits below
 * the bar.
 */
package com.zaltatia.libs.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;

/**
 * Lays the screen under a transparent status bar; the given view is pushed down by the status bar
 * height so it stays below it.
 */
public class StatusBarUtils {

    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        setTranslucentForImageViewInFragment(activity, 0, needOffsetView);
    }

    /**
     * alpha: 0 fully transparent to 255 black.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int alpha, View needOffsetView) {
        Window window = activity.getWindow();
        // The translucent flag is cleared so the bar shows the colour set below and not the
        // system's translucent shade.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The existing UI flags are kept and the layout flags are added, so content is laid out
        // from the very top of the screen while system bars are stable.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Only the alpha varies: 0 gives a fully transparent bar, and 128 gives half-transparent
        // black.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        if (needOffsetView != null) {
            // The bar height is added to the existing top padding, so every call moves the view's
            // content down again by that height.
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(),
                    needOffsetView.getPaddingTop() + BarUtils.getStatusBarHeight(),
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }
}
