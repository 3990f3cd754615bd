/*
 * Puts the app's no-swipe pager under this library package; it adds nothing and passes the layout
 * attributes to its parent.
 */
package com.zaltatia.libs.baselib.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's name for the app's no-swipe pager (HomeFragmentBinding uses this one).
 */
public class NoScrollViewPager extends com.data.yjh.view.NoScrollViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
