// Plain stand-in for the Umeng share and WeChat sign-in (com.umeng.socialize) service SDK, which can't run here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.Map;

/**
 * WeChat is not installed here. Deleting the stored authorization is local and completes;
 * getPlatformInfo answers onError, as the SDK does without WeChat. Only a test's own call to
 * answerPlatformInfoForTest makes it answer a user instead.
 */
public class UMShareAPI {
    static final String NOT_INSTALLED = "没有安装应用";
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> testUser;
    /** The served Umeng common SDK's init looks for this field to accept the share SDK beside it. */
    private static boolean isZyb;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, Collections.emptyMap());
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (testUser != null) {
            listener.onComplete(platform, ACTION_GET_PROFILE, testUser);
        } else {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(NOT_INSTALLED));
        }
    }

    /** For tests only; the app never calls it. user null makes getPlatformInfo fail again. */
    public static void answerPlatformInfoForTest(Map<String, String> user) {
        testUser = user;
    }
}
