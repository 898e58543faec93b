package com.netease.mpay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.netease.mpay.storage.model.LoginConfig;
import com.netease.mpay.widget.R;

import java.util.regex.Pattern;

/** Texts of the login screens, with the account type's name put in, and the account format checks. */
public class TextHelper {
    private static final Pattern URS = Pattern.compile("^[A-Za-z0-9._-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /** A URS account is an e-mail address. */
    public static boolean isValidUrs(String account) {
        return !TextUtils.isEmpty(account) && URS.matcher(account.trim()).matches();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String text) {
        return !TextUtils.isEmpty(text) && PHONE.matcher(text.trim()).matches();
    }

    /** The game's text for resId. */
    public static String getString(Activity activity, String gameId, int resId) {
        return activity.getString(resId);
    }

    /** The text for resId with the name of login type `type` put in its %1$s. */
    public static String getLabel(Activity activity, String gameId, int resId, int type) {
        return String.format(getString(activity, gameId, resId), channelName(activity, type));
    }

    /** The name of login type `type` on the login home's channel tiles. */
    public static String getChannelName(Activity activity, LoginConfig config, int type) {
        return channelName(activity, type);
    }

    static String channelName(Context context, int type) {
        int res;
        switch (type) {
            case 1: res = R.string.netease_mpay__login_channel_urs; break;
            case 2: res = R.string.netease_mpay__login_guest_login; break;
            case 3: res = R.string.netease_mpay__login_channel_weibo; break;
            case 4: res = R.string.netease_mpay__login_channel_facebook; break;
            case 5: res = R.string.netease_mpay__login_channel_google; break;
            case 7: res = R.string.netease_mpay__login_phone_login; break;
            case 9: res = R.string.netease_mpay__login_channel_weixin; break;
            case 10: res = R.string.netease_mpay__login_channel_qq; break;
            default: res = R.string.netease_mpay__login_channel; break;
        }
        return context.getString(res);
    }
}
