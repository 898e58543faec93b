/*
 * Dialog button handler that opens the online account-index web page for the login flow's game,
 * config and user, passing 10 as the request value.
 */
package com.netease.mpay;

import android.content.DialogInterface;

import com.netease.mpay.task.WebLinkTask;

class AccountIndexClickListener implements DialogInterface.OnClickListener {
    final MobileLoginController flow;

    AccountIndexClickListener(MobileLoginController flow) {
        this.flow = flow;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobileLoginController.launchWebLink(flow.activity, flow.loginParams.gameId, flow.loginParams.config, flow.loginParams.uid, WebLinkTask.ActionType.ONLINE_ACCOUNT_INDEX, 10);
    }
}
