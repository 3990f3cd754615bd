/*
 * Builds its whole view in code in the constructor: a LinearLayout card holding a spinner and a
 * text view, with one GradientDrawable as the background. The setters restyle these parts
 * afterwards.
 */
package com.zaltatia.libs.baselib.widget.progress;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small loading dialog: a spinner and a message on a rounded card. Style 1 puts the message
 * under the spinner, any other style beside it.
 */
public class LoadingDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView messageView;
    /**
     * One drawable is shared by setBgColor and setBgRadius. It has no fill colour until setBgColor
     * runs.
     */
    private final GradientDrawable background = new GradientDrawable();

    public LoadingDialog(Context context, int style) {
        super(context);
        // 16 dp in pixels, for example 48 px at density 3. The message gets half of this on every
        // side except the bottom.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(style == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(padding, padding, padding, padding);
        card.setBackground(background);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setPadding(padding / 2, padding / 2, padding / 2, 0);
        card.addView(progressBar);
        card.addView(messageView);
        setContentView(card);
        // A transparent window background leaves only the rounded card visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setLoadingColor(int color) {
        // Tints the indeterminate spinner. This call needs API 21 or later.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void setTextColor(int color) {
        messageView.setTextColor(color);
    }

    public void setBgColor(int color) {
        background.setColor(color);
    }

    public void setBgRadius(float radius) {
        // radius is in dp, for example 8 becomes 24 px at density 3.
        background.setCornerRadius(radius * getContext().getResources().getDisplayMetrics().density);
    }
}
