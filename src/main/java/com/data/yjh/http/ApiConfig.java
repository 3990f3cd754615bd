/*
 * Reads the base address from resources once, when the class loads, so CustomAppication.getApp()
 * must already return the app. getIns simply hands out RetrofitClient.getIns().
 */
package com.data.yjh.http;

import com.data.yjh.R;
import com.zaltatia.libs.CustomAppication;

/**
 * The main API. Every host (API, uploads, oil, web pages) is the one setting R.string.base_url, so
 * the service is RetrofitClient's.
 */
public class ApiConfig {
    /**
     * Ends in "/"; web pages are this plus their path.
     */
    public static final String BASE_URL = CustomAppication.getApp().getString(R.string.base_url);
    public static final String baseUrl = BASE_URL;

    public static RetrofitClient getIns() {
        return RetrofitClient.getIns();
    }
}
