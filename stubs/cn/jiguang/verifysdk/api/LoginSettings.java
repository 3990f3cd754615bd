// Plain stand-in for the JVerification one-click sign-in (cn.jiguang.verifysdk) service SDK, which can't run here.
package cn.jiguang.verifysdk.api;

/**
 * The values are only kept here: the stubbed loginAuth reads none of them, so the timeout has no
 * effect and the listener never gets an event.
 */
public class LoginSettings {
    private boolean autoFinish;
    private int timeout;
    private AuthPageEventListener authPageEventListener;

    public boolean getAutoFinish() {
        return autoFinish;
    }

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public AuthPageEventListener getAuthPageEventListener() {
        return authPageEventListener;
    }

    public void setAuthPageEventListener(AuthPageEventListener authPageEventListener) {
        this.authPageEventListener = authPageEventListener;
    }
}
