/*
 * Centered popup built from pop_sign_success that shows a reward line for the amount given to the
 * constructor. Its width is capped at 88% of the screen.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

public class SignSuccessPop extends CenterPopupView {
    Context context;
    public SignSuccessPop(Context context,String amount) {
        super(context);
        this.amount = amount;
        this.context = context;
    }
    String amount;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_sign_success;
    }

    @Override
    protected int getMaxWidth() {
        // On a 1080-pixel-wide screen the cap is 950 pixels, because 1080 × 0.88 = 950.4 and the
        // cast truncates it.
        return (int) (ScreenUtils.getScreenWidth() * 0.88);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView content = findViewById(R.id.contentText);
        // setForegroundColor styles only the span appended just before it, so the label keeps the
        // default colour and only "+amount" takes vipColor. For example, amount "5" shows the
        // label followed by a coloured +5.
        SpannableStringBuilder builder = new SpanUtils()
                .append("获得油滴")
                .append("+" + amount).setForegroundColor(context.getResources().getColor(R.color.vipColor))
                .create();
        content.setText(builder);
    }
}
