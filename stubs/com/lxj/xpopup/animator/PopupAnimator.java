// Stand-in for XPopup (com.lxj.xpopup): a small replacement written from this app's callers.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Names how a popup's content would be animated. This stand-in shows and hides popups without
 * animation, so it only keeps the target and the kind.
 */
public abstract class PopupAnimator {
    public final View targetView;
    public final PopupAnimation popupAnimation;

    public PopupAnimator(View target, PopupAnimation popupAnimation) {
        this.targetView = target;
        this.popupAnimation = popupAnimation;
    }
}
