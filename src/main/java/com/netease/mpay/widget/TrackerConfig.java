package com.netease.mpay.widget;

import android.app.Activity;
import android.content.pm.PackageManager;

/** What the EventTracker writes about the app with each tracked event. */
public class TrackerConfig {
    public final String packageName;
    public final String appVersion;

    TrackerConfig(String packageName, String appVersion) {
        this.packageName = packageName;
        this.appVersion = appVersion;
    }

    public static TrackerConfig from(Activity activity) {
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        return new TrackerConfig(activity.getPackageName(), version);
    }
}
