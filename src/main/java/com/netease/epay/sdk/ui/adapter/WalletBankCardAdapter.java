/*
 * Shows a list of BankCardInfo entries as coloured card tiles. The list reference can be swapped
 * with setItems, and a null list shows no rows. Each tile gets a bank icon from bankCode, the bank
 * name, a formatted card type, a masked number ending in cardNo, and a rounded background taken
 * from bgColor. Row views are reused through a BankCardHolder kept in the view's tag.
 */
package com.netease.epay.sdk.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.util.ActivityUtils;

import java.util.ArrayList;

public class WalletBankCardAdapter extends BaseAdapter{
    private ArrayList items = null;
    LayoutInflater inflater = null;

    public WalletBankCardAdapter(Context context, ArrayList bankCardList) {
        this.items = bankCardList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged. The caller must call it for
     * the list to redraw.
     */
    public void setItems(ArrayList bankCardList){
        this.items = bankCardList;
    }



    @Override
    public int getCount() {
        // A null list counts as 0 rows.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null instead of throwing.
        return this.items != null && this.items.size() > position ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCardInfo cardInfo = (BankCardInfo) items.get(position);
        // A null entry skips all binding and returns convertView as it was passed in.
        if (cardInfo != null) {
            BankCardHolder bankCardHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.epaysdk_item_wallet_bankcard, null);
                bankCardHolder = new BankCardHolder(this);
                bankCardHolder.iconView = convertView.findViewById(R.id.iv_bank_icon);
                bankCardHolder.bankNameView = convertView.findViewById(R.id.tv_bank_name);
                bankCardHolder.bankNumView = convertView.findViewById(R.id.tv_bank_num);
                bankCardHolder.bankTypeView = convertView.findViewById(R.id.tv_bank_type);
                bankCardHolder.containerView = convertView.findViewById(R.id.rl_item_bankcard);
                convertView.setTag(bankCardHolder);
            } else {
                bankCardHolder = (BankCardHolder) convertView.getTag();
            }
            bankCardHolder.iconView.setImageResource(ActivityUtils.getBankIcon(parent.getContext(), cardInfo.bankCode));
            bankCardHolder.bankNameView.setText(cardInfo.bankName);
            bankCardHolder.bankTypeView.setText(BankCardInfo.formatCardType(cardInfo.cardType));
            // Only the card-number tail is shown. For example, cardNo "1234" gives "****  ****
            // ****  1234".
            bankCardHolder.bankNumView.setText(String.format("****  ****  ****  %s", cardInfo.cardNo));
            GradientDrawable gd = new GradientDrawable();
            // An empty bgColor falls back to "#ff5b5b". Otherwise "#" is prepended, so "3366cc"
            // becomes "#3366cc". Color.parseColor throws on text that is not a valid hex colour.
            if (TextUtils.isEmpty(cardInfo.bgColor)){
                gd.setColor(Color.parseColor("#ff5b5b"));
            } else {
                gd.setColor(Color.parseColor("#" + cardInfo.bgColor));
            }
            // A fresh drawable is built for each bind, so reused rows never share a colour. The
            // corners are rounded by 10 pixels.
            gd.setCornerRadius(10f);
            bankCardHolder.containerView.setBackgroundDrawable(gd);
        }
        return convertView;
    }
}
