/*
 * A centred popup, at most 70% of screen width, offering two cart actions: collect and delete.
 * Each click calls the listener first and then dismisses the popup.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CartChoosePop extends CenterPopupView {

    /**
     * Not null-checked; both click handlers call it directly.
     */
    OnCartActionListener callback;

    public CartChoosePop(Context context, OnCartActionListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_cart_choose;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.7);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The manag view triggers onCollect, and the cl view below triggers onDelete.
        findViewById(R.id.manag).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCollect();
                dismiss();
            }
        });
        findViewById(R.id.cl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDelete();
                dismiss();
            }
        });
    }

    public interface OnCartActionListener{

        void onCollect();

        void onDelete();
    }
}
