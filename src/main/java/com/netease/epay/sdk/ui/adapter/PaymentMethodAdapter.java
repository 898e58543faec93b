/*
 * Lists the ways to receive funds. Row 0 is the account balance and each later row is a bank card
 * from BankCardInfo, so a card's index is its row minus 1. Each row shows a title and an icon
 * resolved by name, plus a check icon when usable or an explanatory message when not. Values are
 * read from the static BalanceInfo and BankCardInfo on every getView call, so refreshing the list
 * picks up changes.
 */
package com.netease.epay.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.model.BalanceInfo;
import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.util.ActivityUtils;

/**
 * 入账方式适配器
 */
public class PaymentMethodAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    public PaymentMethodAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One extra row for the balance, so 3 cards give 4 rows.
        return BankCardInfo.cardCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; callers map row 0 to the balance and other rows to a card
        // index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convert, ViewGroup parent) {
        PaymentViewHolder holder;
        if (convert == null) {
            holder = new PaymentViewHolder(this);
            convert = inflater.inflate(R.layout.epaysdk_item_paymensts, null);
            holder.title = convert.findViewById(R.id.tvPayMethodCardTitle);
            holder.message = convert.findViewById(R.id.tvPayMethodCardMsg);
            holder.checkIcon = convert.findViewById(R.id.iv_paymentitem_checked);
            holder.icon = convert.findViewById(R.id.ivIcon);
            convert.setTag(holder);
        } else {
            holder = (PaymentViewHolder) convert.getTag();
        }
        String title, msg;
        boolean isUseable;
        if (pos == 0) {
            title = BalanceInfo.getTitle();
            msg = BalanceInfo.getMessage();
            isUseable = BalanceInfo.isUsable();
        } else {
            // Row 2, for example, reads card index 1.
            title = BankCardInfo.getTitle(pos - 1);
            msg = BankCardInfo.getMessage(pos - 1);
            isUseable = BankCardInfo.isUsable(pos - 1);
        }
        holder.title.setText(title);
        holder.message.setText(msg);
        // A usable row shows the check and hides the message; an unusable row does the reverse and
        // also disables its title.
        holder.checkIcon.setVisibility(isUseable ? View.VISIBLE : View.GONE);
        holder.message.setVisibility(isUseable ? View.GONE : View.VISIBLE);
        holder.title.setEnabled(isUseable);
        // The balance row uses the icon name "balance", and each card uses its own icon name;
        // ActivityUtils.getIconResId turns the name into a resource id.
        String name = pos == 0 ? "balance" : BankCardInfo.getIconName(pos - 1);
        holder.icon.setImageResource(ActivityUtils.getIconResId(parent.getContext(), name));
        // 255 is fully opaque, and unusable rows are dimmed to 110 out of 255.
        holder.icon.setAlpha(isUseable ? 255 : 110);
        return convert;
    }

}
