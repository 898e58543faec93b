/*
 * Handles the reply to the request the pay manager sends when its protection box is checked. On
 * success it unchecks that box, otherwise it toasts the error; loading is hidden first in both
 * cases.
 */
package com.netease.epay.sdk.ui.activity;

import com.netease.epay.sdk.net.BaseResponse;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.util.ToastUtil;

class PwdStatusResponseListener extends IOnResponseListener {

    final WalletPayManagerActivity activity;
    PwdStatusResponseListener(WalletPayManagerActivity activity){
        this.activity=activity;
    }

    @Override
    public void response(String response) {
        activity.dismissLoading();
        BaseResponse baseResponse=new BaseResponse(response);
        if (baseResponse.isSuccess()) {
            activity.genStatusBox.setChecked(false);
        } else {
            ToastUtil.show(activity, baseResponse.errorMessage);
        }
    }
}
