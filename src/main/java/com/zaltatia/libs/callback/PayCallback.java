/*
 * Callback that reports whether a payment succeeded or failed, each with a message.
 */
package com.zaltatia.libs.callback;

public interface PayCallback {
    void paySuccess(String msg);

    void payFail(String msg);
}
