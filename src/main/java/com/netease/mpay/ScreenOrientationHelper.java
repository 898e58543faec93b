package com.netease.mpay;

import android.app.Activity;

public class ScreenOrientationHelper {

    /** Applies MpayConfig.mScreenOrientation (an ActivityInfo.SCREEN_ORIENTATION_* value) to the screen. */
    public static void apply(Activity activity, int orientation) {
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }
}
