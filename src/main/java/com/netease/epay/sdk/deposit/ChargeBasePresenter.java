package com.netease.epay.sdk.deposit;

import android.view.View;

import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.ui.view.ChargeView;

/**
 * A withdrawal's confirmation: the amount and what can be withdrawn. pageName is the page the
 * payment goes to; ChargePresenter makes it a charge.
 */
public class ChargeBasePresenter {
    protected ChargeView view;
    public String pageName;

    public ChargeBasePresenter(ChargeView view) {
        this.view = view;
        pageName = "withdraw.htm";
    }

    public void showChargeConfirm(View clickedView) {
        view.showPayPanel(clickedView, "￥" + SessionState.chargeAmount,
                "可提现余额" + SessionState.withdrawableAmount + "元", true, "", false, false);
    }
}
