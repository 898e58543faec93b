/*
 * Parses the card list reply for ForgetPwdHomeActivity after dismissing its loading dialog. A
 * successful reply with at least one card shows the list through a new BankCardAdapter. A
 * successful reply whose list is null or empty starts adding a card and closes this screen.
 * Failures either show an error dialog or toast the description and go back.
 */
package com.netease.epay.sdk.ui.activity;

import com.netease.epay.sdk.net.CardListResponse;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.ui.adapter.BankCardAdapter;
import com.netease.epay.sdk.ui.dialog.ErrorMessages;
import com.netease.epay.sdk.util.ActivityUtils;
import com.netease.epay.sdk.util.ToastUtil;

class ForgetPwdHomeResponseListener extends IOnResponseListener {

    final ForgetPwdHomeActivity activity;

    ForgetPwdHomeResponseListener(ForgetPwdHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void response(String response) {
        activity.dismissLoading();
        CardListResponse cardListResponse = new CardListResponse(response);
        if (cardListResponse.isSuccess()) {
            if (cardListResponse.cardList != null
                    && cardListResponse.cardList.size() > 0) {
                activity.showCardList(true);
                activity.adapter = new BankCardAdapter(activity,
                        cardListResponse.cardList);
                activity.cardListView.setAdapter(activity.adapter);
            } else {
                activity.startAddCard();
                activity.finish();
            }
        } else {
            // Only this code keeps the user on the screen, with an error built from ErrorMessages.
            // Any other failure leaves through onBackPressed.
            if ("060023".equals(cardListResponse.retCode)) {
                ActivityUtils.showError(ErrorMessages.getMessage(cardListResponse.retCode,
                        cardListResponse.retDesc), "onlyMsg", activity);
            } else {
                ToastUtil.show(activity, cardListResponse.retDesc);
                activity.onBackPressed();
            }
        }
    }
}
