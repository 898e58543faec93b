package com.netease.epay.sdk.net;

import android.app.Activity;

import com.netease.epay.sdk.util.ActivityUtils;

/**
 * The balance query of EpayHelper.getBalance: registers the device, then reads main.htm; the
 * result goes to the host through ActivityUtils.notifyResult (17 success, 18 failure).
 */
public class BalanceRequest implements DeviceRegisterListener
{
    final Activity activity;

    public BalanceRequest(Activity activity)
    {
        this.activity = activity;
    }

    public void send()
    {
        new DeviceRegisterHandler(activity, false, this).register();
    }

    @Override
    public void onSuccess(DeviceResponse response)
    {
        new BaseRequest(true).startRequest("main.htm", new PassResultListener(this));
    }

    @Override
    public void onFailure(DeviceResponse response)
    {
        ActivityUtils.notifyResult("", 18, response.retCode, response.retDesc);
    }
}
