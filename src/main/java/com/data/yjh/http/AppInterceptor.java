/*
 * Interceptor that reads the stored session id on every request, so a new login applies without
 * rebuilding the client.
 */
package com.data.yjh.http;

import com.data.yjh.tools.AppPreferences;
import com.zaltatia.libs.CustomAppication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the session token that login stored as "Authorization: Bearer <token>". A request that
 * already carries the header (the calls made before the session is stored) keeps its own.
 */
public class AppInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = AppPreferences.getInstence(CustomAppication.getApp()).getSeesionId();
        // An empty token adds no header. With the token abc, the request gains Authorization:
        // Bearer abc.
        if (request.header("Authorization") == null && !token.isEmpty()) {
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}
