// Stand-in for XPopup (com.lxj.xpopup): a small replacement written from this app's callers.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * A popup across the bottom of the screen. Its container is white unless the popup repaints it.
 */
public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        // Unlike XPopup's, this bottom popup cannot be dragged down to close.
        super(context);
        bottomPopupContainer = popupContentView;
        bottomPopupContainer.setBackgroundColor(0xFFFFFFFF);
        bottomPopupContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }
}
