/*
 * Handles the order-status query sent when the web screen closes. It hides loading and ends the
 * screen with success, with the user-cancel code "-100", or with the server's own error code and
 * message.
 */
package com.netease.epay.sdk.ui.activity;

import com.netease.epay.sdk.net.CloseOrderResponse;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.util.ActivityUtils;

class CloseOrderResponseListener extends IOnResponseListener {

    final WebActivity activity;
    CloseOrderResponseListener(WebActivity activity) {
        this.activity= activity;
    }

    @Override
    public void response(String response) {
        activity.dismissLoading();

        CloseOrderResponse coResponse=new CloseOrderResponse(response);
        if (coResponse.isFinished()) {
            ActivityUtils.exitWithSuccess(activity);
        } else if (coResponse.isUserCancel()) {
            ActivityUtils.exitWithError(activity, "-100", "用户手动退出该业务");
        } else {
            ActivityUtils.exitWithError(activity, coResponse.errorCode, coResponse.errorMessage);
        }
        // Clearing the request lets a later close call start a new query; while the field is set,
        // close ignores repeated taps.
        activity.closeRequest = null;
    }
}
