// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode): a small replacement written from this app's callers, on the served zxing core.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The scan frame with its tip text.
 */
public class ScanBoxView extends TextView {
    public ScanBoxView(Context context) {
        super(context);
        int side = BGAQRCodeUtil.dp2px(context, 200);
        setMinWidth(side);
        setMinHeight(side);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(BGAQRCodeUtil.dp2px(context, 2), 0xFF1AAD19);
        setBackground(frame);
    }

    public String getTipText() {
        return getText().toString();
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }
}
