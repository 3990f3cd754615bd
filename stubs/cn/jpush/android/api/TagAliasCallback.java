// Plain stand-in for the JPush (cn.jpush.android) service SDK, which can't run here.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
