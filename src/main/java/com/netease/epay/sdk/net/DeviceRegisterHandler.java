package com.netease.epay.sdk.net;

import android.app.Activity;

/**
 * Registers the device (device_regist.htm), then, with needNote, loads the common note, and
 * hands the result to callback.
 */
public class DeviceRegisterHandler
{
    final Activity activity;
    final boolean needNote;
    final DeviceRegisterListener callback;

    public DeviceRegisterHandler(Activity activity, boolean needNote, DeviceRegisterListener callback)
    {
        this.activity = activity;
        this.needNote = needNote;
        this.callback = callback;
    }

    public void register()
    {
        new BaseRequest(true).startRequest("device_regist.htm", new DeviceRegisterResponseListener(this));
    }
}
