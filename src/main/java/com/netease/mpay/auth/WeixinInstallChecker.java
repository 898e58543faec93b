package com.netease.mpay.auth;

import android.app.Activity;

/** WeChat sign-in on this device. */
public class WeixinInstallChecker {

    /** Whether the WeChat app is installed, as the package manager knows it. */
    public static boolean isInstalled(Activity activity) {
        return QqInstallChecker.isPackageInstalled(activity, "com.tencent.mm");
    }
}
