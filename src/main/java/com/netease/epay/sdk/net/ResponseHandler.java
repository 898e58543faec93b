package com.netease.epay.sdk.net;

import com.netease.epay.sdk.ui.activity.BaseActivity;

/**
 * The answer to closing the password protection: the manager's box follows a success.
 */
class ResponseHandler extends com.netease.epay.sdk.util.ResponseHandler {
    final VerifyResponseListener listener;

    ResponseHandler(VerifyResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSuccess(BaseActivity activity) {
        listener.owner.activity.onProtectPassVerified(true, response.json.optString("token"));
    }
}
