/*
 * Holds a single Gson with default settings inside an eagerly created singleton; toJson serializes
 * any object with it.
 */
package com.zaltatia.libs.ui;

import com.google.gson.Gson;

/**
 * One shared Gson for the request bodies.
 */
public class GsonUtils {
    private static final GsonUtils instance = new GsonUtils();
    private final Gson gson = new Gson();

    public static GsonUtils getInstance() {
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
