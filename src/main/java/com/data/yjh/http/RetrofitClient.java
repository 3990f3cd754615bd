/*
 * Builds a single Retrofit instance on top of an OkHttp client with a disk cache, a caching and an
 * offline interceptor, the app's own interceptors, timeouts, a custom converter and the RxJava2
 * adapter. getIns creates it lazily, and the constructor stores the Retrofit in a static field.
 * createService calls getIns first, so that field is set before any service is generated.
 * upLoadFile wraps a file in an UploadRequestBody tied to the observer and sends it through
 * ApiService.uploadFile.
 */
package com.data.yjh.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.data.yjh.http.converter.CustomConverterFactory;
import com.data.yjh.http.upload.FileUploadObserver;
import com.data.yjh.http.upload.UploadRequestBody;
import com.zaltatia.libs.CustomAppication;
import com.zaltatia.libs.baselib.framework.tools.NetUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {
    private static volatile Retrofit retrofit;
    private static volatile RetrofitClient instance;
    /**
     * Only the constructor reads this, so the base URL in effect is whatever value is held when
     * the first getIns call runs.
     */
    private static String ossBaseUrl = ApiConfig.BASE_URL;


    private RetrofitClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);

        //缓存路径
        String path = CustomAppication.getApp().getCacheDir() + "/mylala_http";
        //缓存大小
        int cahceSize = 10 * 1024 * 1024;
        // 10 * 1024 * 1024 = 10,485,760 bytes, kept in a folder under the app cache directory.
        // OkHttp evicts older entries once that size is exceeded.
        Cache cache = new Cache(new File(path), cahceSize);

        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                if (TextUtils.isEmpty(request.header("Cache-Control"))) {
                    boolean netIsEmpty = TextUtils.isEmpty(request.cacheControl().toString());
                    Response.Builder builder = response.newBuilder().removeHeader("Pragma").removeHeader("Cache-Control");
                    if (netIsEmpty) {
                        return builder.header("Cache-Control", "public, max-age=" + 5).build();
                    } else {
                        return builder.build();
                    }
                } else {
                    return response;
                }
            }
        };

        //无网络时只读缓存
        Interceptor offlineInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (!NetUtils.isNetworkConnected(CustomAppication.getApp())) {
                    // 60 * 60 * 24 * 60 = 5,184,000 seconds, which is 60 days of accepted
                    // staleness. With onlyIfCached, a request that has no usable cached entry gets
                    // OkHttp's 504 response instead of touching the network.
                    CacheControl cacheControl = new CacheControl.Builder().onlyIfCached().maxStale(60 * 60 * 24 * 60, TimeUnit.SECONDS).build();
                    request = request.newBuilder().cacheControl(cacheControl).build();
                }
                return chain.proceed(request);
            }
        };
        // Application interceptors run in the order they are added, so the offline rewrite happens
        // before AppInterceptor and ApiInterceptor. The network interceptor sits after the cache
        // and is skipped for cache hits.
        builder.addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(offlineInterceptor)
                .addInterceptor(new AppInterceptor())
                .addInterceptor(new ApiInterceptor())
                .addInterceptor(loggingInterceptor)
                .cache(cache)
                .connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(CustomConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Retrofit calls back on the main thread only when it sees Dalvik; callers expect it everywhere.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .baseUrl(ossBaseUrl).build();
    }


    //通过service类的字节码创建服务的真正的实现类
    protected static <T> T createService(Class<T> service) {
        RetrofitClient.getIns();
        return retrofit.create(service);
    }

    public static RetrofitClient getIns() {
        // This is double-checked locking. volatile lets the unlocked first check see a fully
        // constructed instance, and the second check stops two threads that both saw null from
        // building two clients.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public ApiService getService() {
        return RetrofitClient.createService(ApiService.class);
    }


    public void upLoadFile(String api, File file, FileUploadObserver<ResponseBody> subscriber) {
        UploadRequestBody fileBody = new UploadRequestBody(file, subscriber);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        // api is a full URL passed through @Url, so it may point away from the base URL. The
        // upload runs on an io thread, and the observer receives results on the main thread.
        RetrofitClient.createService(ApiService.class).uploadFile(api, part)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
