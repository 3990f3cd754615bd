// Stand-in for okhttputils (com.zhy.http.okhttp): a small replacement written from this app's callers, on the served okhttp.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).build());
        }
    }

    /**
     * Runs the request on okhttp's threads; the callback hears of progress, the result and errors
     * on the main thread.
     */
    public static class RequestCall {
        private static final int ID = 0;
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * Only onError, inProgress and onResponse reach the callback here; okhttputils also calls
         * onBefore before the request and onAfter when it ends.
         */
        public void execute(FileCallBack callback) {
            Handler main = new Handler(Looper.getMainLooper());
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callback.onError(call, e, ID));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response body = response) {
                        if (!body.isSuccessful()) throw new IOException("request failed, response code: " + body.code());
                        File file = callback.saveFile(body, main, ID);
                        main.post(() -> callback.onResponse(file, ID));
                    } catch (Exception e) {
                        main.post(() -> callback.onError(call, e, ID));
                    }
                }
            });
        }
    }
}
