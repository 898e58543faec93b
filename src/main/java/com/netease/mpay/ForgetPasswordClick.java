/*
 * Click handler that opens the password-retrieval web page through the SDK's web_link screen,
 * passing the page's game id, config and user type as outgoing link arguments.
 */
package com.netease.mpay;

import android.content.Intent;
import android.view.View;

import com.netease.mpay.task.WebLinkTask;

class ForgetPasswordClick implements View.OnClickListener {
    final UrsPasswordLoginPage page;
    ForgetPasswordClick(UrsPasswordLoginPage page){
        this.page = page;
    }
    @Override
    public void onClick(View view) {
        String url = "https://reg.mail.example/reg/reg_mob2_retake_pw.jsp";
        Intent intent = MpayActivity.getLaunchIntent(page.activity, "web_link", null);

        intent.putExtras(WebLinkArgs.toBundle(new WebLinkArgs.Builder(page.gameId, page.config, page.userType, WebLinkTask.ActionType.OUTGOING)
                .withUrl(url)));

        // Started for a result with request code 1.
        page.activity.startActivityForResult(intent, 1);
    }
}
