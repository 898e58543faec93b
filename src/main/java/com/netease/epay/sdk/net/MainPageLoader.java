/*
 * Starts the main.htm request with a MainRequest and sends the reply to an
 * AccountDetailResponseListener built around this loader, which holds the registering activity.
 */
package com.netease.epay.sdk.net;

import com.netease.epay.sdk.ui.activity.DeviceRegisterActivity;

public class MainPageLoader
{
    DeviceRegisterActivity activity;

    public MainPageLoader(DeviceRegisterActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Created along with the loader, so every load call reuses this same listener.
     */
    IOnResponseListener requestMain = new AccountDetailResponseListener(this);

    public void load()
    {
        new MainRequest(true, false).startRequest("main.htm", requestMain);
    }
}
