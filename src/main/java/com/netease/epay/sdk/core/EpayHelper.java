/*
 * Entry points that start wallet flows: each runs a session check, writes a business code into the
 * static SdkConfig fields, then either launches the SDK screen through ActivityNavigator or, for
 * the balance, sends a BalanceRequest directly. The codes are written before the launch or send,
 * so they are already in place when that step runs. Three kinds of check are used: checkFlag(true)
 * for the balance, checkContext(context) for flows taking a Context, and checkSession() for those
 * taking an Activity.
 */
package com.netease.epay.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.netease.epay.sdk.net.BalanceRequest;
import com.netease.epay.sdk.util.ActivityNavigator;
import com.netease.epay.sdk.util.LogUtil;

/**
 * Public entry points. Each one goes ahead only when its SessionChecker call returns false. Most
 * set bizType and initialBizType to the same code before launching.
 */
public class EpayHelper {
    public EpayHelper() {

    }

    public void getBalance(Activity activity) {
        // Only getBalance tests its argument itself; a null activity is logged and no request is
        // built.
        if (activity == null) {
            LogUtil.e("EpayHelper.java.getBalance() : activity is null");
            return;
        }
        boolean stop = new SessionChecker().checkFlag(true);
        if (!stop) {
            SdkConfig.bizType = 904;
            SdkConfig.initialBizType = 904;
            // Unlike the other entry points, no ActivityNavigator launch happens here; sending the
            // request is the only action.
            new BalanceRequest(activity).send();
        }
    }


    public void openAccount(Context context) {
        boolean stop = new SessionChecker().checkContext(context);
        if (!stop) {
            SdkConfig.bizType = 803;
            SdkConfig.initialBizType = 803;
            ActivityNavigator.launch(context);
        }
    }

    public void manageAccountDetail(Context context) {
        boolean stop = new SessionChecker().checkContext(context);
        if (!stop) {
            // Only wallet mode is set, so bizType and initialBizType keep their previous values.
            SdkConfig.walletMode = true;
            ActivityNavigator.launch(context);
        }
    }

    public void deposit(Context context) {
        boolean stop = new SessionChecker().checkContext(context);
        if (!stop) {
            SdkConfig.bizType = 2;
            SdkConfig.initialBizType = 2;
            ActivityNavigator.launch(context);
        }
    }

    public void withdraw(Context context) {
        boolean stop = new SessionChecker().checkContext(context);
        if (!stop) {
            SdkConfig.bizType = 3;
            SdkConfig.initialBizType = 3;
            ActivityNavigator.launch(context);
        }
    }

    public void bindCard(Activity activity) {
        // checkSession takes no argument, so the activity passed in is not looked at before it
        // reaches ActivityNavigator.launch.
        boolean stop = new SessionChecker().checkSession();
        if (!stop) {
            SdkConfig.bizType = 901;
            SdkConfig.initialBizType = 901;
            ActivityNavigator.launch(activity);
        }
    }

    public void unbindCard(Activity activity) {
        boolean stop = new SessionChecker().checkSession();
        if (!stop) {
            SdkConfig.bizType = 902;
            SdkConfig.initialBizType = 902;
            ActivityNavigator.launch(activity);
        }
    }

    public void resetPassword(Activity activity) {
        boolean stop = new SessionChecker().checkSession();
        if (!stop) {
            SdkConfig.bizType = 903;
            SdkConfig.initialBizType = 903;
            ActivityNavigator.launch(activity);
        }
    }

    public void modifyPhone(Activity activity) {
        boolean stop = new SessionChecker().checkSession();
        if (!stop) {
            SdkConfig.bizType = 905;
            SdkConfig.initialBizType = 905;
            ActivityNavigator.launch(activity);
        }
    }
}
