/*
 * Base RxJava observer that shows a loading dialog while a request runs and turns failures into a
 * toast. onSubscribe builds the dialog on the current activity and shows it; the first onNext or
 * onError dismisses and drops it, then hands the value to _onNext or a readable message to
 * _onError. A LoginException also revokes WeChat authorization through UMShareAPI and opens the
 * login screen, so shareApi must be set in onSubscribe, which RxJava calls first. Subclasses
 * supply _onNext and may override _onError to replace the default toast.
 */
package com.data.yjh.http;

import android.accounts.NetworkErrorException;
import android.graphics.Color;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.data.yjh.ui.login.LoginTypeActivity;
import com.zaltatia.libs.CustomAppication;
import com.zaltatia.libs.baselib.framework.tools.AppManager;
import com.zaltatia.libs.baselib.widget.progress.LoadingDialog;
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

/**
 * 封装后的基础Observer，自带Loading等功能
 */
public abstract class LoadingObserver<T> implements Observer<T> {

    /**
     * Created lazily in onSubscribe and set back to null once dismissed, so a later onSubscribe
     * builds a fresh dialog.
     */
    LoadingDialog progressDialog;
    //加载动画样式
    private int progressStyle = 1;

    /**
     * Obtained once per observer in onSubscribe; used only by the LoginException branch of
     * onError.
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
        // Overrides receive an empty string for the IllegalArgumentException and LoginException
        // cases.
        ToastUtils.show(error);
    }

    /**
     * 请求完成
     */
    @Override
    public void onComplete() {
    }


    /**
     * The dialog is closed first, then the first matching branch wins; ConnectException is itself
     * a SocketException, but the earlier branch catches it, so a refused connection reports the
     * no-network text rather than 连接超时.
     */
    @Override
    public void onError(Throwable e) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        String message = "网络错误，请检查代理或网络设置";
        if (e instanceof JsonSyntaxException) {
            message = "数据格式化错误";
        } else if (e instanceof HttpException) {
            message = "网络错误，请检查代理或网络设置";
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            message = "未连接网络或服务器异常，请稍后再试";
        } else if (e instanceof NetworkErrorException) {
            message = "网络错误，请检查代理或网络设置";
        } else if (e instanceof SocketException || e instanceof SocketTimeoutException) {
            message = "连接超时";
        } else if (e instanceof DefaultErrorException) {
            // This is the server's own message, passed on by ResultTransformer for codes other
            // than 200 and 401.
            message = e.getMessage();
        } else if (e instanceof IllegalArgumentException) {
            message = "";
        } else if (e instanceof LoginException) {
            ToastUtils.show("请登录");
            // Revokes the stored WeChat authorization on the top activity; the listener ignores
            // every callback, so the login screen opens without waiting for the revoke.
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
        // Logs both the chosen text and the original exception, since the text alone does not show
        // the cause.
        Log.e("error", message);
        Log.e("error", "------" + e.toString());
        _onError(message);
    }

    @Override
    public void onNext(T t) {
        // Done before _onNext, so the dialog is gone even if the subclass code throws.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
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
        // Any exception while building or showing the dialog is swallowed, so a dialog failure
        // does not stop the request.
        try {
            if (shareApi == null) {
                shareApi = UMShareAPI.get(CustomAppication.getApp());
            }
            // 加载框依附当前Activity，没有Activity时不显示
            if (progressDialog == null) {
                AppCompatActivity currentActivity = AppManager.getInstance().currentActivity();
                if (currentActivity == null) {
                    return;
                }
                progressDialog = new LoadingDialog(currentActivity, progressStyle);
                progressDialog.setMessage("加载中...");
                progressDialog.setLoadingColor(Color.BLACK);
                progressDialog.setTextColor(Color.BLACK);
                progressDialog.setBgColor(Color.WHITE);
                // The back key may close the dialog but outside touches do not; d is not kept
                // here, so closing the dialog cannot dispose the request from this class.
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setBgRadius(8);
            }
            progressDialog.show();
        } catch (Exception e) {

        }
    }


}
