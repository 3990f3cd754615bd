// Stand-in for XPopup (com.lxj.xpopup): a small replacement written from this app's callers.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/**
 * Loads the pictures of an image viewer; the app hands in its own implementation.
 */
public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);

    File getImageFile(Context context, Object uri);
}
