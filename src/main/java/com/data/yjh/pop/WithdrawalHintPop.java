/*
 * Centered hint popup showing the fixed pop_withdrawal_hint layout at up to 80% of screen width;
 * it takes no data.
 */
package com.data.yjh.pop;

import android.content.Context;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

public class WithdrawalHintPop extends CenterPopupView {


    public WithdrawalHintPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_withdrawal_hint;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // cancelBtn is the only control wired here, and tapping it only closes the popup.
        findViewById(R.id.cancelBtn).setOnClickListener(view -> dismiss());

    }
}
