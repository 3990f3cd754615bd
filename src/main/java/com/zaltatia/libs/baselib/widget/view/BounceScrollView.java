/*
 * Turns overscroll on in the constructor and forwards every onScrollChanged vertical offset to a
 * single listener. OnScrollListener only renames ScrollListener.
 */
package com.zaltatia.libs.baselib.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that overscrolls with a bounce and reports each vertical scroll position.
 */
public class BounceScrollView extends ScrollView {

    public interface ScrollListener {
        void onScroll(int scrollY);
    }

    public interface OnScrollListener extends ScrollListener {
    }

    private ScrollListener scrollListener;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // OVER_SCROLL_ALWAYS allows overscroll even when the content is shorter than the view.
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    /** The listener hears the current position at once, so a screen opens in the state its handler gives for it. */
    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
        if (listener != null) listener.onScroll(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // One listener at most; setting a new one replaces the old one, and null stops the
        // callbacks.
        if (scrollListener != null) {
            scrollListener.onScroll(t);
        }
    }
}
