/*
 * Builds a bottom-sheet dialog entirely in code. It is a vertical grey list holding one full-width
 * white row per item, then a cancel row set apart by a gap. Every row comes from row(), which
 * fixes its look and its 50 dp height. Tapping an item dismisses the dialog and then calls the
 * listener with that item's index, while the cancel row only dismisses. The dialog is already
 * showing when it is returned, so a caller may dismiss it.
 */
package com.zaltatia.libs.common.widget.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.zaltatia.libs.common.widget.actionsheet.listener.ActionSheetClickListener;

/**
 * A list of choices at the bottom of the screen with a "取消" row under it. A tap on a choice
 * closes the sheet and reports its index; "取消" only closes it.
 */
public class ActionSheet {

    public static Dialog show(Context context, String[] items, final ActionSheetClickListener listener) {
        final Dialog dialog = new Dialog(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
        // An empty items array leaves only the cancel row.
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so that each click listener keeps its own index rather
            // than the changing loop counter.
            final int which = i;
            list.addView(row(context, items[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback, so the sheet is already closing
                    // whatever the listener goes on to do.
                    dialog.dismiss();
                    listener.onClick(which);
                }
            }));
        }
        TextView cancel = row(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = TitleBarView.dip2px(8);
        // This cast is safe only because row() always sets LinearLayout.LayoutParams; the 8 dp top
        // margin lets the grey background show between the items and the cancel row.
        list.addView(cancel);
        dialog.setContentView(list);
        Window window = dialog.getWindow();
        // A transparent window background leaves only the rows and the grey gaps visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Called after setContentView so the sheet spans the full screen width and is only as tall
        // as its rows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    private static TextView row(Context context, String text, View.OnClickListener listener) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        row.setBackgroundColor(Color.WHITE);
        row.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, TitleBarView.dip2px(50));
        // The 1-pixel (not dp) bottom margin lets the grey list background show through as a thin
        // divider under each row.
        params.bottomMargin = 1;
        row.setLayoutParams(params);
        return row;
    }
}
