// Stand-in for XPopup (com.lxj.xpopup): a small replacement written from this app's callers.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.util.XPopupUtils;

/**
 * A popup placed next to the builder's atView: below it, or above it when there is not room
 * below and more room above.
 */
public class AttachPopupView extends BasePopupView {
    private boolean showUp;

    public AttachPopupView(Context context) {
        super(context);
        popupContentView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
    }

    @Override
    public BasePopupView show() {
        super.show();
        doAttach();
        return this;
    }

    /** Places the content next to atView; the popup itself covers the window from its origin. */
    protected void doAttach() {
        int windowWidth = XPopupUtils.getWindowWidth(getContext());
        int windowHeight = XPopupUtils.getWindowHeight(getContext());
        popupContentView.measure(MeasureSpec.makeMeasureSpec(windowWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(windowHeight, MeasureSpec.AT_MOST));
        int width = popupContentView.getMeasuredWidth();
        int height = popupContentView.getMeasuredHeight();
        int[] target = new int[2];
        // With no atView this line throws a NullPointerException. XPopup instead rejects a missing
        // atView with an IllegalArgumentException before showing.
        atView.getLocationInWindow(target);
        int targetBottom = target[1] + atView.getHeight();
        int roomBelow = windowHeight - targetBottom;
        showUp = roomBelow < height && target[1] > roomBelow;
        LayoutParams params = (LayoutParams) popupContentView.getLayoutParams();
        params.leftMargin = Math.max(0, Math.min(target[0], windowWidth - width));
        params.topMargin = showUp ? Math.max(0, target[1] - height) : targetBottom;
        popupContentView.setLayoutParams(params);
    }

    /** Whether the last doAttach put the content above atView. */
    protected boolean isShowUpToTarget() {
        return showUp;
    }
}
