/*
 * Decides whether the activity must ask for an SMS code, then redraws it with refreshViews.
 */
package com.netease.epay.sdk.ui.activity;

import com.netease.epay.sdk.net.AddCardSecondResponse;
import com.netease.epay.sdk.net.IOnResponseListener;

class ForgetPwdValidateResponseListener extends IOnResponseListener {

    final ForgetPwdValidateActivity activity;

    ForgetPwdValidateResponseListener(ForgetPwdValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void response(String response) {
        activity.dismissLoading();
        AddCardSecondResponse secondResponse = new AddCardSecondResponse(
                response);
        if (secondResponse.isSuccess()) {
            // On success, the server's needSms is copied as is, so the form may skip SMS.
            activity.needSms = secondResponse.needSms;
            activity.refreshViews();
        } else {
            // A failed check is not shown as an error; the form simply proceeds with SMS required.
            activity.needSms = true;
            activity.refreshViews();
        }
    }
}
