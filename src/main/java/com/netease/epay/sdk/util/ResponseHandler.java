package com.netease.epay.sdk.util;

import com.netease.epay.sdk.net.BaseResponse;
import com.netease.epay.sdk.ui.activity.BaseActivity;
import com.netease.epay.sdk.ui.dialog.ErrorMessages;
import com.netease.epay.sdk.ui.fragment.ConfirmDialogFragment;

/**
 * Handles a reply on a screen: on success postResult, for the flow as the reply found it, then
 * onSuccess, whose exits end the flow; otherwise the error in a dialog (errorTitle; errorTag names
 * what its buttons do, null for the one-button dialog).
 */
public class ResponseHandler {
    protected BaseResponse response;

    public void handle(BaseResponse response, BaseActivity activity, String errorTitle, String errorTag) {
        this.response = response;
        if (response.isSuccess()) {
            postResult(activity);
            onSuccess(activity);
        } else {
            String tag = errorTag == null ? "onlyMsg" : errorTag;
            ActivityUtils.showFragment(ConfirmDialogFragment.newInstance(errorTitle,
                    ErrorMessages.getMessage(response.retCode, response.retDesc), tag), tag, activity);
        }
    }

    protected void onSuccess(BaseActivity activity) {
    }

    /** The result for the host. */
    public void postResult(BaseActivity activity) {
    }
}
