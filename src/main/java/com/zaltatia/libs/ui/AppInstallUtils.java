/*
 * Keeps downloaded update packages in an apk folder under the app's cache. It opens a chosen
 * package file in the system installer through a content URI from the app's FileProvider.
 */
package com.zaltatia.libs.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Downloads of the app update go to a cache folder; installApk hands the file to the system
 * installer through the app's FileProvider ("<package>.fileprovider").
 */
public class AppInstallUtils {

    public static String createCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "apk");
        // The result of mkdirs is not checked: an existing folder is fine, and the path is
        // returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void installApk(Context context, String path) {
        // A content URI is used because the installer is another app; the authority must match a
        // FileProvider the app declares, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a context that is not an activity, and the read grant lets
        // the installer open the URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
