// Plain stand-in for the Umeng share and WeChat sign-in (com.umeng.socialize) service SDK, which can't run here.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
