/*
 * Keeps the card text and check icon views of one BankCardAdapter row, together with the adapter
 * that created it.
 */
package com.netease.epay.sdk.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row of BankCardAdapter.
 */
class BankCardViewHolder {
    final BankCardAdapter adapter;
    TextView cardInfo;
    ImageView checkIcon;

    BankCardViewHolder(BankCardAdapter adapter) {
        this.adapter = adapter;
    }
}
