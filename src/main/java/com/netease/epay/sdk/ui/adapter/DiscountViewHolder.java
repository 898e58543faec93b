/*
 * Looks up the five views of one discount row once, in the constructor, and keeps them in final
 * fields for later binding.
 */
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

    /**
     * view must come from a layout holding all five ids; findViewById returns null for a missing
     * id, leaving that field null.
     */
    DiscountViewHolder(View view) {
        title = view.findViewById(R.id.tvDiscountTitle);
        amount = view.findViewById(R.id.tvDiscountAmount);
        desc = view.findViewById(R.id.tvDiscountDesc);
        validity = view.findViewById(R.id.tvDiscountValidity);
        chooseIcon = view.findViewById(R.id.ivDiscountChoose);
    }
}
