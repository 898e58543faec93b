/*
 * Receives the reply of the second add-card step, hides the loading view, stores whether further
 * verification is needed and asks the presenter to refresh.
 */
package com.netease.epay.sdk.ui.activity;

import com.netease.epay.sdk.net.AddCardSecondResponse;
import com.netease.epay.sdk.net.IOnResponseListener;

class AddCardSecondResponseListener extends IOnResponseListener {

    final AddCardSecondActivity activity;

    AddCardSecondResponseListener(AddCardSecondActivity activity){
        this.activity=activity;
    }

    @Override
    public void response(String response) {
        activity.dismissLoading();

        AddCardSecondResponse ascResponse=new AddCardSecondResponse(response);
        if (ascResponse.isSuccess()) {
            activity.needVerify = ascResponse.needVerify;
            activity.presenter.refresh();
        } else {
            activity.needVerify = true;
            activity.presenter.refresh();
        }
    }
}
