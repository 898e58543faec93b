/*
 * Presenter for the charge.htm page; its confirm step opens the pay panel showing the yuan sign
 * plus SessionState.chargeAmount, with the other panel options empty or false.
 */
package com.netease.epay.sdk.deposit;

import android.view.View;

import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.ui.view.ChargeView;

public class ChargePresenter extends ChargeBasePresenter{

    public ChargePresenter(ChargeView view) {
        super(view);
        pageName = "charge.htm";

    }

    @Override
    public void showChargeConfirm(View clickedView) {
        view.showPayPanel(clickedView, "￥" + SessionState.chargeAmount, "", false, "", false, false);
    }
}
