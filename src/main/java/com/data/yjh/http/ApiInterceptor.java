/*
 * Interceptor that rebuilds each request with Accept set to application/json, replacing any Accept
 * value the caller gave, then passes it on.
 */
package com.data.yjh.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Asks every endpoint for JSON, the only form CustomConverterFactory reads.
 */
public class ApiInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build());
    }
}
