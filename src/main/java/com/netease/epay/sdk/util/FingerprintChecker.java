package com.netease.epay.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

/**
 * Whether this device can take a fingerprint for a payment now: the app holds USE_FINGERPRINT
 * and the device has the hardware.
 */
public class FingerprintChecker {
    private final Activity activity;

    public FingerprintChecker(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    public boolean isAvailable() {
        if (activity.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        FingerprintManager manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        return manager != null && manager.isHardwareDetected();
    }
}
