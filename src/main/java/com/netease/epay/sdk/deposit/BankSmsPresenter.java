package com.netease.epay.sdk.deposit;

import android.content.Intent;

import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.event.PaymentEvent;
import com.netease.epay.sdk.net.BaseResponse;
import com.netease.epay.sdk.net.QuickPayListRequester;
import com.netease.epay.sdk.ui.activity.AddCard3SmsActivity;
import com.netease.epay.sdk.util.ActivityNavigator;
import com.netease.epay.sdk.util.ActivityUtils;
import com.netease.epay.sdk.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Mode 2: the bank's code for a card. Setting (902) or forgetting (903) the short password goes
 * on to the new password; otherwise the card is now bound, and a deposit or withdrawal goes on with it.
 */
public class BankSmsPresenter extends SmsPresenter {

    public BankSmsPresenter(AddCard3SmsActivity activity) {
        super(activity);
    }

    @Override
    public String getTitle(Intent intent) {
        if (SdkConfig.bizType == 902) {
            return "设置支付密码";
        }
        return SdkConfig.bizType == 903 ? "找回支付密码" : "添加银行卡";
    }

    @Override
    protected void onVerified(BaseResponse response) {
        if (SdkConfig.bizType == 902 || SdkConfig.bizType == 903) {
            // the screens of the steps before close; the new password is set on its own screen
            EventBus.getDefault().post("finish");
            ActivityNavigator.startResetPwd(activity, token);
            return;
        }
        EventBus.getDefault().post(new PaymentEvent(true, true, "绑卡成功"));
        ToastUtil.show(activity, "绑卡成功");
        if (SdkConfig.bizType == 2 || SdkConfig.bizType == 3) {
            // back to the deposit or withdrawal, with the new card chosen
            new QuickPayListRequester(activity, response.json.optString("cardId")).requestQuickPayList();
        } else if (SdkConfig.walletMode) {
            ActivityUtils.finishActivities(activity);
        } else {
            ActivityUtils.exitWithSuccess(activity);
        }
    }
}
