// Stand-in for the outside class com.netease.ntunisdk.base.UniSdkUtils: its debug log only.
package com.netease.ntunisdk.base;

import android.util.Log;

public class UniSdkUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
