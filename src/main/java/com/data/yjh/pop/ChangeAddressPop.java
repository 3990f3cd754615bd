/*
 * A centred, read-only notice at 80% of screen width that shows the given address inside a fixed
 * message; its only action is the confim button, which dismisses it.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ChangeAddressPop extends CenterPopupView {
    String address;
    public ChangeAddressPop(Context context, String address) {
        super(context);
        this.address = address;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_change_address;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The text below is set once in onCreate, and the address is concatenated as given, so a
        // null address shows as the word null.
        findViewById(R.id.confim).setOnClickListener(v-> dismiss());
        ((TextView)findViewById(R.id.city)).setText("如需修改【"+address+"】，需联系工作人员");
    }
}
