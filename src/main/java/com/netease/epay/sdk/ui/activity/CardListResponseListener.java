/*
 * Handles the bank card list reply for the card list screen. It hides the loading view, then
 * either fills and redraws the adapter or toasts the error.
 */
package com.netease.epay.sdk.ui.activity;

import com.netease.epay.sdk.net.CardListResponse;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.util.ToastUtil;

class CardListResponseListener extends IOnResponseListener {

    final WalletBankCardListActivity activity;
    CardListResponseListener(WalletBankCardListActivity activity){
        this.activity=activity;
    }

    @Override
    public void response(String response) {
        activity.dismissLoading();

        CardListResponse csResponse=new CardListResponse(response);
        if (csResponse.isSuccess()) {
            activity.adapter.setItems(csResponse.cardList);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(activity, csResponse.errorMessage);
        }
        // The flag is cleared even on failure, so onResume will not reload the list until an event
        // sets the flag again.
        activity.needRefresh = false;
    }
}
