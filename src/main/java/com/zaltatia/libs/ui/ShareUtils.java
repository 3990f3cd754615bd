/*
 * Checks whether an app is installed by asking PackageManager for its package; if the package is
 * absent, a toast asks the user to install it and false is returned.
 */
package com.zaltatia.libs.ui;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks that the third-party app a share or sign-in needs is installed: 2 WeChat, 3 QQ.
 */
public class ShareUtils {

    public static boolean judgeThird(Context context, int type) {
        // Any type other than 2 checks for QQ.
        String name = type == 2 ? "微信" : "QQ";
        String pkg = type == 2 ? "com.tencent.mm" : "com.tencent.mobileqq";
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtils.show("请先安装" + name);
            return false;
        }
    }
}
