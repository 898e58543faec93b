package com.netease.epay.sdk.deposit;

import android.content.Intent;

import com.netease.epay.sdk.ui.activity.AddCard3SmsActivity;

/**
 * Mode 3: the code that confirms a withdrawal. A verified code is the accepted withdrawal, told as
 * a charge's is.
 */
public class WithdrawSmsPresenter extends DepositSmsPresenter {

    public WithdrawSmsPresenter(AddCard3SmsActivity activity) {
        super(activity);
    }

    @Override
    public String getTitle(Intent intent) {
        return "提现";
    }
}
