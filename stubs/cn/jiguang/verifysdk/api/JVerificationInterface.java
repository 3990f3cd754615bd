// Plain stand-in for the JVerification one-click sign-in (cn.jiguang.verifysdk) service SDK, which can't run here.
package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * One-click sign-in is not available here: checkVerifyEnable answers false and loginAuth answers
 * code 6001, so the app's own fallbacks run. Only a test's own call to answerForTest changes that.
 */
public class JVerificationInterface {
    private static final int UNAVAILABLE = -1;
    private static int answerCode = UNAVAILABLE;
    private static String answerToken;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return answerCode != UNAVAILABLE;
    }

    /** There is no authorization page here to dress. */
    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (answerCode == UNAVAILABLE) {
            listener.onResult(6001, "one-click sign-in is not available here", null);
        } else {
            listener.onResult(answerCode, answerToken, null);
        }
    }

    /**
     * For tests only; the app never calls it. Makes one-click sign-in available, with loginAuth
     * answering code and token (6000 is success); a code of -1 makes it unavailable again.
     */
    public static void answerForTest(int code, String token) {
        answerCode = code;
        answerToken = token;
    }
}
