package com.netease.epay.sdk.deposit;

import android.content.Intent;

import com.netease.epay.sdk.net.BaseResponse;
import com.netease.epay.sdk.ui.activity.AddCard3SmsActivity;

import de.greenrobot.event.EventBus;

/**
 * Mode 1: the code that confirms a charge. A verified code is the paid charge: "succ_pay_paying"
 * tells the paying screen and closes this one.
 */
public class DepositSmsPresenter extends SmsPresenter {

    public DepositSmsPresenter(AddCard3SmsActivity activity) {
        super(activity);
    }

    @Override
    public String getTitle(Intent intent) {
        return "充值";
    }

    @Override
    protected void onVerified(BaseResponse response) {
        EventBus.getDefault().post("succ_pay_paying");
    }
}
