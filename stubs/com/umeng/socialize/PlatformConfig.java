// Plain stand-in for the Umeng share and WeChat sign-in (com.umeng.socialize) service SDK, which can't run here.
package com.umeng.socialize;

public class PlatformConfig {
    /** No WeChat is reached here, so the app id and secret are not kept. */
    public static void setWeixin(String appId, String appSecret) {
    }
}
