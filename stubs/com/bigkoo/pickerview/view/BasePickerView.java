// Stand-in for Android-PickerView (com.bigkoo.pickerview): a small replacement written from this app's callers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * A dialog at the bottom of the screen: a bar with 取消, the title and 确定 over a row of wheels.
 * 确定 hands the wheels' values on through onConfirm, then closes the dialog.
 */
public abstract class BasePickerView {
    protected final Context context;
    private final Dialog dialog;
    private final LinearLayout wheelRow;
    private final int textSizeSp;
    private final int textColorCenter;

    protected BasePickerView(Context context, String title, int textSizeSp, int textColorCenter) {
        this.context = context;
        this.textSizeSp = textSizeSp;
        this.textColorCenter = textColorCenter;
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText("取消", 0xFF888888, padding);
        TextView titleView = barText(title, 0xFF000000, padding);
        TextView confirm = barText("确定", 0xFF057DFF, padding);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        wheelRow = new LinearLayout(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(bar);
        root.addView(wheelRow);
        // This picker is shown in a platform Dialog. Android-PickerView by default adds its view
        // to the activity's decor view and slides it in, without a Dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            onConfirm(v);
            dialog.dismiss();
        });
    }

    private TextView barText(String text, int color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** Adds a wheel at the end of the row. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 the wheels keep the platform's text size and colour, so the builder's
        // content size and centre colour take effect only on API 29 and up. Android-PickerView
        // draws its own wheels and applies both on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
            wheel.setTextColor(textColorCenter);
        }
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Makes the wheel show these texts, for values 0 to size - 1; an empty list hides it at 0. */
    protected static void setTexts(NumberPicker wheel, List<String> texts) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setValue(0);
        wheel.setMaxValue(Math.max(0, texts.size() - 1));
        wheel.setDisplayedValues(texts.isEmpty() ? new String[]{""} : texts.toArray(new String[0]));
        wheel.setWrapSelectorWheel(false);
        wheel.setVisibility(texts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Called by 确定 before the dialog closes; the button is the view handed to listeners. */
    protected abstract void onConfirm(View confirmButton);

    public void show() {
        dialog.show();
    }
}
