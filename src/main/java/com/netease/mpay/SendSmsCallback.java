/*
 * Reports the outcome of sending an SMS code. Success gets a confirming toast; failure shows the
 * server's dialog when DialogInfo is given, or else the message as a toast.
 */
package com.netease.mpay;

import com.netease.mpay.server.data.DialogInfo;
import com.netease.mpay.task.SendSmsTask;
import com.netease.mpay.ui.login.sms.SmsAlertDialog;
import com.netease.mpay.widget.R;

class SendSmsCallback implements SendSmsTask.Callback {
    final PasswordSmsLoginPage owner;

    SendSmsCallback(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.showToast(owner.resources.getString(R.string.netease_mpay__login_mobile_send_ok), 2000);
    }

    @Override
    public void onFailure(String message, DialogInfo info) {
        if (info != null) {
            new SmsAlertDialog(owner.activity, info.title, info.message).show();
        } else {
            owner.showToast(message, 2000);
        }
        // Failure ends the countdown early, so the get-SMS link can be tapped again.
        owner.startCountDown();
    }
}
