package com.netease.epay.sdk.ui.activity;

import android.view.View;

class DepositWithdrawClickListener implements View.OnClickListener {

    final DepositWithdrawActivity activity;

    DepositWithdrawClickListener(DepositWithdrawActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards every confirm tap with the amount to the presenter; the clicked view is not used.
     */
    @Override
    public void onClick(View view) {
        activity.presenter.submitAmount(activity.amountInput.getText().toString());
    }
}
