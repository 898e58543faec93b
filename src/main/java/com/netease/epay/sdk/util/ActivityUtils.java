package com.netease.epay.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.event.ResultEvent;
import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.model.BankGroup;
import com.netease.epay.sdk.net.QuickPayListRequester;
import com.netease.epay.sdk.ui.activity.BaseActivity;
import com.netease.epay.sdk.ui.activity.DeviceRegisterActivity;
import com.netease.epay.sdk.ui.activity.PayingActivity;
import com.netease.epay.sdk.ui.dialog.ErrorMessages;
import com.netease.epay.sdk.ui.fragment.ConfirmDialogFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Screen helpers, and the results for the host: each is posted on EventBus as a ResultEvent.
 */
public class ActivityUtils {

    /** After device registration: goes on with the flow that SdkConfig.bizType names. */
    public static void continuePay(Activity activity) {
        if (SdkConfig.bizType == 2 || SdkConfig.bizType == 3) {
            new QuickPayListRequester((BaseActivity) activity).requestQuickPayList();
        } else if (SdkConfig.bizType == 1 || SdkConfig.bizType == 802) {
            activity.startActivity(new Intent(activity, PayingActivity.class));
            activity.finish();
        } else if (ActivityNavigator.startCardEntry(activity)) {
            activity.finish();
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

    /**
     * Ends the flow: the host gets the code and message, and every SDK screen closes but the
     * wallet home, which keeps wallet mode until it closes; on the registration screen the home
     * never opened.
     */
    public static void exitWithError(Activity activity, String code, String msg) {
        int action = SdkConfig.bizType;
        SdkConfig.bizType = SdkConfig.initialBizType = -1;
        if (activity instanceof DeviceRegisterActivity) {
            SdkConfig.walletMode = false;
        }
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

    /** Closes the flow's screens: every SDK screen that hears "finish", and this one. */
    public static void finishActivities(Activity activity) {
        EventBus.getDefault().post("finish");
        activity.finish();
    }

    public static int getBankIconRes(Context context, String bankCode) {
        return getBankIcon(context, bankCode);
    }

    /** Ends an entry's flow with no result of its own: every SDK screen closes, no business is left. */
    public static void exitSdk(Activity activity) {
        SdkConfig.bizType = SdkConfig.initialBizType = -1;
        finishActivities(activity);
    }

    /** The supported banks' names, and the tip that opens the chooser (span). Hidden when there are none. */
    public static void showSupportBankInfos(ArrayList groups, TextView infos, TextView tip, ClickableSpan span) {
        StringBuilder names = new StringBuilder();
        for (Object group : groups) {
            for (Object card : ((BankGroup) group).cards) {
                String name = ((BankCardInfo) card).bankName;
                if (names.indexOf(name) < 0) {
                    names.append(names.length() > 0 ? "、" : "支持：").append(name);
                }
            }
        }
        int visibility = names.length() > 0 ? View.VISIBLE : View.GONE;
        infos.setVisibility(visibility);
        tip.setVisibility(visibility);
        infos.setText(names);
        SpannableString text = new SpannableString("查看支持的银行");
        text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip.setText(text);
        tip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Ends the flow with code and msg, as exitWithError. */
    public static void exitSdk(Activity activity, String code, String msg) {
        exitWithError(activity, code, msg);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Closes the dialogs the screen shows. */
    public static void dismissFragments(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Fingerprint pay on this device: -1 not possible (the merchant doesn't allow it, or no
     * fingerprint hardware), 0 possible once a fingerprint is enrolled, 1 ready.
     */
    @SuppressWarnings("deprecation")
    public static int getFingerprintStatus(boolean canSetFingerprintPay, Activity activity) {
        FingerprintManager manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        if (!canSetFingerprintPay || manager == null || !manager.isHardwareDetected()) {
            return -1;
        }
        return manager.hasEnrolledFingerprints() ? 1 : 0;
    }
}
