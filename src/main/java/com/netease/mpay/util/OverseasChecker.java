package com.netease.mpay.util;

import android.app.Activity;

import java.util.Locale;

/** Where the device is, as its locale tells: mainland China or overseas. */
public class OverseasChecker {

    public static boolean isMainland(Activity activity) {
        Locale locale = activity.getResources().getConfiguration().locale;
        return "CN".equalsIgnoreCase(locale.getCountry());
    }

    public static boolean isOverseas(Activity activity) {
        return !isMainland(activity);
    }
}
