package com.netease.epay.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.epay.sdk.core.SdkConfig2;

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

    // ---- wallet part 2: cards, SMS step, short password ----

    /** The new short password; token is the verified SMS step's. */
    public static void startResetPwd(Activity activity, String token) {
        Intent intent = new Intent().setClassName(activity, SCREENS + "ResetPwdActivity");
        intent.putExtra("token", token);
        activity.startActivity(intent);
    }

    /**
     * The screen that the card and password entries open after device registration: 803 and 901
     * add a card, 902 the card list (to unbind one), 903 the short password's card choice.
     */
    public static boolean startCardEntry(Activity activity) {
        switch (SdkConfig2.bizType) {
            case 803:
            case 901:
                startAddCard(activity);
                return true;
            case 902:
                activity.startActivity(new Intent().setClassName(activity, SCREENS + "WalletBankCardListActivity"));
                return true;
            case 903:
                startPwdSetting(activity, true);
                return true;
            default:
                return false;
        }
    }

    /** Setting (902) or forgetting (903) the short password: first the card. exitOnBack: the screen is the entry's first. */
    public static void startPwdSetting(Activity activity, boolean exitOnBack) {
        Intent intent = new Intent().setClassName(activity, SCREENS + "ForgetPwdHomeActivity");
        intent.putExtra("exitOnBack", exitOnBack);
        activity.startActivity(intent);
    }

    /** The SMS step of the forgotten short password: token is the sent code's. */
    public static void startSmsVerify(Activity activity, String cardId, String cardJson, String cardNo, String phone,
                                      String name, String bankId, String certNo, String bankName, String token) {
        Intent intent = new Intent().setClassName(activity, SCREENS + "AddCard3SmsActivity");
        intent.putExtra("AddCard3SmsActivity_biz_mode", 2);
        intent.putExtra("token", token).putExtra("phone", phone).putExtra("cardId", cardId).putExtra("card", cardJson)
                .putExtra("cardNo", cardNo).putExtra("name", name).putExtra("bankId", bankId)
                .putExtra("certNo", certNo).putExtra("bankName", bankName);
        activity.startActivity(intent);
    }
}
