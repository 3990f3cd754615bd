/*
 * Callback that reports a network connection with its NetUtils type, or a disconnection.
 */
package com.zaltatia.libs.callback;

import com.zaltatia.libs.baselib.framework.tools.NetUtils;

public interface NetStateListener {
    void onNetConnected(NetUtils.NetType type);

    void onNetDisConnect();
}
