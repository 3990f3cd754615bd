/*
 * A bottom sheet that shows the fixed pop_goods_base_security layout; its only behaviour is that
 * the confim button dismisses it.
 */
package com.data.yjh.pop;

import android.content.Context;

import com.data.yjh.R;
import com.lxj.xpopup.core.BottomPopupView;

public class GoodsBaseSecurityPop extends BottomPopupView {
    public GoodsBaseSecurityPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_goods_base_security;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.confim).setOnClickListener(v-> dismiss());
    }
}
