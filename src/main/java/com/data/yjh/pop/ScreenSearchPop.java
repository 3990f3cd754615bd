/*
 * An attached, full-screen-width popup offering three search filters: all, low and high. Each
 * click notifies the listener, marks its own view selected and the other two unselected, and then
 * dismisses.
 */
package com.data.yjh.pop;

import android.content.Context;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.AttachPopupView;

public class ScreenSearchPop extends AttachPopupView {
    OnSearchFilterListener callback;

    public ScreenSearchPop(Context context, OnSearchFilterListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_screen_search;
    }

    @Override
    protected int getMaxWidth() {
        // Unlike the 70% popups, this one spans the whole screen width.
        return ScreenUtils.getScreenWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The listener runs before the selected flags change, so it cannot read the new choice
        // from these views.
        findViewById(R.id.al).setOnClickListener(v-> {
            callback.onAll();
            findViewById(R.id.al).setSelected(true);
            findViewById(R.id.low).setSelected(false);
            findViewById(R.id.high).setSelected(false);
            dismiss();
        });
        findViewById(R.id.low).setOnClickListener(v-> {
            callback.onLow();
            findViewById(R.id.al).setSelected(false);
            findViewById(R.id.low).setSelected(true);
            findViewById(R.id.high).setSelected(false);
            dismiss();
        });
        findViewById(R.id.high).setOnClickListener(v-> {
            callback.onHigh();
            findViewById(R.id.al).setSelected(false);
            findViewById(R.id.low).setSelected(false);
            findViewById(R.id.high).setSelected(true);
            dismiss();
        });
    }

    public interface OnSearchFilterListener{

        void onAll();

        void onLow();

        void onHigh();
    }
}
