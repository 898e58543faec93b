package com.netease.epay.sdk.deposit;

import android.content.Intent;

import com.netease.epay.sdk.net.BaseResponse;
import com.netease.epay.sdk.ui.activity.AddCard3SmsActivity;

import de.greenrobot.event.EventBus;

/**
 * Mode 3: the code that confirms a withdrawal. A verified code is the accepted withdrawal:
 * "succ_pay_paying" tells the paying screen and closes this one.
 */
public class WithdrawSmsPresenter extends SmsPresenter {

    public WithdrawSmsPresenter(AddCard3SmsActivity activity) {
        super(activity);
    }

    @Override
    public String getTitle(Intent intent) {
        return "提现";
    }

    @Override
    protected void onVerified(BaseResponse response) {
        EventBus.getDefault().post("succ_pay_paying");
    }
}
