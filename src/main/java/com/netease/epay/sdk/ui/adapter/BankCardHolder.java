package com.netease.epay.sdk.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class BankCardHolder {
    final BankCardAdapter2 adapter;
    ImageView iconView;
    TextView bankNameView;
    TextView bankNumView;
    TextView bankTypeView;
    ViewGroup containerView;

    BankCardHolder(BankCardAdapter2 adapter) {
        this.adapter = adapter;
    }
}
