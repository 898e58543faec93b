/*
 * Dismisses loading, parses the password reset reply as an OrderResponseBase and passes it to a
 * new ResetPwdResultCallback. That callback reaches the activity through this listener's activity
 * field.
 */
package com.netease.epay.sdk.ui.activity;

import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.net.OrderResponseBase;

class ResetPwdResponseListener extends IOnResponseListener {

    final ResetPwdActivity activity;

    ResetPwdResponseListener(ResetPwdActivity activity, BaseActivity callActivity) {
        super(callActivity);
        this.activity = activity;
    }

    @Override
    public void response(String response) {
        activity.dismissLoading();
        OrderResponseBase baseResponse = new OrderResponseBase(response);
        new ResetPwdResultCallback(this).handle(baseResponse, activity, null, null);
    }
}
