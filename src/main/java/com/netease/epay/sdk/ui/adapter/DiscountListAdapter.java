/*
 * Flat, read-only list of red packets for the discount page. Positions below redPacketCount come
 * from HongbaoItem, and later positions come from SessionState.accountSummary.extraHongbaos,
 * offset by redPacketCount. Every row uses the red-packet layout with its choose icon hidden.
 */
package com.netease.epay.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.model.DiscountItem;
import com.netease.epay.sdk.model.HongbaoItem;
import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.util.ActivityUtils;

public class DiscountListAdapter extends BaseAdapter {

    /**
     * Both counts are read once at construction, so later changes to HongbaoItem or DiscountItem
     * are not reflected.
     */
    int redPacketCount = HongbaoItem.getCount();
    int couponCount = DiscountItem.getCount();

    @Override
    public int getCount() {
        // Row count is the sum of the two captured counts; 2 and 1, for example, give 3 rows.
        return redPacketCount + couponCount;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a packet; row data is looked up by index in getView.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscountViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.epaysdk_item_redpaper, null);
            holder = new DiscountViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DiscountViewHolder) convertView.getTag();
        }
        // 优惠页面没有红包的可用性选项
        holder.chooseIcon.setVisibility(View.GONE);
        // 红包列表和打折列表组成
        HongbaoItem hongbao;
        if (position < redPacketCount) {
            hongbao = HongbaoItem.getItem(position);
        } else {
            // With redPacketCount 3, for example, position 4 reads extraHongbaos index 1.
            hongbao = (HongbaoItem) SessionState.accountSummary.extraHongbaos.get(position - redPacketCount);
        }

        holder.title.setText(hongbao.title);
        holder.amount.setText(ActivityUtils.formatAmount(57, hongbao.amount.toString(), 28, 14));
        holder.desc.setText(hongbao.desc);
        holder.validity.setText(hongbao.validity);
        return convertView;
    }

}
