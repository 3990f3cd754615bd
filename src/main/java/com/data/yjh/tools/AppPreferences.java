/*
 * Stores the session id in a private preferences file. Every instance from getInstence opens the
 * same file, so a value put through one is read by the others.
 */
package com.data.yjh.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The stored login session. Login puts the token here, the interceptors send it, and an empty
 * session id means logged out.
 */
public class AppPreferences {
    private static final String SESSION_ID = "session_id";
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstence(Context context) {
        return new AppPreferences(context);
    }

    public void putSeesionId(String sessionId) {
        // apply writes to disk in the background, but the new value is readable at once.
        preferences.edit().putString(SESSION_ID, sessionId).apply();
    }

    public String getSeesionId() {
        return preferences.getString(SESSION_ID, "");
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getSeesionId());
    }
}
