package com.netease.mpay;

import android.app.Activity;

import com.netease.mpay.auth.QqInstallChecker;
import com.netease.mpay.auth.WeixinInstallChecker;
import com.netease.mpay.storage.model.LoginConfig;

public class ScreenOrientationHelper {

    /** Applies MpayConfig.mScreenOrientation (an ActivityInfo.SCREEN_ORIENTATION_* value) to the screen. */
    public static void apply(Activity activity, int orientation) {
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }

    // The login channels the game's LoginConfig offers; WeChat and QQ also need their app here.

    public static boolean isUrsEnabled(LoginConfig config) {
        return config.ursEnabled;
    }

    public static boolean isGuestEnabled(LoginConfig config) {
        return config.guestEnabled;
    }

    public static boolean isMobileEnabled(LoginConfig config) {
        return config.mobileEnabled;
    }

    public static boolean isWeiboEnabled(LoginConfig config) {
        return config.weiboEnabled;
    }

    public static boolean isGoogleEnabled(LoginConfig config) {
        return config.googleEnabled;
    }

    public static boolean isFacebookEnabled(LoginConfig config) {
        return config.facebookEnabled;
    }

    public static boolean isWeixinEnabled(Activity activity, LoginConfig config) {
        return config.weixinEnabled && WeixinInstallChecker.isInstalled(activity);
    }

    public static boolean isQqEnabled(Activity activity, LoginConfig config) {
        return config.qqEnabled && QqInstallChecker.isInstalled(activity);
    }

    /** Whether a channel other than URS and guest is offered. */
    public static boolean hasOtherChannels(Activity activity, LoginConfig config) {
        return isMobileEnabled(config) || isWeiboEnabled(config) || isGoogleEnabled(config) || isFacebookEnabled(config)
                || isWeixinEnabled(activity, config) || isQqEnabled(activity, config);
    }

    /** Whether the game's settings let a guest bind an account of another channel, and offer one to bind. */
    public static boolean isBindOthersEnabled(LoginConfig config) {
        return config.bindOthersEnabled;
    }

    public static boolean isBindOthersAvailable(LoginConfig config) {
        return config.bindOthersAvailable;
    }
}
