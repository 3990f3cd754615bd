/*
 * Opens a full-screen image viewer when a goods image is tapped, starting at this listener's
 * position in the activity's images list and opening from the tapped ImageView. The viewer is
 * built with XPopup using GlideImageLoader for loading and an empty callback for source-view
 * updates. position must be a valid index into images, and each listener holds its own view and
 * index.
 */
package com.data.yjh.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import com.data.yjh.tools.GlideImageLoader;
import com.lxj.xpopup.XPopup;

class GoodsImageClickListener implements View.OnClickListener {
    final GoodsDetailsActivity activity;
    final ImageView imageView;
    final int position;

    GoodsImageClickListener(GoodsDetailsActivity activity, ImageView imageView, int position) {
        this.activity = activity;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        new XPopup.Builder(activity.activity)
                .asImageViewer(imageView,
                        position,
                        activity.images,
                        false,
                        false,
                        -1,
                        -1,
                        -1,
                        false,
                        (popupView, position1) -> {

                        },
                        new GlideImageLoader())
                .show();
    }
}
