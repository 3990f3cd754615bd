// Plain stand-in for the JVerification one-click sign-in (cn.jiguang.verifysdk) service SDK, which can't run here.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    /** content is the token on success (code 6000), else a message. */
    void onResult(int code, String content, String operator);
}
