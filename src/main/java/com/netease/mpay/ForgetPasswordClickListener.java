/*
 * Opens the password-recovery URL through MpayActivity's "web_link" screen, passing the page's
 * account, config and user type, with request code 1. The page reuses one instance for its
 * forget-password link and its bottom-left button.
 */
package com.netease.mpay;

import android.content.Intent;
import android.view.View;

import com.netease.mpay.task.WebLinkTask;

class ForgetPasswordClickListener implements View.OnClickListener {
    final PasswordSmsLoginPage owner;

    ForgetPasswordClickListener(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = MpayActivity.getLaunchIntent(owner.activity,
                "web_link", null);
        intent.putExtras(WebLinkArgs.toBundle(new WebLinkArgs.Builder(owner.account, owner.mpayConfig,
                owner.userType, WebLinkTask.ActionType.OUTGOING).withUrl("https://accounts.example/reg/reg_mob2_retake_pw.jsp")));
        owner.activity.startActivityForResult(intent, 1);
    }
}
