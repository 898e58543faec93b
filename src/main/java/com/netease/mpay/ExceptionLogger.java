/*
 * Writes caught exceptions as Android warnings under NeteaseMpay, either on one line or with the
 * full stack trace.
 */
package com.netease.mpay;

import android.util.Log;

public class ExceptionLogger {
	private static final String TAG = "NeteaseMpay";

	public static void logException(Exception e) {
		Log.w(TAG, "exception: " + e);
	}

	public static void printException(Exception e) {
		Log.w(TAG, Log.getStackTraceString(e));
	}
}
