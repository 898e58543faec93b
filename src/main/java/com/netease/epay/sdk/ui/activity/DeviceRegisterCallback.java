/*
 * Handles the device registration result for DeviceRegisterActivity. On success, wallet mode loads
 * the main page through MainPageLoader and any other mode continues the payment. On failure, the
 * SDK exits with the reply's code and description.
 */
package com.netease.epay.sdk.ui.activity;

import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.net.DeviceRegisterListener;
import com.netease.epay.sdk.net.DeviceResponse;
import com.netease.epay.sdk.net.MainPageLoader;
import com.netease.epay.sdk.util.ActivityUtils;

class DeviceRegisterCallback implements DeviceRegisterListener {

    final DeviceRegisterActivity activity;

    DeviceRegisterCallback(DeviceRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DeviceResponse response) {
        if (SdkConfig.walletMode) {
            new MainPageLoader(activity).load();
        } else {
            ActivityUtils.continuePay(activity);
        }
    }

    @Override
    public void onFailure(DeviceResponse response) {
        ActivityUtils.exitWithError(activity, response.retCode, response.retDesc);
    }

}
