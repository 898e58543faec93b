/*
 * Opens a confirmation dialog, titled with the card's display name, that asks whether to unbind
 * the card shown on the card detail screen.
 */
package com.netease.epay.sdk.ui.activity;

import android.view.View;

import com.netease.epay.sdk.ui.fragment.ConfirmDialogFragment;

class CancelCardClickListener implements View.OnClickListener {

    final WalletBankCardDetailActivity activity;
    CancelCardClickListener(WalletBankCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog carries the key "cancelCard_confirm", which is separate from the fragment tag
        // used when it is shown.
        ConfirmDialogFragment confirm = ConfirmDialogFragment.newInstance(activity.bankCard.getDisplayName(), "是否确定解绑该银行卡？", "cancelCard_confirm");
        confirm.show(activity.getSupportFragmentManager(), "cancel_card");
    }
}
