package com.netease.epay.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.epay.sdk.core.SdkConfig;

import com.netease.epay.sdk.ui.activity.AddCard3SmsActivity;
import com.netease.epay.sdk.ui.activity.AddCardFirstActivity;
import com.netease.epay.sdk.ui.activity.DepositWithdrawActivity;
import com.netease.epay.sdk.ui.activity.DeviceRegisterActivity;
import com.netease.epay.sdk.ui.activity.ForgetPwdHomeActivity;
import com.netease.epay.sdk.ui.activity.PayingActivity;
import com.netease.epay.sdk.ui.activity.ResetPwdActivity;
import com.netease.epay.sdk.ui.activity.WalletBankCardDetailActivity;
import com.netease.epay.sdk.ui.activity.WalletBankCardListActivity;
import com.netease.epay.sdk.ui.activity.WalletPayManagerActivity;
import com.netease.epay.sdk.ui.activity.WithdrawSuccActivity;

/**
 * Starts the SDK's screens.
 */
public class ActivityNavigator {

    /** The first step of every EpayHelper entry: device registration, then SdkConfig's flow. */
    public static void launch(Context context) {
        Intent intent = new Intent(context, DeviceRegisterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** cardJson is the card as the card list received it. */
    public static void startCardDetail(Activity activity, String cardJson) {
        Intent intent = new Intent(activity, WalletBankCardDetailActivity.class);
        intent.putExtra("goto_bank_detail_info_json", cardJson);
        activity.startActivity(intent);
    }

    public static void startAddCard(Activity activity) {
        activity.startActivity(new Intent(activity, AddCardFirstActivity.class));
    }

    /** The payment settings; their changes come back to onActivityResult. */
    public static void openAccountManager(Activity activity, boolean hasShortPwd, boolean hasProtect,
                                          boolean isProtectPass, boolean isOpenFingerprintPay,
                                          boolean isCanSetFingerprintPay) {
        Intent intent = new Intent(activity, WalletPayManagerActivity.class);
        intent.putExtra("WalletPayManagerActivity_hasShort", hasShortPwd);
        intent.putExtra("WalletPayManagerActivity_hasProtect", hasProtect);
        intent.putExtra("WalletPayManagerActivity_isProtectPass", isProtectPass);
        intent.putExtra("WalletPayManagerActivity_isOpenFingerprintPay", isOpenFingerprintPay);
        intent.putExtra("WalletPayManagerActivity_isCanSetFingerprintPay", isCanSetFingerprintPay);
        activity.startActivityForResult(intent, 1);
    }

    /** The new short password; token is the verified SMS step's. */
    public static void startResetPwd(Activity activity, String token) {
        Intent intent = new Intent(activity, ResetPwdActivity.class);
        intent.putExtra("token", token);
        activity.startActivity(intent);
    }

    /**
     * The screen that the card and password entries open after device registration: 803 and 901
     * add a card, 902 the card list (to unbind one), 903 the short password's card choice.
     */
    public static boolean startCardEntry(Activity activity) {
        switch (SdkConfig.bizType) {
            case 803:
            case 901:
                startAddCard(activity);
                return true;
            case 902:
                activity.startActivity(new Intent(activity, WalletBankCardListActivity.class));
                return true;
            case 903:
                startPwdSetting(activity, true);
                return true;
            default:
                return false;
        }
    }

    /** The amount is set: the password, then the SMS step, on the paying screen. */
    public static void launchInActivity(DepositWithdrawActivity activity) {
        activity.startActivity(new Intent(activity, PayingActivity.class));
    }

    /** The code the bank sent to phone confirms a charge (mode 1), a card (mode 2) or a withdrawal (mode 3). */
    public static void startPaySms(Activity activity, int mode, String token, String phone) {
        Intent intent = new Intent(activity, AddCard3SmsActivity.class);
        intent.putExtra("AddCard3SmsActivity_biz_mode", mode);
        intent.putExtra("token", token).putExtra("phone", phone);
        activity.startActivity(intent);
    }

    public static void startWithdrawSucc(Activity activity) {
        activity.startActivity(new Intent(activity, WithdrawSuccActivity.class));
    }

    /** Setting (902) or forgetting (903) the short password: first the card. exitOnBack: the screen is the entry's first. */
    public static void startPwdSetting(Activity activity, boolean exitOnBack) {
        Intent intent = new Intent(activity, ForgetPwdHomeActivity.class);
        intent.putExtra("exitOnBack", exitOnBack);
        activity.startActivity(intent);
    }

    /** The SMS step of the forgotten short password: token is the sent code's. */
    public static void startSmsVerify(Activity activity, String cardId, String cardJson, String cardNo, String phone,
                                      String name, String bankId, String certNo, String bankName, String token) {
        startPaySms(activity, 2, token, phone);
    }
}
