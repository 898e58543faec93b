/*
 * Runs the paying screen for a balance payment in two requests: start fetches the order and opens
 * the panel, then each PayingEvent sends the typed password. Every response first dismisses the
 * loading dialog its request opened. It then shows the result, lets the user retype, or ends the
 * SDK flow.
 */
package com.netease.epay.sdk.deposit;

import com.netease.epay.sdk.event.CloseEvent;
import com.netease.epay.sdk.event.PayingEvent;
import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.net.OrderResponse;
import com.netease.epay.sdk.ui.activity.PayFlowController;
import com.netease.epay.sdk.ui.activity.PayingActivity;
import com.netease.epay.sdk.ui.fragment.PayResultFragment;
import com.netease.epay.sdk.util.ActivityUtils;
import com.netease.epay.sdk.util.PasswordEncryptor;
import com.netease.epay.sdk.util.ToastUtil;

/**
 * Pays the host's order (SessionState.idNo, bizType 1 or 802) from the wallet: get_pay_info.htm
 * gives the amount for the pay panel, the pay password goes to pay.htm; a paid order shows
 * PayResultFragment, any other answer ends the flow with the server's code.
 */
public class PayFlow implements PayFlowController {
    private final PayingActivity activity;

    public PayFlow(PayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        activity.showLoading("");
        new BaseRequest(true, true).startRequest("get_pay_info.htm", new IOnResponseListener(activity) {
            @Override
            public void response(String respStr) {
                activity.dismissLoading();
                OrderResponse response = new OrderResponse(respStr);
                if (response.isSuccess()) {
                    // The panel shows the order amount with a yuan sign and no note.
                    activity.showPanel("支付", "￥" + response.orderAmount, "");
                } else {
                    // A failed order lookup ends the flow before any panel is shown.
                    ActivityUtils.exitWithError(activity, response.retcode, response.retdesc);
                }
            }
        });
    }

    @Override
    public void handlePayingEvent(PayingEvent event) {
        activity.showLoading("");
        BaseRequest request = new BaseRequest(true, true);
        request.addParam("payMethod", "balance");
        // The password is only sent encrypted, through PasswordEncryptor.
        request.addParam("payPwd", new PasswordEncryptor().encrypt(event.password));
        request.startRequest("pay.htm", new IOnResponseListener(activity) {
            @Override
            public void response(String respStr) {
                activity.dismissLoading();
                OrderResponse response = new OrderResponse(respStr);
                if (response.isSuccess()) {
                    onPaySucceeded();
                } else if ("060006".equals(response.retcode)) {
                    activity.clearPassword();
                    ToastUtil.show(activity, response.retdesc);
                } else {
                    ActivityUtils.exitWithError(activity, response.retcode, response.retdesc);
                }
            }
        });
    }

    @Override
    public void handleCloseEvent(CloseEvent event) {
        // An event with closed false is ignored; a closed one leaves the SDK with -100.
        if (event.closed) {
            ActivityUtils.exitSdk(activity, "-100", "用户手动退出该业务");
        }
    }

    @Override
    public void onPaySucceeded() {
        // The paid result is shown in PayResultFragment, added under the tag "payresult".
        ActivityUtils.showFragment(PayResultFragment.newInstance(true), "payresult", activity);
    }
}
