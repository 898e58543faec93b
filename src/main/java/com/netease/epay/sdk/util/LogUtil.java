/*
 * Writes debug and error lines to the Android log under one tag, logging a null message as "null".
 */
package com.netease.epay.sdk.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "epaysdk";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
