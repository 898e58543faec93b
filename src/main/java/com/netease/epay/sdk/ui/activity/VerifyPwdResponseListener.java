package com.netease.epay.sdk.ui.activity;

import com.netease.epay.sdk.net.BaseResponse;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.ui.fragment.ConfirmDialogFragment;
import com.netease.epay.sdk.util.ActivityNavigator;
import com.netease.epay.sdk.util.ToastUtil;

class VerifyPwdResponseListener extends IOnResponseListener {

    final VerifyPwdActivity activity;

    VerifyPwdResponseListener(VerifyPwdActivity activity, BaseActivity callActivity) {
        super(callActivity);
        this.activity = activity;
    }

    @Override
    public void response(String response) {
        BaseResponse baseResponse = new BaseResponse(response);
        if (baseResponse.isSuccess()) {
            // This screen is finished before the reset screen starts.
            activity.finish();
            ActivityNavigator.startResetPwd(activity);
        } else {
            // These two codes get a two-button dialog tagged "verifyPwd"; other failures get a
            // toast. The input is cleared on every failure.
            if ("060006".equals(baseResponse.retCode)
                    || "060007".equals(baseResponse.retCode)) {
                activity.pwdInputView.clear();
                ConfirmDialogFragment dialogFragment = ConfirmDialogFragment
                        .newInstance(baseResponse.retCode, baseResponse.retDesc, "verifyPwd");
                dialogFragment.show(activity.getSupportFragmentManager(),
                        "twoButtonMsg");
            } else {
                activity.pwdInputView.clear();
                ToastUtil.show(activity, baseResponse.retDesc);

            }
        }
    }
}
