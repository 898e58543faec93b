/*
 * Lists the payment methods held in BankCardInfo's static accessors, looked up by position, so the
 * adapter keeps no data of its own. Each row shows the method name, a description and an icon. The
 * description is chosen by SdkConfig.payMode and by whether the method is available. Unavailable
 * methods are dimmed, have their title disabled and hide the check icon. Rows reuse recycled views
 * through a PayMethodHolder stored in each view's tag.
 */
package com.netease.epay.sdk.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.util.ActivityUtils;

/**
 * 选择支付方式的适配器
 */
public class PayMethodAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    public PayMethodAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Read from BankCardInfo on every call, so notifyDataSetChanged picks up changes to that
        // static data.
        return BankCardInfo.getPayMethodCount();
    }

    @Override
    public Object getItem(int position) {
        return BankCardInfo.getPayMethod(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayMethodHolder holder;
        // Views are inflated and looked up once. Recycled rows fetch their cached holder from the
        // tag.
        if (convertView == null) {
            holder = new PayMethodHolder(this);
            convertView = inflater.inflate(R.layout.epaysdk_item_paymensts, null);
            holder.titleView = convertView.findViewById(R.id.tvPayMethodCardTitle);
            holder.msgView = convertView.findViewById(R.id.tvPayMethodCardMsg);
            holder.checkedIcon = convertView.findViewById(R.id.iv_paymentitem_checked);
            holder.icon = convertView.findViewById(R.id.ivIcon);
            convertView.setTag(holder);
        } else {
            holder = (PayMethodHolder) convertView.getTag();
        }

        String title = BankCardInfo.getMethodName(position);
        boolean isAvailable = BankCardInfo.isMethodAvailable(position);
        String desc;
        // In pay mode 2, an available method shows its discount text. In any other mode, it shows
        // its available description. An unavailable method shows the default description in both
        // modes.
        if (SdkConfig.payMode == 2) {// 充值
            if(isAvailable){
               desc = BankCardInfo.getDiscountText(position);
            } else {
                desc = BankCardInfo.getDefaultDesc(position);
            }
        } else {
            if (isAvailable) {
                desc = BankCardInfo.getAvailableDesc(position);
            } else {
                desc = BankCardInfo.getDefaultDesc(position);
            }
        }

        holder.titleView.setText(title);
        holder.msgView.setText(desc);
        holder.checkedIcon.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        // An empty description hides the message line.
        holder.msgView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        holder.titleView.setEnabled(isAvailable);
        String iconCode = BankCardInfo.getIconCode(position);
        holder.icon.setImageResource(ActivityUtils.getBankIcon(parent.getContext(), iconCode));
        // An alpha of 110 out of 255 dims the icon of an unavailable method.
        holder.icon.setAlpha(isAvailable ? 255 : 110);
        return convertView;
    }
}
