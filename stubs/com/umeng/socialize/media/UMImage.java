// Plain stand-in for the Umeng share and WeChat sign-in (com.umeng.socialize) service SDK, which can't run here.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A picture to share. Nothing is shared here, so neither it nor its thumbnail is kept.
 */
public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }

    public void setThumb(UMImage thumb) {
    }
}
