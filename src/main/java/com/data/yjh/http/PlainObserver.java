/*
 * Maps request failures to a message the same way as the loading observer, but shows no dialog.
 * onSubscribe only fetches the UMShareAPI instance, onNext hands values to _onNext, and onError
 * turns the exception into text for _onError. A LoginException still revokes WeChat authorization
 * and opens the login screen, which needs shareApi from onSubscribe.
 */
package com.data.yjh.http;

import android.accounts.NetworkErrorException;
import android.util.Log;

import com.data.yjh.ui.login.LoginTypeActivity;
import com.zaltatia.libs.CustomAppication;
import com.zaltatia.libs.baselib.framework.tools.AppManager;
import com.zaltatia.libs.ui.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import retrofit2.HttpException;

public abstract class PlainObserver<T> implements Observer<T> {

    /**
     * Set once in onSubscribe; read only in the LoginException branch.
     */
    UMShareAPI shareApi;


    /**
     * 请求正确返回
     *
     * @param t 数据
     */
    public abstract void _onNext(T t);

    /**
     * 弹出错误
     *
     * @param error 错误信息
     */
    public void _onError(String error) {
        ToastUtils.show(error);
    }

    /**
     * 请求完成
     */
    @Override
    public void onComplete() {
    }


    /**
     * Differs from LoadingObserver in two ways: UnknownHost and Connect errors give the shorter
     * 未连接网络, and IllegalArgumentException has no branch, so it falls to the final else.
     */
    @Override
    public void onError(Throwable e) {
        String message = "网络错误，请检查代理或网络设置";
        if (e instanceof JsonSyntaxException) {
            message = "数据格式化错误";
        } else if (e instanceof HttpException) {
            message = "网络错误，请检查代理或网络设置";
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            message = "未连接网络";
        } else if (e instanceof NetworkErrorException) {
            message = "网络错误，请检查代理或网络设置";
        } else if (e instanceof SocketException || e instanceof SocketTimeoutException) {
            message = "连接超时";
        } else if (e instanceof DefaultErrorException) {
            // Shows the server message from ResultTransformer unchanged.
            message = e.getMessage();
        } else if (e instanceof LoginException) {
            ToastUtils.show("请登录");
            // The listener ignores every callback, so moving to the login screen does not wait for
            // the revoke.
            shareApi.deleteOauth(AppManager.getInstance().getTopActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
            LoginTypeActivity.start(AppManager.getInstance().currentActivity());
            message = "";
        } else {
            message = "未连接网络或服务器异常，请稍后再试";
        }
        // Both the shown text and the exception itself are logged.
        Log.e("error", message);
        Log.e("error", "------" + e.toString());
        _onError(message);
    }

    @Override
    public void onNext(T t) {
        try {
            _onNext(t);
        } catch (ClassCastException e) {
            // Code 200 without data: ResultTransformer hands on a bare Object, which only an
            // Object-typed observer takes; a typed one gets the error instead of a crash.
            if (t == null || t.getClass() != Object.class) {
                throw e;
            }
            onError(e);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

        // Fetched lazily, so repeated subscriptions of the same observer reuse one instance.
        if (shareApi == null) {
            shareApi = UMShareAPI.get(CustomAppication.getApp());
        }
    }

    public void checkLogin(String code) {
    }

}
