/*
 * Builds its view tree in code: a vertical LinearLayout holding a 48 dp FrameLayout row and a 1 px
 * divider. The row places the left text at the start, the right text at the end, and a centred
 * LinearLayout in the middle. That LinearLayout holds the main title and any added center views.
 * The left text's label depends on both setLeftText and setOnLeftTextClickListener. Both call
 * showLeftText, so they can be called in either order.
 */
package com.zaltatia.libs.baselib.widget.title;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;

/**
 * A title bar: left text with an icon (back), the main title or center views in the middle, right
 * text with an optional icon, and a divider line at the bottom. Every setter returns the bar for
 * chaining.
 */
public class TitleBarView extends LinearLayout {

    /**
     * A view (or text) for the middle of the bar; getData() is read at once by addCenterAction.
     */
    public interface CenterAction<T> {
        T getData();

        View.OnClickListener getOnClickListener();
    }

    public abstract static class Action<T> implements CenterAction<T> {
    }

    public abstract static class ViewAction extends Action<Object> {
    }

    private final TextView leftText;
    private final TextView titleMain;
    private final TextView rightText;
    private final LinearLayout centerLayout;
    private final View divider;
    /**
     * The caller's own left text, kept apart from the shown label so the back word can be added or
     * dropped whenever the listener changes.
     */
    private CharSequence leftOwnText = "";

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout row = new FrameLayout(context);
        // dip2px(48) uses the system density, for example 144 px at density 3.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dip2px(48)));
        leftText = textView(context, 15);
        leftText.setCompoundDrawablePadding(dip2px(4));
        row.addView(leftText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
        centerLayout = new LinearLayout(context);
        centerLayout.setGravity(Gravity.CENTER);
        row.addView(centerLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleMain = textView(context, 18);
        centerLayout.addView(titleMain);
        rightText = textView(context, 15);
        rightText.setCompoundDrawablePadding(dip2px(4));
        row.addView(rightText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));
        divider = new View(context);
        divider.setBackgroundColor(Color.rgb(0xE5, 0xE5, 0xE5));
        // Height 1 is in raw pixels, not dp.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Shared style for every text: 12 dp side padding, dark grey, a single line. sizeSp is in sp.
     */
    private static TextView textView(Context context, int sizeSp) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dip2px(12), 0, dip2px(12), 0);
        view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setSingleLine();
        return view;
    }

    public static int dip2px(float dp) {
        // Uses the system display density rather than the view's context, and adds 0.5 before
        // truncating. For example, 48 dp at density 2.75 gives 132.5, which truncates to 132 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public TitleBarView setLeftText(CharSequence text) {
        // null is stored as an empty string so showLeftText can call length() safely.
        leftOwnText = text == null ? "" : text;
        showLeftText();
        return this;
    }

    /**
     * The left text goes back: once it has a click listener it shows the word 返回 beside its icon,
     * before the screen's own left text (the title, on BaseActivty screens).
     */
    private void showLeftText() {
        // Example: with a listener set and own text "Title", the label reads 返回, two spaces, then
        // Title. With no own text it is 返回 alone, and with no listener it is just Title.
        if (!leftText.hasOnClickListeners()) leftText.setText(leftOwnText);
        else leftText.setText(leftOwnText.length() == 0 ? "返回" : "返回  " + leftOwnText);
    }

    /**
     * 0 removes the icon.
     */
    public TitleBarView setLeftTextDrawable(int resId) {
        // The icon goes on the start side, drawn at its intrinsic size.
        leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public TitleBarView setLeftVisible(boolean visible) {
        leftText.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBarView setOnLeftTextClickListener(View.OnClickListener listener) {
        // Passing null makes hasOnClickListeners false, so the back word disappears again on the
        // next line.
        leftText.setOnClickListener(listener);
        // Must run after setOnClickListener, because showLeftText reads hasOnClickListeners.
        showLeftText();
        return this;
    }

    public TitleBarView setTitleMainText(CharSequence text) {
        titleMain.setText(text);
        return this;
    }

    /**
     * The left text (the back word or the title) takes the same colour.
     */
    public TitleBarView setTitleMainTextColor(int color) {
        titleMain.setTextColor(color);
        leftText.setTextColor(color);
        return this;
    }

    public TitleBarView setTitleMainTextFakeBold(boolean bold) {
        titleMain.getPaint().setFakeBoldText(bold);
        // Setting fake bold on the paint does not redraw the view by itself, hence the invalidate.
        titleMain.invalidate();
        return this;
    }

    public TitleBarView setRightText(CharSequence text) {
        rightText.setText(text);
        return this;
    }

    public TitleBarView setRightTextColor(int color) {
        rightText.setTextColor(color);
        return this;
    }

    public TitleBarView setRightTextSize(int unit, float size) {
        // unit is a TypedValue unit such as COMPLEX_UNIT_SP or COMPLEX_UNIT_DIP.
        rightText.setTextSize(unit, size);
        return this;
    }

    /**
     * 0 removes the icon.
     */
    public TitleBarView setRightTextDrawable(int resId) {
        // The icon goes on the end side, drawn at its intrinsic size.
        rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        return this;
    }

    public TitleBarView setOnRightTextClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * Adds the action's view (or its text) to the middle of the bar, with its click listener.
     */
    public TitleBarView addCenterAction(CenterAction<?> action) {
        // getData is read once here, so later changes to the data never reach the bar.
        Object data = action.getData();
        View view;
        if (data instanceof View) {
            view = (View) data;
        } else {
            TextView text = textView(getContext(), 15);
            // Non-view data goes through String.valueOf, so null shows the text "null".
            text.setText(String.valueOf(data));
            view = text;
        }
        View.OnClickListener listener = action.getOnClickListener();
        // A null listener leaves any listener already set on a passed-in view untouched.
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        // Appended after the main title in the horizontal centre row, so center views appear to
        // its right.
        centerLayout.addView(view);
        return this;
    }

    /**
     * immersible: the bar extends under the status bar (its height is added on top);
     * transparentStatusBar: the status bar shows the bar's own colour. plusNavigationBar is taken
     * for the callers' signature; all pass false and the navigation bar stays as it is.
     */
    public TitleBarView setImmersible(Activity activity, boolean immersible, boolean transparentStatusBar,
                                      boolean plusNavigationBar) {
        if (!immersible) {
            return this;
        }
        // Without this flag, setStatusBarColor has no effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // ORs the layout flags into the existing ones, so content draws under the status bar
        // without clearing flags set elsewhere.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                activity.getWindow().getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Otherwise a black status bar at alpha 102 of 255, about 40%, covers the top of the bar.
        activity.getWindow().setStatusBarColor(transparentStatusBar ? Color.TRANSPARENT : Color.argb(102, 0, 0, 0));
        // Top padding equal to the status bar height keeps the title row below it. Calling this
        // again sets the same padding instead of adding to it.
        setPadding(getPaddingLeft(), BarUtils.getStatusBarHeight(), getPaddingRight(), getPaddingBottom());
        return this;
    }
}
