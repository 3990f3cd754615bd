// Stand-in for SuperTextView (com.allen.library): a small replacement written from this app's callers.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.data.yjh.R;

/**
 * A settings row: a left, a centre and a right text, a right icon and, with
 * app:sRightViewType="switchBtn", a switch at the end. The XML attributes are declared in
 * res/values/stubs_attrs.xml.
 */
public class SuperTextView extends LinearLayout {
    private final TextView leftTextView;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final ImageView rightIconIV;
    private final Switch switchView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding((int) (15 * density), getPaddingTop(), (int) (15 * density), getPaddingBottom());
        }
        setMinimumHeight((int) (48 * density));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        leftTextView = addText(a.getString(R.styleable.SuperTextView_sLeftTextString),
                a.getColor(R.styleable.SuperTextView_sLeftTextColor, 0xFF333333), 0);
        centerTextView = addText(a.getString(R.styleable.SuperTextView_sCenterTextString),
                a.getColor(R.styleable.SuperTextView_sCenterTextColor, 0xFF333333), 1);
        centerTextView.setGravity(Gravity.CENTER);
        rightTextView = addText(a.getString(R.styleable.SuperTextView_sRightTextString),
                a.getColor(R.styleable.SuperTextView_sRightTextColor, 0xFF999999), 0);
        rightIconIV = new ImageView(context);
        int icon = a.getResourceId(R.styleable.SuperTextView_sRightIconRes, 0);
        if (icon != 0) rightIconIV.setImageResource(icon);
        addView(rightIconIV);
        switchView = new Switch(context);
        switchView.setChecked(a.getBoolean(R.styleable.SuperTextView_sIsChecked, false));
        // Only value 1 (switchBtn) shows the switch, and any other type shows nothing at the end,
        // so the library's checkbox type has no view here.
        switchView.setVisibility(a.getInt(R.styleable.SuperTextView_sRightViewType, 0) == 1 ? VISIBLE : GONE);
        addView(switchView);
        a.recycle();
    }

    private TextView addText(CharSequence text, int color, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        // Every text is 14sp here, because no text-size attribute is read, unlike the library,
        // where attributes such as sLeftTextSize set it.
        view.setTextSize(14);
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight);
        params.setMargins(margin, 0, margin, 0);
        addView(view, params);
        return view;
    }

    public SuperTextView setLeftString(CharSequence string) {
        leftTextView.setText(string);
        return this;
    }

    public SuperTextView setLeftTextColor(int color) {
        leftTextView.setTextColor(color);
        return this;
    }

    public SuperTextView setCenterString(CharSequence string) {
        centerTextView.setText(string);
        return this;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    /** Returns nothing, so that Kotlin callers can write rightString = ... */
    public void setRightString(CharSequence string) {
        rightTextView.setText(string);
    }

    public CharSequence getRightString() {
        return rightTextView.getText();
    }

    public ImageView getRightIconIV() {
        return rightIconIV;
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        switchView.setChecked(checked);
        return this;
    }

    public boolean getSwitchIsChecked() {
        return switchView.isChecked();
    }
}
