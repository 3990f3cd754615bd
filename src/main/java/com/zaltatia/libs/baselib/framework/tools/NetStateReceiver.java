/*
 * registerNetworkStateReceiver attaches a receiver to the application context for connectivity
 * broadcasts. Each broadcast is turned into a NetType and passed to every listener in the static
 * observer list. Screens join and leave that list through registerObserver and unregisterObserver.
 */
package com.zaltatia.libs.baselib.framework.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zaltatia.libs.callback.NetStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives connectivity changes and passes each change to the registered listeners: connected with
 * its type, or disconnected.
 */
public class NetStateReceiver extends BroadcastReceiver {
    private static final List<NetStateListener> observers = new ArrayList<>();

    public static void registerNetworkStateReceiver(Context context) {
        // Each call registers a new receiver, so calling it twice delivers every change twice.
        context.getApplicationContext().registerReceiver(new NetStateReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void registerObserver(NetStateListener listener) {
        // Null and duplicate listeners are ignored, so registering twice still gives one callback
        // per change.
        if (listener != null && !observers.contains(listener)) {
            observers.add(listener);
        }
    }

    public static void unregisterObserver(NetStateListener listener) {
        observers.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetUtils.NetType type = NetUtils.getNetType(context);
        // Loops over a copy, so a listener can unregister itself inside its callback without a
        // ConcurrentModificationException.
        for (NetStateListener listener : new ArrayList<>(observers)) {
            if (type == NetUtils.NetType.NONE) {
                listener.onNetDisConnect();
            } else {
                listener.onNetConnected(type);
            }
        }
    }
}
