/*
 * A centred popup, 70% of screen width, that shows a caller-supplied message and two buttons. The
 * go_home button calls onLeft and the lkxq button calls onRight, and both dismiss afterwards.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PaySuccessPop extends CenterPopupView {
    /**
     * Must be non-null, because both buttons call it without a check.
     */
    OnPaySuccessActionListener callback;
    String message;

    public PaySuccessPop(Context context, String message, OnPaySuccessActionListener callback) {
        super(context);
        this.callback = callback;
        // Copied into the lx view once in onCreate; changing this field later does not update the
        // view.
        this.message = message;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_pay_success;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.7);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.go_home).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onLeft();
                dismiss();
            }
        });
        findViewById(R.id.lkxq).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onRight();
                dismiss();
            }
        });
        ((TextView)findViewById(R.id.lx)).setText(message);
    }

    public interface OnPaySuccessActionListener{

        void onLeft();

        void onRight();
    }
}
