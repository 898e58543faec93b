package com.netease.epay.sdk.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.netease.epay.sdk.R;

class DiscountViewHolder {
    final TextView title;
    final TextView amount;
    final TextView desc;
    final TextView validity;
    final View chooseIcon;

    DiscountViewHolder(View view) {
        title = (TextView) view.findViewById(R.id.tvDiscountTitle);
        amount = (TextView) view.findViewById(R.id.tvDiscountAmount);
        desc = (TextView) view.findViewById(R.id.tvDiscountDesc);
        validity = (TextView) view.findViewById(R.id.tvDiscountValidity);
        chooseIcon = view.findViewById(R.id.ivDiscountChoose);
    }
}
