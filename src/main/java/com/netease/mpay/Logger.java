/*
 * Writes debug messages to the Android log under tag NeteaseMpay.
 */
package com.netease.mpay;

import android.util.Log;

public class Logger {
    private static final String TAG = "NeteaseMpay";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
