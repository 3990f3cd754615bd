// Stand-in for XPopup (com.lxj.xpopup): a small replacement written from this app's callers.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * A popup shown over the whole activity: it is added to the activity window's decor view, dims
 * what lies below, and holds its own layout (getImplLayoutId) in a content container. A tap on the
 * dimmed part and the back key dismiss it unless the builder turned that off.
 */
public abstract class BasePopupView extends FrameLayout {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** The view an AttachPopupView is shown next to. */
    public View atView;
    /** Holds the popup's own layout; its size is capped by getMaxWidth() and getMaxHeight(). */
    protected final FrameLayout popupContentView;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) dismiss();
        });
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_DOWN && dismissOnBackPressed) dismiss();
            // A shown popup keeps the back key from the screen below, whether it closes or not.
            return true;
        });
        popupContentView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = cap(widthMeasureSpec, BasePopupView.this.getMaxWidth());
                // A layout that asks for the full width gets all the width the popup allows.
                if (getChildCount() == 1 && getChildAt(0).getLayoutParams().width == LayoutParams.MATCH_PARENT
                        && MeasureSpec.getMode(width) == MeasureSpec.AT_MOST) {
                    width = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(width), MeasureSpec.EXACTLY);
                }
                super.onMeasure(width, cap(heightMeasureSpec, BasePopupView.this.getMaxHeight()));
            }
        };
        // Taps on the popup's own content are not taps outside it.
        popupContentView.setClickable(true);
        addView(popupContentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static int cap(int measureSpec, int max) {
        if (max <= 0) return measureSpec;
        int mode = MeasureSpec.getMode(measureSpec);
        if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(measureSpec), max), mode);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 0 leaves the width uncapped. */
    protected int getMaxWidth() {
        return 0;
    }

    /** 0 leaves the height uncapped. */
    protected int getMaxHeight() {
        return 0;
    }

    /**
     * Nothing in this stub reads the animator a subclass returns, so popups appear and vanish at
     * once. XPopup plays it at show and at dismiss.
     */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public View getPopupContentView() {
        return popupContentView;
    }

    /** Runs once, at the first show, after the layout is inflated. */
    protected void onCreate() {
    }

    /** Runs each time the popup is dismissed. */
    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (getParent() != null) return this;
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!created && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, true);
        }
        ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            onCreate();
        }
        requestFocus();
        return this;
    }

    public void dismiss() {
        if (getParent() == null) return;
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }
}
