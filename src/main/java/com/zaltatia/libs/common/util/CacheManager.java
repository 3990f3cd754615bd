/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * up the lengths of all files below both directories and formats the total. clearAllCache deletes
 * everything inside both directories but keeps the directories themselves.
 */
package com.zaltatia.libs.common.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and external cache).
 */
public class CacheManager {

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // A missing directory, including a null external cache directory, counts as zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles can return null, for example on an I/O error, so that case adds nothing to the
        // size.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The children are emptied first because File.delete removes a directory only when it
            // is empty.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * 0 gives "0K"; otherwise K, M or G with two decimals, e.g. 1536 bytes gives "1.50K".
     */
    private static String formatSize(long bytes) {
        if (bytes == 0) {
            return "0K";
        }
        String[] units = {"K", "M", "G"};
        // The first division moves from bytes to K: 1536 bytes becomes 1.5, shown as "1.50K".
        double value = bytes / 1024.0;
        int unit = 0;
        // Stops at G: 5 242 880 bytes gives 5120 K and then "5.00M", while anything of 1024 G or
        // more stays in G.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // new BigDecimal(double) keeps the exact binary value, and rounding half up to two places
        // then gives the text.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
