/*
 * Opens the same password-recovery URL for UrsBindLoginPage. It builds a "web_link" MpayActivity
 * intent with that page's gameId, config and user type, and starts it for result with request code
 * 2.
 */
package com.netease.mpay;

import android.content.Intent;
import android.view.View;

import com.netease.mpay.task.WebLinkTask;

class RetakePasswordClickListener implements View.OnClickListener {
    final UrsBindLoginPage owner;

    RetakePasswordClickListener(UrsBindLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = MpayActivity.getLaunchIntent(owner.activity, "web_link", null);
        intent.putExtras(WebLinkArgs.toBundle(new WebLinkArgs.Builder(
                owner.gameId, owner.config,
                owner.userType, WebLinkTask.ActionType.OUTGOING).withUrl("https://accounts.example/reg/reg_mob2_retake_pw.jsp")));
        owner.activity.startActivityForResult(intent, 2);
    }
}
