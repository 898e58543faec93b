/*
 * Reacts to a password reset reply through ResponseHandler hooks. onSuccess toasts, routes by
 * SdkConfig.bizType and then records that type as lastBizType. postResult posts a ResultEvent with
 * action 11 carrying the reply's code and description. Neither hook uses its activity argument;
 * onSuccess works through parent.activity.
 */
package com.netease.epay.sdk.ui.activity;

import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.event.CloseEvent;
import com.netease.epay.sdk.event.ResultEvent;
import com.netease.epay.sdk.util.ActivityUtils;
import com.netease.epay.sdk.util.ResponseHandler;
import com.netease.epay.sdk.util.ToastUtil;

import de.greenrobot.event.EventBus;

class ResetPwdResultCallback extends ResponseHandler {

    final ResetPwdResponseListener parent;

    ResetPwdResultCallback(ResetPwdResponseListener parent) {
        this.parent = parent;
    }

    /**
     * After a successful reset, the next step depends on SdkConfig.bizType.
     */
    @Override
    protected void onSuccess(BaseActivity activity) {
        ToastUtil.show(parent.activity, "支付密码设置成功");
        switch (SdkConfig.bizType) {
            case 1:
            case 2:
            case 3:
            case 802:
                // When pwdLocked is set, even a successful reset ends the flow with error 060007
                // instead of continuing the payment.
                if (parent.activity.pwdLocked) {
                    ActivityUtils.exitWithError(parent.activity, "060007", "密码错误次数过多");
                } else {
                    // Loading is shown before continuePay, and this screen is not finished here.
                    parent.activity.showLoading("");
                    ActivityUtils.continuePay(parent.activity);
                }
                break;
            case 901:
                // A successful CloseEvent is posted before the SDK exits.
                CloseEvent msg = new CloseEvent();
                msg.success = true;
                EventBus.getDefault().post(msg);
                ActivityUtils.exitSdk(parent.activity);
                break;
            default:
                // Wallet mode posts a successful CloseEvent and closes only this screen; otherwise
                // the whole SDK exits.
                if (SdkConfig.walletMode) {
                    EventBus.getDefault().post(new CloseEvent(true));
                    parent.activity.finish();
                } else {
                    ActivityUtils.exitSdk(parent.activity);
                }
                break;
        }
        // Recorded after every branch, so a later postResult can see that the previous type was
        // 903.
        SdkConfig.lastBizType = SdkConfig.bizType;
    }

    @Override
    public void postResult(BaseActivity activity) {
        ResultEvent event = new ResultEvent();
        event.action = 11;
        // resultType is 2 only for these current types or a previous 903; otherwise it keeps
        // ResultEvent's default.
        if (SdkConfig.bizType == 902 || SdkConfig.bizType == 901 || SdkConfig.bizType == 903 || SdkConfig.lastBizType == 903) {
            event.resultType = 2;
        }
        event.message = response.retDesc;
        event.errorMessage = response.retDesc;
        event.errorCode = response.retCode;
        EventBus.getDefault().post(event);
    }
}
