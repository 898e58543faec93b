package com.netease.epay.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.epay.sdk.ui.activity.DeviceRegisterActivity;

/**
 * Starts the SDK's screens.
 */
public class ActivityNavigator {
    private static final String SCREENS = "com.netease.epay.sdk.ui.activity.";

    /** The first step of every EpayHelper entry: device registration, then SdkConfig2's flow. */
    public static void launch(Context context) {
        Intent intent = new Intent(context, DeviceRegisterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** cardJson is the card as the card list received it. */
    public static void startCardDetail(Activity activity, String cardJson) {
        Intent intent = new Intent().setClassName(activity, SCREENS + "WalletBankCardDetailActivity");
        intent.putExtra("goto_bank_detail_info_json", cardJson);
        activity.startActivity(intent);
    }

    public static void startAddCard(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, SCREENS + "AddCardFirstActivity"));
    }

    /** The payment settings; their changes come back to onActivityResult. */
    public static void openAccountManager(Activity activity, boolean hasShortPwd, boolean hasProtect,
                                          boolean isProtectPass, boolean isOpenFingerprintPay,
                                          boolean isCanSetFingerprintPay) {
        Intent intent = new Intent().setClassName(activity, SCREENS + "WalletPayManagerActivity");
        intent.putExtra("WalletPayManagerActivity_hasShort", hasShortPwd);
        intent.putExtra("WalletPayManagerActivity_hasProtect", hasProtect);
        intent.putExtra("WalletPayManagerActivity_isProtectPass", isProtectPass);
        intent.putExtra("WalletPayManagerActivity_isOpenFingerprintPay", isOpenFingerprintPay);
        intent.putExtra("WalletPayManagerActivity_isCanSetFingerprintPay", isCanSetFingerprintPay);
        activity.startActivityForResult(intent, 1);
    }
}
