/*
 * Wraps Glide for the app's image views. Every loader starts from options(), so all of them share
 * the placeholder and error image and differ only in the crop added on top.
 */
package com.data.yjh.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.data.yjh.R;

/**
 * Loads image URLs (or local paths) into views with Glide; the placeholder shows until the image
 * arrives and stays if it can't be loaded.
 */
public class ImageLoader {

    private static RequestOptions options() {
        // A new RequestOptions is made per call, so the crop one loader adds never reaches
        // another.
        return new RequestOptions().placeholder(R.drawable.ic_bbs_default).error(R.drawable.ic_bbs_default);
    }

    public static void loadNormalImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(options()).into(imageView);
    }

    /**
     * Centre-cropped with rounded corners, as on cards.
     */
    public static void loadCardRoundImg(Context context, String url, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // image; the radius 16 is in pixels.
        Glide.with(context).load(url).apply(options().transform(new CenterCrop(), new RoundedCorners(16))).into(imageView);
    }

    /**
     * Cropped to a circle, as for head images.
     */
    public static void loadRoundImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(options().circleCrop()).into(imageView);
    }

    public static void loadRectImg(String url, ImageView imageView) {
        // Glide.with(imageView) ties the request to the lifecycle of the view's host, so no
        // Context is needed.
        Glide.with(imageView).load(url).apply(options()).into(imageView);
    }

    /**
     * Centre-cropped to fill a grid cell.
     */
    public static void loadGraidRectImg(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(options().centerCrop()).into(imageView);
    }
}
