package com.data.yjh.tools;

import com.data.yjh.http.ApiConfig;

/**
 * Web pages the app opens, on the shop server.
 */
public class LinkUrls {
    /** 用户协议 */
    public static final String treatyUrl = ApiConfig.BASE_URL + "link/treaty";
    /** 隐私协议 */
    public static final String treatyHideUrl = ApiConfig.BASE_URL + "link/privacy";
    /** 注册协议 */
    public static final String treatyLogonUrl = ApiConfig.BASE_URL + "link/register";
    /** Where the oil merchant's verify page returns after the user authorises it */
    public static final String authorizationUrl = ApiConfig.BASE_URL + "link/oilAuthorization";
}
