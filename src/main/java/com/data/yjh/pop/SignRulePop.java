/*
 * A centred popup, 80% of screen width, that shows a caller-supplied title and body text and
 * closes from its close button.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

public class SignRulePop extends CenterPopupView {
    String title,content;
    public SignRulePop(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_sign_rule;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView)findViewById(R.id.title)).setText(title);
        ((TextView)findViewById(R.id.city)).setText(content);
        // Title and content are set once in onCreate, before the close listener. The body text
        // goes into the view with id city, which both address popups also use.
        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
