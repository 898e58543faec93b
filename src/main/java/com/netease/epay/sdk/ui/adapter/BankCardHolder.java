/*
 * Caches the five views of one WalletBankCardAdapter row; getView fills them on first inflation
 * and stores the holder as the row's tag, so recycled rows skip the lookups.
 */
package com.netease.epay.sdk.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class BankCardHolder {
    final WalletBankCardAdapter adapter;
    ImageView iconView;
    TextView bankNameView;
    TextView bankNumView;
    TextView bankTypeView;
    ViewGroup containerView;

    BankCardHolder(WalletBankCardAdapter adapter) {
        this.adapter = adapter;
    }
}
