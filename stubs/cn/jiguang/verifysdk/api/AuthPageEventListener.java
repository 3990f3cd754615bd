// Plain stand-in for the JVerification one-click sign-in (cn.jiguang.verifysdk) service SDK, which can't run here.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
