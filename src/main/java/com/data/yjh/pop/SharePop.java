/*
 * A full-width bottom sheet, at most 80% of window height, for sharing or saving one bitmap. Its
 * three buttons are RxView click streams throttled to one event per second. Two of them share the
 * bitmap as an image through the Umeng share SDK to the WEIXIN and WEIXIN_CIRCLE platforms, and
 * the third writes it as a JPEG file into a folder on external storage. shareTo dismisses first
 * and then starts the share, with shareListener reporting the result by toast; saving dismisses
 * only on success.
 */
package com.data.yjh.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.data.yjh.R;
import com.zaltatia.libs.ui.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import com.jakewharton.rxbinding4.view.RxView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class SharePop extends BottomPopupView {
    Bitmap bitmap;
    /**
     * Cast to Activity in shareTo, so the popup must be created with an Activity context or
     * sharing throws a ClassCastException.
     */
    Context context;
    public SharePop(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        this.context = context;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share;
    }


    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.8);
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // throttleFirst keeps the first click in each one-second window and drops the rest, so
        // taps at 0 ms and 400 ms share only once.
        RxView.clicks(findViewById(R.id.wechat))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> shareTo(SHARE_MEDIA.WEIXIN));
        RxView.clicks(findViewById(R.id.friends))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> shareTo(SHARE_MEDIA.WEIXIN_CIRCLE));
        RxView.clicks(findViewById(R.id.download))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> saveBitmap2file(bitmap,context));
    }

    private void shareTo(SHARE_MEDIA media) {
        dismiss();

        // The image is also set as its own thumbnail.
        UMImage thumb = new UMImage((Activity) context, bitmap);
        thumb.setThumb(thumb);

        new ShareAction((Activity) context).setPlatform(media).withMedia(thumb)
                .setCallback(shareListener).share();
    }

    private UMShareListener shareListener = new UMShareListener() {

        public void onCancel(SHARE_MEDIA media) {
            ToastUtils.show("分享取消");
        }

        public void onError(SHARE_MEDIA media, Throwable e) {
            ToastUtils.show(media + "分享失败");
            LogUtils.e(">>>  "+e.toString());
            LogUtils.e(">>>  "+e.getMessage());
        }

        public void onResult(SHARE_MEDIA media) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }
    };

    /**
     * A random UUID string, so each save writes a new file instead of overwriting an earlier one.
     */
    private static String randomFileName() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Evaluated when the popup is constructed; every save goes into this one folder.
     */
    private final String saveDir = Environment.getExternalStorageDirectory().getPath() + "/YJH_CODE/";
    public void saveBitmap2file(Bitmap bmp, Context context) {
        // 下载位置

        String saveName = randomFileName() + ".JPEG";

        String storage = Environment.getExternalStorageState();

        // Writes only when external storage is mounted and the file can be written. Otherwise a
        // failure toast shows and the popup stays open.
        if (storage.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(saveDir+saveName);

            try {
                // mkdirs creates the folder on the first save. With a fresh UUID name, the file
                // normally does not exist yet.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }

                //通过创建数据流输出文件
                try (FileOutputStream out = new FileOutputStream(file)) {
                    //最后通过数据流输出Bitmap
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }
            } catch (IOException e) {
                // Any IOException from creating or writing the file ends the method here, so no
                // scan broadcast is sent and the popup stays open.
                e.printStackTrace();
                Toast.makeText(context, "保存失败！", Toast.LENGTH_SHORT).show();
                return;
            }

            //通知系统扫描保存的图片
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saveDir + saveName)));
            // Success path: after the media-scan broadcast asks the system to index the new file,
            // a toast is shown and the popup closes.
            ToastUtils.show("保存成功");
            dismiss();
        } else {
            Toast.makeText(context, "保存失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
