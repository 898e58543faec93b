/*
 * Positive button of the SMS alert. It hands the activity, number and code to
 * SmsSender.sendVerifyCode, then dismisses the host dialog.
 */
package com.netease.mpay.ui.login.sms;

import android.view.View;

import com.netease.mpay.widget.SmsSender;
import com.netease.mpay.widget.UiHelper;

class ConfirmClickListener extends UiHelper.ClickListener {

    final SmsAlertDialog host;
    final String number;
    final String code;

    ConfirmClickListener(final SmsAlertDialog host, final String number, final String code){
        this.host = host;
        this.number = number;
        this.code = code;
    }

    @Override
    protected void handleClick(View v) {
        SmsSender.sendVerifyCode(host.activity, number, code);
        // Dismissal comes after the send call, so the dialog stays open if that call throws.
        host.dialog.dismiss();
    }

}
