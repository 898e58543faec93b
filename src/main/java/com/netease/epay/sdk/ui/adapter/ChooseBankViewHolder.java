/*
 * Keeps the bank name and check icon views of one BankChooseAdapter row, together with the adapter
 * that created it.
 */
package com.netease.epay.sdk.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row of BankChooseAdapter.
 */
class ChooseBankViewHolder {
    final BankChooseAdapter adapter;
    TextView bankName;
    ImageView checkIcon;

    ChooseBankViewHolder(BankChooseAdapter adapter) {
        this.adapter = adapter;
    }
}
