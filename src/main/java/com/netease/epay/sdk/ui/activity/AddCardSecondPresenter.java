/*
 * Drives step 2 of adding a card. It shows or hides the date and CVV2 rows from the activity's
 * needVerify and checks that a date was picked. It then posts the holder's details to
 * sign_card_send_sms.htm and, on success, opens the SMS screen with the returned token and the
 * phone that was typed. All state lives in the shared AddCardSecondActivity.
 */
package com.netease.epay.sdk.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.net.SendSmsResponse;
import com.netease.epay.sdk.util.ActivityNavigator;
import com.netease.epay.sdk.util.ToastUtil;

/**
 * Step 2's rows and its "下一步": sign_card_send_sms.htm has the bank send a code to the phone,
 * and the SMS step (mode 2) binds the card with it.
 */
class AddCardSecondPresenter implements View.OnClickListener {
    final AddCardSecondActivity activity;

    AddCardSecondPresenter(AddCardSecondActivity activity) {
        this.activity = activity;
    }

    /** The validity date and CVV2 rows show when the card needs them. */
    void refresh() {
        activity.findViewById(com.netease.epay.sdk.R.id.ll_addcardsecond_verify)
                .setVisibility(activity.needVerify ? View.VISIBLE : View.GONE);
    }

    /** A date picked clears the request for one. */
    void onExpiryDateSet(String expiryDate) {
        // Passing null removes the error that onClick put on the date row.
        activity.tvExpiryDate.setError(null);
    }

    @Override
    public void onClick(View v) {
        // Only a missing date stops the click here; the other rows are sent as typed.
        if (activity.needVerify && TextUtils.isEmpty(activity.expiryDate)) {
            activity.tvExpiryDate.setError("请选择有效期");
            return;
        }
        // The button stays off while the request runs, so a second tap can't send a second SMS.
        // The response turns it back on either way.
        activity.btnNext.setEnabled(false);
        activity.showLoading("");
        // The phone is read once here, so the SMS screen gets the number that was sent even if the
        // field changes meanwhile.
        final String phone = activity.etPhone.getText().toString();
        BaseRequest request = new BaseRequest(true, true);
        request.addParam("cardNo", activity.cardNo);
        request.addParam("bankCode", activity.card.bankCode);
        request.addParam("cardType", activity.card.cardType);
        request.addParam("name", activity.etName.getText().toString());
        request.addParam("certNo", activity.etCertNo.getText().toString());
        request.addParam("mobilePhone", phone);
        if (activity.needVerify) {
            request.addParam("validDate", activity.expiryDate);
            request.addParam("cvv2", activity.etCvv2.getText().toString());
        }
        request.startRequest("sign_card_send_sms.htm", new IOnResponseListener(activity) {
            @Override
            public void response(String respStr) {
                activity.dismissLoading();
                activity.btnNext.setEnabled(true);
                SendSmsResponse response = new SendSmsResponse(respStr);
                if (response.isSuccess()) {
                    ActivityNavigator.startPaySms(activity, 2, response.token, phone);
                } else {
                    // A reply that can't be decoded carries BaseResponse's network-error text
                    // here.
                    ToastUtil.show(activity, response.retDesc);
                }
            }
        });
    }
}
