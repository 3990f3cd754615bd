/*
 * Builds and shows AlertDialog message dialogs in one call, then returns a ShownDialog wrapper
 * that changes the dialog already on screen. In the two-button forms both buttons share one
 * listener, which tells them apart by its which argument.
 */
package com.zaltatia.libs.common.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Message dialogs shown at once. The buttons are (negative, positive): the listener gets
 * DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE. The returned handle restyles the shown
 * dialog, each call returning it for chaining.
 */
public class DialogUtils {

    public static ShownDialog show(Context context, CharSequence message, String negative, String positive,
                                   DialogInterface.OnClickListener listener) {
        // Passes a null title so that only the message is shown.
        return show(context, null, message, negative, positive, listener);
    }

    public static ShownDialog show(Context context, String title, CharSequence message, String negative,
                                   String positive, DialogInterface.OnClickListener listener) {
        // show() runs before the wrapper is built because AlertDialog.getButton returns the
        // buttons only once the dialog has been created, which the restyling setters rely on.
        return new ShownDialog(new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(negative, listener).setPositiveButton(positive, listener).show());
    }

    /**
     * One button, reported as BUTTON_POSITIVE.
     */
    public static ShownDialog show(Context context, CharSequence message, String button,
                                   DialogInterface.OnClickListener listener) {
        // This form sets no title and no negative button.
        return new ShownDialog(new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(button, listener).show());
    }

    /**
     * Each setter acts on the shown dialog at once and returns this, so several setters can be
     * chained after show().
     */
    public static class ShownDialog {
        private final AlertDialog dialog;

        ShownDialog(AlertDialog dialog) {
            this.dialog = dialog;
        }

        public ShownDialog setNeutralButtonTextColor(int color) {
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(color);
            return this;
        }

        public ShownDialog setNegativeButtonTextColor(int color) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
            return this;
        }

        public ShownDialog setPositiveButtonTextColor(int color) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
            return this;
        }

        /**
         * Decides whether a touch outside the dialog dismisses it; setCancelable(false) below also
         * blocks the back key.
         */
        public ShownDialog setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public ShownDialog setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }
    }
}
