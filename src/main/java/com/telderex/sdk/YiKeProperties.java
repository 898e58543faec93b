/*
 * Keeps process-wide key/value properties in one static Bundle, written and read through matching
 * typed methods. All keys share one namespace, so a later put of any type replaces the earlier
 * value.
 */
package com.telderex.sdk;

import android.os.Bundle;

public class YiKeProperties {
    /**
     * Declared above the static block so it already exists when that block calls putString; static
     * initializers run in textual order.
     */
    private final static Bundle sPropertiesHashMap = new Bundle();
    public static final String KEY_LAUNCH_COUNT = "micro_launch_count";
    public static final String APK_URL = "apkUrl";
    public static final String APK_MD5 = "apkMd5";
    public static final String RES_URL = "resUrl";
    public static final String RES_MD5 = "resMd5";
    public static final String RES_SIZE = "resSize";

    public static final String YIKE_SDK_VERSION = "yike_sdk_version";
    public static final String LP_SDK_VERSION = "lpsdk_version";

    static {
        //default yike sdk version value
        putString(YIKE_SDK_VERSION, "4.91.0.0");
    }

    public static void putBoolean(String key, boolean value) {
        sPropertiesHashMap.putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        sPropertiesHashMap.putInt(key, value);
    }

    public static void putLong(String key, long value) {
        sPropertiesHashMap.putLong(key, value);
    }

    public static void putFloat(String key, float value) {
        sPropertiesHashMap.putFloat(key, value);
    }

    public static void putDouble(String key, double value) {
        sPropertiesHashMap.putDouble(key, value);
    }

    public static void putString(String key, String value) {
        sPropertiesHashMap.putString(key, value);
    }

    /**
     * A missing key, or one stored with another type, yields false here and 0 from the numeric
     * getters below.
     */
    public static boolean getBoolean(String key) {
        return sPropertiesHashMap.getBoolean(key);
    }

    public static int getInt(String key) {
        return sPropertiesHashMap.getInt(key);
    }

    public static long getLong(String key) {
        return sPropertiesHashMap.getLong(key);
    }

    public static float getFloat(String key) {
        return sPropertiesHashMap.getFloat(key);
    }

    public static double getDouble(String key) {
        return sPropertiesHashMap.getDouble(key);
    }

    /**
     * Unlike the primitive getters, a missing or differently typed key gives null.
     */
    public static String getString(String key) {
        return sPropertiesHashMap.getString(key);
    }
}
