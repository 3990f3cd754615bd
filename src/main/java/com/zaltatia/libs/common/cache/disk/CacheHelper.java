/*
 * Stores texts by key in the private preferences file "cache_helper". A missing key reads as null,
 * and put() writes with apply(), so this process sees the value at once while the disk write may
 * still be pending.
 */
package com.zaltatia.libs.common.cache.disk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A small persistent key-value store of texts (the search history), kept in SharedPreferences.
 */
public class CacheHelper {
    private final SharedPreferences preferences;

    public CacheHelper(Context context) {
        preferences = context.getSharedPreferences("cache_helper", Context.MODE_PRIVATE);
    }

    /**
     * null when nothing is stored under the key.
     */
    public String getAsString(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
