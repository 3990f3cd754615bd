/*
 * Registers itself as a global layout listener when constructed. On every layout pass it compares
 * the root view's height with the visible window frame. Listeners hear only transitions between
 * open and closed, not every pass. They are called in the order they were added.
 */
package com.zaltatia.libs.baselib.framework.tools;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Watches a root view's visible height: when more than a quarter of the view is covered, the soft
 * keyboard counts as open, with the covered height as its height.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    /**
     * Last reported state. It starts false, so a keyboard that is already open is reported on the
     * first layout pass.
     */
    private boolean isSoftKeyboardOpened;

    public KeyboardHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(visible);
        // Height hidden below the visible frame. For example, a root of 2000 px and a visible
        // frame of 1100 px give 900.
        int heightDiff = activityRootView.getRootView().getHeight() - (visible.bottom - visible.top);
        // The threshold is a quarter of the root height. For example, 900 > 500 counts as open,
        // while a 120 px system bar strip stays under the threshold and counts as closed.
        boolean open = heightDiff > activityRootView.getRootView().getHeight() / 4;
        if (open && !isSoftKeyboardOpened) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (!open && isSoftKeyboardOpened) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }
}
