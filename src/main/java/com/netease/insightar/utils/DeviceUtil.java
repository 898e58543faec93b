package com.netease.insightar.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Device checks of the AR part.
 */
public class DeviceUtil {
    /**
     * The licence flag: true once the app key and secret have passed the AR engine's
     * authentication. Camera2Interface.startCamera refuses with ERROR_AppKey_SECRET_ERROR (13)
     * while it is false. Nothing in this program sets it.
     */
    public static boolean isA;

    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
