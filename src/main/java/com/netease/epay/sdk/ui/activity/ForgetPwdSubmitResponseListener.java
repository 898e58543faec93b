/*
 * Handles the reply to submitting the card details form. btnNext is re-enabled and loading
 * dismissed first. On success, SMS verification opens with the card number and phone stripped of
 * spaces, the name, card and bank ids, getInput(4) of cardInfoView, the bank name and the returned
 * token. Failure toasts the description.
 */
package com.netease.epay.sdk.ui.activity;

import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.net.SendSmsResponse;
import com.netease.epay.sdk.util.ActivityNavigator;
import com.netease.epay.sdk.util.ToastUtil;

class ForgetPwdSubmitResponseListener extends IOnResponseListener {

    final ForgetPwdValidateActivity activity;

    ForgetPwdSubmitResponseListener(ForgetPwdValidateActivity activity, BaseActivity callActivity) {
        super(callActivity);
        this.activity = activity;
    }

    @Override
    public void response(String response) {
        // Re-enabled before parsing, so the user can resubmit whatever the outcome.
        activity.btnNext.setEnabled(true);
        activity.dismissLoading();
        SendSmsResponse submitResponse = new SendSmsResponse(response);
        if (submitResponse.isSuccess()) {
            ActivityNavigator.startSmsVerify(activity, activity.cardId,
                    null, activity.etCardNumber.getTextWithoutSpace(),
                    activity.etPhone.getTextWithoutSpace(),
                    activity.etName.getText().toString(), activity.bankId,
                    activity.cardInfoView.getInput(4), activity.bankName, submitResponse.token);
        } else {
            ToastUtil.show(activity, submitResponse.retDesc);
        }
    }
}
