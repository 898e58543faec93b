/*
 * Acts both as the paying screen's controller and as the views its presenter and PasswordVerifier
 * talk back to, so one object links panel, password check and payment request. start shows the
 * confirmation and a typed password goes to the verifier. submitPay sends the built params to the
 * presenter's page, then opens the SMS step or shows the error. bizType is read once, so later
 * changes to SdkConfig do not switch a flow already running.
 */
package com.netease.epay.sdk.deposit;

import android.app.Activity;
import android.view.View;

import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.event.CloseEvent;
import com.netease.epay.sdk.event.PayingEvent;
import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.net.OrderResponse;
import com.netease.epay.sdk.ui.activity.AccountDetailActivity;
import com.netease.epay.sdk.ui.activity.PayFlowController;
import com.netease.epay.sdk.ui.activity.PayingActivity;
import com.netease.epay.sdk.ui.view.ChargeVerifyView;
import com.netease.epay.sdk.ui.view.ChargeView;
import com.netease.epay.sdk.util.ActivityNavigator;
import com.netease.epay.sdk.util.ActivityUtils;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * A charge (bizType 2) or withdrawal (3) of SessionState.chargeAmount with the chosen card: the
 * pay panel, the pay password (PasswordVerifier), the payment page (charge.htm / withdraw.htm),
 * then the SMS step; a confirmed charge ends with success, a withdrawal on WithdrawSuccActivity.
 */
public class RechargeFlow implements PayFlowController, ChargeView, ChargeVerifyView {
    private final PayingActivity activity;
    private final int bizType;
    /**
     * Supplies pageName: ChargePresenter for a charge, the withdraw.htm base for every other
     * bizType.
     */
    private final ChargeBasePresenter presenter;
    private final PasswordVerifier verifier;
    private BaseRequest request;

    public RechargeFlow(PayingActivity activity) {
        this.activity = activity;
        bizType = SdkConfig.bizType;
        presenter = bizType == 2 ? new ChargePresenter(this) : new ChargeBasePresenter(this);
        verifier = new PasswordVerifier(this);
    }

    @Override
    public void start() {
        // No view was clicked, so the confirmation gets a null anchor.
        presenter.showChargeConfirm(null);
    }

    @Override
    public void showPayPanel(View anchor, String amount, String note, boolean showNote, String tip, boolean showTip,
                             boolean fingerprint) {
        // Only the title, amount and optional note reach the panel; the tip and fingerprint flags
        // are dropped here.
        activity.showPanel(bizType == 2 ? "充值" : "提现", amount, showNote ? note : "");
    }

    @Override
    public void handlePayingEvent(PayingEvent event) {
        verifier.verifyPassword(event.password);
    }

    @Override
    public void handleCloseEvent(CloseEvent event) {
        if (event.closed) {
            ActivityUtils.exitSdk(activity, "-100", "用户手动退出该业务");
        }
    }

    @Override
    public void onPaySucceeded() {
        // the wallet changed: an open wallet home asks for it again when it is back in front
        AccountDetailActivity.needRequest = true;
        if (bizType == 3) {
            // Set before the success screen starts so it can show that card.
            SdkConfig.withdrawCardIndex = SdkConfig.selectedCardIndex;
            ActivityNavigator.startWithdrawSucc(activity);
            // Finishing the paying screen keeps Back from returning to a spent payment.
            activity.finish();
        } else {
            ActivityUtils.exitWithSuccess(activity);
        }
    }

    @Override
    public void showLoading(String content) {
        activity.showLoading(content);
    }

    @Override
    public void hideLoading() {
        activity.dismissLoading();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /** The answer carries the SMS step's token; a withdrawal's also when it reaches the card. */
    @Override
    public void submitPay(JSONObject params) {
        showLoading("");
        // the answer's finishTimeDesc lands on this card (OrderResponse)
        SdkConfig.orderKey = BankCardInfo.getKey(SdkConfig.selectedCardIndex);
        request = new BaseRequest(true, true);
        // Every key the caller built, such as those from PasswordResultHandler, is copied into the
        // request unchanged.
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            request.addParam(key, params.opt(key));
        }
        request.startRequest(presenter.pageName, new IOnResponseListener(activity) {
            @Override
            public void response(String respStr) {
                hideLoading();
                OrderResponse response = new OrderResponse(respStr);
                if (response.isSuccess()) {
                    // SMS mode 1 confirms a charge and 3 a withdrawal; the answer's token and
                    // phone go with it.
                    ActivityNavigator.startPaySms(activity, bizType == 2 ? 1 : 3, response.json.optString("token"),
                            response.json.optString("phone"));
                } else {
                    // A refused payment keeps the flow open: the password is cleared and only the
                    // server's message is shown.
                    activity.clearPassword();
                    ActivityUtils.showError(response.retdesc, "onlyMsg", activity);
                }
            }
        });
    }
}
