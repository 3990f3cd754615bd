/*
 * Adapts Glide to the XPopup image loader: loadImage draws any Glide model into a view over a
 * default placeholder, and getImageFile downloads the same source to a cached file for the popup.
 */
package com.data.yjh.tools;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.data.yjh.R;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class GlideImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
        //Glide 加载图片简单用法
        Glide.with(imageView).load(url).apply(new RequestOptions().placeholder(R.drawable.ic_bbs_default).override(Integer.MIN_VALUE)).into(imageView);
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        File file = null;
        try {
            // submit().get() blocks until the download ends, so this must run off the main thread;
            // any failure is printed and null is returned.
            file = Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
