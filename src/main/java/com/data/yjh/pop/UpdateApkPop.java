/*
 * Centered update prompt that shows a version label and release text, and passes the download url
 * to a caller-supplied listener when the confirm button is tapped. closeMode decides whether the
 * user can leave. With 0, the close icon is shown and confirming also dismisses the popup. Any
 * other value hides the icon and keeps the popup open after the listener runs.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.zaltatia.libs.baselib.widget.view.RadiusTextView;
import com.lxj.xpopup.core.CenterPopupView;

public class UpdateApkPop extends CenterPopupView {
    public UpdateApkPop(Context context, String version, String url, String content, int closeMode, ConfirmListener listener) {
        super(context);
        this.version = version;
        this.url = url;
        this.content = content;
        this.listener = listener;
        this.closeMode = closeMode;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_apk_update;
    }

    String version;
    String url;
    String content;
    RadiusTextView versionText;
    RadiusTextView confirmButton;
    TextView contentText;
    ConfirmListener listener;
    int closeMode;

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The dismiss handler is attached before visibility is decided; when closeMode hides this
        // same icon, it cannot be tapped.
        findViewById(R.id.cancelIcon).setOnClickListener(v -> dismiss());
        versionText = findViewById(R.id.versionText);
        confirmButton = findViewById(R.id.confirmButton);
        contentText = findViewById(R.id.contentText);
        contentText.setText(content);
        // For example, version "2.1.0" is shown as "v2.1.0".
        versionText.setText(String.format("v%s", version));
        View closeIcon = findViewById(R.id.cancelIcon);
        if (closeMode == 0)
            closeIcon.setVisibility(View.VISIBLE);
        else
            closeIcon.setVisibility(View.GONE);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before any dismiss. With a non-zero closeMode the popup stays
                // up, so each further tap calls the listener again.
                listener.onClickConfim(url);
                if (closeMode == 0) dismiss();
            }
        });
    }


    public interface ConfirmListener {
        void onClickConfim(String url);
    }
}
