/*
 * Turns a passed password check into the quick-pay request body and hands it to the owner's view,
 * whose submitPay sends it.
 */
package com.netease.epay.sdk.deposit;

import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.ui.activity.BaseActivity;
import com.netease.epay.sdk.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The short password passed validate_pwd.htm: the charge goes out without it.
 */
class PasswordResultHandler extends ResponseHandler {
    final PasswordResponseListener listener;

    PasswordResultHandler(PasswordResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSuccess(BaseActivity activity) {
        JSONObject params = new JSONObject();
        try {
            params.put("payMethod", "quickpay");
            params.put("challengeType", "shortPwd");
            params.put("chargeAmount", SessionState.chargeAmount);
            // A negative selectedCardIndex (no card chosen) sends the blank card's id rather than
            // failing.
            params.put("cardId", BankCardInfo.getCardId(SdkConfig.selectedCardIndex));
        } catch (JSONException e) {
            // onSuccess declares no checked exception, so a failed put is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        listener.owner.view.submitPay(params);
    }
}
