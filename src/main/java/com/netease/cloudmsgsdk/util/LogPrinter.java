/*
 * Static wrappers around android.util.Log that print only while DEBUG is true. The single-argument
 * forms use DEBUG_TAG, and a null message is logged as an empty string rather than being passed to
 * Log.
 */
package com.netease.cloudmsgsdk.util;

import android.util.Log;

/**
 * LogPrinter for debug
 */
public class LogPrinter {

    public static final String DEBUG_TAG = "CloudMsgSDK";
    /**
     * A static boolean defaults to false, so nothing is logged until a caller sets it to true.
     */
    public static boolean DEBUG;

    public static void i(String msg) {
        // The two-argument overload checks DEBUG again, so a flag cleared in between suppresses
        // the line.
        if (DEBUG) {
            i(DEBUG_TAG, msg);
        }
    }

    public static void v(String msg) {
        if (DEBUG) {
            v(DEBUG_TAG, msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            w(DEBUG_TAG, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            e(DEBUG_TAG, msg);
        }
    }

    public static void e(String msg, Throwable t) {
        if (DEBUG) {
            // The throwable goes to Log.e, which prints its stack trace after the message.
            e(DEBUG_TAG, msg, t);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            d(DEBUG_TAG, msg == null ? "" : msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg == null ? "" : msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg == null ? "" : msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg == null ? "" : msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg == null ? "" : msg);
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (DEBUG) {
            Log.e(tag, msg == null ? "" : msg, t);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg == null ? "" : msg);
        }
    }
}
