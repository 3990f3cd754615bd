/*
 * Stores the running application and its context in static fields during onCreate. It then
 * registers the connectivity receiver once for the whole process. getApp() and appContext read
 * null before onCreate has run.
 */
package com.zaltatia.libs;

import android.app.Application;
import android.content.Context;

/**
 * Base Application of the app. It keeps the running instance so code without a Context of its
 * own (HTTP cache, observers, adapters) can reach the application context.
 */
public class CustomAppication extends Application {
    public static Context appContext;
    private static CustomAppication app;

    public static CustomAppication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        appContext = getApplicationContext();
        // Network changes reach the NetStateListeners registered by the screens.
        com.zaltatia.libs.baselib.framework.tools.NetStateReceiver.registerNetworkStateReceiver(this);
    }
}
