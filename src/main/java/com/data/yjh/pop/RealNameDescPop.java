/*
 * A centred popup, 88% of screen width, that shows the pop_realname_desc layout and closes when
 * the confim button is tapped.
 */
package com.data.yjh.pop;

import android.content.Context;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

public class RealNameDescPop extends CenterPopupView {
    public RealNameDescPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_realname_desc;
    }

    @Override
    protected int getMaxWidth() {
        // On a 1000-pixel-wide screen this gives 880 pixels.
        return (int) (ScreenUtils.getScreenWidth() * 0.88);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.confim).setOnClickListener(v-> dismiss());
    }
}
