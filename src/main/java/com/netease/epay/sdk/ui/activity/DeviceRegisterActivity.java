package com.netease.epay.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.netease.epay.sdk.net.DeviceRegisterHandler;
import com.netease.epay.sdk.util.ActivityUtils;

/**
 * The first screen of every flow: registers the device while showing the loading dialog, then
 * DeviceRegisterCallback opens the wallet home or goes on with the flow.
 */
public class DeviceRegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading("");
        new DeviceRegisterHandler(this, true, new DeviceRegisterCallback(this)).register();
    }

    @Override
    public void back(View view) {
        ActivityUtils.exitWithError(this, "-100", "用户手动退出该业务");
    }
}
