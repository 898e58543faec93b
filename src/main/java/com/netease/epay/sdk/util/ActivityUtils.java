package com.netease.epay.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;

import com.netease.epay.sdk.core.SdkConfig2;
import com.netease.epay.sdk.event.ResultEvent;
import com.netease.epay.sdk.net.QuickPayListRequester;
import com.netease.epay.sdk.ui.activity.BaseActivity;
import com.netease.epay.sdk.ui.activity.DeviceRegisterActivity;
import com.netease.epay.sdk.ui.dialog.ErrorMessages;
import com.netease.epay.sdk.ui.fragment.ConfirmDialogFragment;

import de.greenrobot.event.EventBus;

/**
 * Screen helpers, and the results for the host: each is posted on EventBus as a ResultEvent.
 */
public class ActivityUtils {

    /** After device registration: goes on with the flow that SdkConfig2.bizType names. */
    public static void continuePay(Activity activity) {
        if (SdkConfig2.bizType == 2 || SdkConfig2.bizType == 3) {
            new QuickPayListRequester((BaseActivity) activity).requestQuickPayList();
        } else {
            exitWithError(activity, "-101", "SDK内部出现错误退出");
        }
    }

    public static void notifyResult(String data, int type, String code, String desc) {
        ResultEvent event = new ResultEvent();
        event.action = type;
        event.message = data;
        event.errorCode = code;
        event.errorMessage = desc;
        EventBus.getDefault().post(event);
    }

    public static void exitWithSuccess(Activity activity) {
        exitWithError(activity, "000000", "");
    }

    /** Ends the flow: the host gets the code and message, and every SDK screen closes. */
    public static void exitWithError(Activity activity, String code, String msg) {
        int action = SdkConfig2.bizType;
        SdkConfig2.bizType = -1;
        SdkConfig2.walletMode = false;
        notifyResult("", action, code, msg);
        EventBus.getDefault().post("finish");
        activity.finish();
    }

    /** On the registration screen, which shows nothing else, the flow ends with the error. */
    public static void handleErrorCode(Activity activity, String code, String desc) {
        if (activity instanceof DeviceRegisterActivity) {
            exitWithError(activity, code, desc);
        } else {
            showError(ErrorMessages.getMessage(code, desc), "onlyMsg", (BaseActivity) activity);
        }
    }

    /** mode "onlyMsg": a dialog with the message and one button. */
    public static void showError(String msg, String mode, BaseActivity activity) {
        showFragment(ConfirmDialogFragment.newInstance(null, msg, mode), mode, activity);
    }

    public static void showFragment(DialogFragment fragment, String tag, FragmentActivity activity) {
        fragment.show(activity.getSupportFragmentManager(), tag);
    }

    /** The drawable epaysdk_bank_<code>, or the plain bank icon. */
    public static int getBankIcon(Context context, String bankCode) {
        int id = context.getResources().getIdentifier("epaysdk_bank_" + String.valueOf(bankCode).toLowerCase(),
                "drawable", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier("epaysdk_bank_default", "drawable", context.getPackageName());
    }

    /** The amount's whole part in bigSize sp, the rest in smallSize sp; maxLength is not used. */
    public static CharSequence formatAmount(int maxLength, String amount, int bigSize, int smallSize) {
        SpannableString text = new SpannableString(amount);
        int dot = amount.indexOf('.') < 0 ? amount.length() : amount.indexOf('.');
        text.setSpan(new AbsoluteSizeSpan(bigSize, true), 0, dot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(smallSize, true), dot, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static void setStatusBarDarkText(Window window, boolean dark) {
        window.getDecorView().setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }
}
