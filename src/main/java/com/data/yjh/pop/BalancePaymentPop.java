/*
 * An attached popup, at most 70% of screen width, offering three balance filters: all, income and
 * spending. Each of the three clickable views calls the matching OnBalanceActionListener method
 * and then dismisses the popup, so the listener always runs before the popup closes.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.AttachPopupView;

public class BalancePaymentPop extends AttachPopupView {
    /**
     * Set by the constructor and never null-checked, so a null listener makes any of the three
     * clicks throw.
     */
    OnBalanceActionListener callback;

    public BalancePaymentPop(Context context, OnBalanceActionListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_balance_payment;
    }

    @Override
    protected int getMaxWidth() {
        // For example, a 1080-pixel-wide screen gives (int)(1080 × 0.7) = 756 pixels.
        return (int) (ScreenUtils.getScreenWidth() * 0.7);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.al).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAll();
                dismiss();
            }
        });
        // The al view maps to onAll, this in view maps to onIncome and the s view below maps to
        // onSpending.
        findViewById(R.id.in).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onIncome();
                dismiss();
            }
        });
        findViewById(R.id.s).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSpending();
                dismiss();
            }
        });
    }

    public interface OnBalanceActionListener{

        void onAll();

        void onIncome();

        void onSpending();
    }
}
