/*
 * Receives the answer to the related-mobile query that UrsLoginPage starts for a valid name, and
 * picks the next login screen. A failure only shows its tip; a success picks password-plus-SMS
 * login or plain password login.
 */
package com.netease.mpay;

import com.netease.mpay.server.response.urslogin.EmailRelatedMobile;
import com.netease.mpay.server.response.urslogin.RelatedMobilesResponse;
import com.netease.mpay.task.base.QueryCallback;

class RelatedMobileCallback implements QueryCallback {

    final UrsLoginPage page;
    final String username;

    RelatedMobileCallback(UrsLoginPage page_, String username_) {
        page = page_;
        username = username_;
    }

    @Override
    public void onFailure(QueryCallback.ErrorType errorType, String tip) {
        page.tipView.show(tip);
    }

    @Override
    public void onComplete(Object result) {
        RelatedMobilesResponse data = (RelatedMobilesResponse) result;
        // Only exactly one mobile leads to SMS login; zero or two mobiles both open password
        // login.
        if (data.mobiles.size() == 1) {
            page.launchPasswordSmsLogin(username, data.guideText, (EmailRelatedMobile) data.mobiles.get(0));
        } else {
            page.openPasswordLogin(username);
        }
    }
}
