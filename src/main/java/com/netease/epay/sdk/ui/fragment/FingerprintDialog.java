package com.netease.epay.sdk.ui.fragment;

import com.netease.epay.sdk.ui.activity.WalletPayManagerActivity;
import com.netease.epay.sdk.util.ActivityUtils;

/**
 * The fingerprint was refused too often: the pay password is the way now.
 */
public class FingerprintDialog {

    public static void show(WalletPayManagerActivity activity) {
        ActivityUtils.showFragment(WarningTip.newInstance("指纹验证失败次数过多，请使用支付密码"), "fingerprint", activity);
    }
}
