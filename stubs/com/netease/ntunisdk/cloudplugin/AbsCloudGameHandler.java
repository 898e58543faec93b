// Stand-in for the outside plug-in base class com.netease.ntunisdk.cloudplugin.AbsCloudGameHandler:
// a cloud vendor's handler answers where it runs and what the cloud session knows of the device;
// the game Activity's create and destroy reach it (here they do nothing unless overridden).
package com.netease.ntunisdk.cloudplugin;

import android.app.Activity;

public abstract class AbsCloudGameHandler {
    public abstract String getSource();

    public abstract String getVersion();

    public abstract String getDeviceInfo();

    public abstract String getExtra(String method);

    public abstract boolean isSupport();

    public void onGameActivityCreate(Activity activity) {
    }

    public void onGameActivityDestroy(Activity activity) {
    }
}
