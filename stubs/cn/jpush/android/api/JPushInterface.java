// Plain stand-in for the JPush (cn.jpush.android) service SDK, which can't run here.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * No push service is reached: setting an alias succeeds at once (code 0) and nothing is pushed.
 */
public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) callback.gotResult(0, alias, tags);
    }

    /**
     * deleteAlias does nothing here; JPush removes the alias on its server and reports the result
     * later through its message receiver.
     */
    public static void deleteAlias(Context context, int sequence) {
    }
}
