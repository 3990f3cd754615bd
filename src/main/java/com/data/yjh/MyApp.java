/*
 * Application class that sets global pull-to-refresh defaults and initializes the logging, push,
 * one-tap login and share libraries. The refresh defaults are installed in a static block, so they
 * are in place as soon as the class loads, before any refresh layout is built. onCreate then
 * configures the libraries once per process.
 */
package com.data.yjh;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.zaltatia.libs.CustomAppication;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class MyApp extends CustomAppication {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public @NonNull RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Each header built here sets the layout's primary color to theme_main and uses a
                // dark spinner. It is constructed with appContext rather than the context passed
                // in.
                layout.setPrimaryColorsId(R.color.theme_main);//全局设置主题颜色
                MaterialHeader materialHeader = new MaterialHeader(appContext);
                materialHeader.setColorSchemeColors(Color.parseColor("#222222"));
                return materialHeader;
            }
        });
        //设置全局的初始化器
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Runs for every refresh layout, setting refresh_primary as the primary color and
                // white as the second color.
                layout.setPrimaryColorsId(R.color.refresh_primary, android.R.color.white);//全局设置主题颜色
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // Every layout gets a classic footer built with its own context.
            @Override
            public @NonNull RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils.init runs before the LogUtils call below; that call then switches off both log
        // output and console output.
        Utils.init(this);
        LogUtils.getConfig().setLogSwitch(false).setGlobalTag(">>>> ").setConsoleSwitch(false);
        //关闭调试模式
        JPushInterface.setDebugMode(false);
        //初始化极光推送
        JPushInterface.init(this);
        //初始化极光一键登录
        JVerificationInterface.init(this);
        //关闭调试模式
        JVerificationInterface.setDebugMode(false);
        //初始化分享
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE,
                "");
        // Registers WeChat credentials with the share module after UMConfigure.init has run.
        PlatformConfig.setWeixin("YOUR_WX_APPID", "YOUR_WX_APPSECRET");
    }
}
