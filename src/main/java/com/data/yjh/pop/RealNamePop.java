/*
 * A bottom sheet showing the pop_realname layout at full window width and at most 80% of window
 * height; it adds no click handling of its own.
 */
package com.data.yjh.pop;

import android.content.Context;

import com.data.yjh.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class RealNamePop extends BottomPopupView {
    public RealNamePop(Context context, OnRealNameListener listener) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_realname;
    }


    @Override
    protected int getMaxHeight() {
        // For a 1600-pixel window the cap is 1280 pixels.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.8);
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    public interface OnRealNameListener{


    }
}
