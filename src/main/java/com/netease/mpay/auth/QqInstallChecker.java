package com.netease.mpay.auth;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.json.JSONObject;

/** QQ sign-in on this device. */
public class QqInstallChecker {
    /** The game's app id at the QQ open platform, a setting of the game. */
    public static String appId = "";
    /** The rights the QQ sign-in asks for. */
    public static String scope = "get_user_info";

    /** The credentials a QQ sign-in hands back. */
    public static class Token {
        public String uid;
        public String accessToken;
        public String refreshToken;
        /** The login channel of these credentials (PayInfo.type): 10 QQ; another sign-in sets its own. */
        public int type = 10;
    }

    public static String getAppId() {
        return appId;
    }

    /** Whether the QQ app is installed, as the package manager knows it. */
    public static boolean isInstalled(Activity activity) {
        return isPackageInstalled(activity, "com.tencent.mobileqq");
    }

    static boolean isPackageInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The open id and access token of a QQ sign-in's answer (a JSONObject), or null without them. */
    public static Token parseLoginResult(Object response) {
        if (!(response instanceof JSONObject)) {
            return null;
        }
        JSONObject json = (JSONObject) response;
        Token token = new Token();
        token.uid = json.optString("openid", null);
        token.accessToken = json.optString("access_token", null);
        token.refreshToken = json.optString("refresh_token", null);
        return null == token.uid || null == token.accessToken ? null : token;
    }
}
