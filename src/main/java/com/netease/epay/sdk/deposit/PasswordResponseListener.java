/*
 * Handles the reply to the short-password check. It hides the verifier view's loading state, wraps
 * the raw response in an OrderResponse, clears the password field when the reply is not a success,
 * then passes everything to PasswordResultHandler.
 */
package com.netease.epay.sdk.deposit;

import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.net.OrderResponse;
import com.netease.epay.sdk.ui.activity.BaseActivity;
import com.netease.epay.sdk.ui.activity.PayingActivity;

class PasswordResponseListener extends IOnResponseListener {
    final PasswordVerifier owner;

    PasswordResponseListener(PasswordVerifier verifier) {
        owner = verifier;
    }

    @Override
    public void response(String response) {

        owner.view.hideLoading();
        OrderResponse orderResponse = new OrderResponse(response);
        if (!orderResponse.isSuccess()) {
            // a refused password is cleared from the field, as a refused payment's is
            ((PayingActivity) owner.view.getActivity()).clearPassword();
        }
        new PasswordResultHandler(this).handle(orderResponse, (BaseActivity)owner.view.getActivity(), null, null);
    }


}
