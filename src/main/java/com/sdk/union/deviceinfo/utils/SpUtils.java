/*
 * Stores and reads the device-info and extra strings in one private SharedPreferences file, under
 * the keys deviceInfo and extra.
 */
package com.sdk.union.deviceinfo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils
{
    public static void saveInputData(Context context, String deviceInfo) {
        SharedPreferences pref = context.getSharedPreferences("union_deviceInfo_vrviu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("deviceInfo", deviceInfo);
        // commit writes synchronously and blocks the calling thread, which for RiskInfoManager is
        // its polling worker thread.
        editor.commit();
    }

    public static String getInputData(Context context) {
        SharedPreferences pref = context.getSharedPreferences("union_deviceInfo_vrviu", Context.MODE_PRIVATE);
        // Returns the empty string before any save, which isSupport treats as not supported.
        return pref.getString("deviceInfo", "");
    }

    public static void saveInputDataExtra(Context context, String extra) {
        SharedPreferences pref = context.getSharedPreferences("union_deviceInfo_vrviu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("extra", extra);
        editor.commit();
    }

    public static String getInputDataExtra(Context context) {
        SharedPreferences pref = context.getSharedPreferences("union_deviceInfo_vrviu", Context.MODE_PRIVATE);
        // Uses the same empty-string default as getInputData, and RiskInfoManager.getExtra returns
        // the value unchanged.
        return pref.getString("extra", "");
    }
}
