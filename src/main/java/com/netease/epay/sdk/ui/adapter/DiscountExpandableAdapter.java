/*
 * Expandable list of the user's discounts with up to two groups: red packets first, then coupons.
 * A group is added only when it has items. Group titles act as keys: isRedPacketGroup compares the
 * title at a position, so coupons become group 0 when there are no red packets. Child data comes
 * from the static HongbaoItem and CouponItem stores and from SessionState.accountSummary, while
 * the red-packet counts are captured in the constructor. toggleDiscount flips a red packet's
 * checked state and redraws the list.
 */
package com.netease.epay.sdk.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.model.AccountSummary;
import com.netease.epay.sdk.model.CouponItem;
import com.netease.epay.sdk.model.DiscountItem;
import com.netease.epay.sdk.model.HongbaoItem;
import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.util.ActivityUtils;

import java.util.ArrayList;

/**
 * 优惠页面列表（根据是否有两种折扣显示）
 */
public class DiscountExpandableAdapter extends BaseExpandableListAdapter {

    final String redPacketTitle = "云付红包";
    final String couponTitle = "云付优惠";

    final int redPacketGroup = 0;
    final int couponGroup = 1;

    /**
     * Number of regular red packets from HongbaoItem, read once at construction.
     */
    int redPacketCount;
    /**
     * Set to 1 when accountSummary has any extra red packets and to 0 otherwise. Only the first
     * extra packet appears, as one child after the regular ones.
     */
    int extraRedPacketCount;

    ArrayList groupTitles = new ArrayList<>();

    public DiscountExpandableAdapter() {
        // Without an account summary neither group is added, so the list is empty and both counts
        // stay 0.
        if (SessionState.accountSummary != null) {
            redPacketCount = HongbaoItem.getCount();
            extraRedPacketCount = (SessionState.accountSummary.extraHongbaos != null) && (SessionState.accountSummary.extraHongbaos.size() != 0) ? 1 : 0;
            // For example, 2 regular packets plus extras give 3 children and a red-packet group,
            // while 0 and 0 leave the group out.
            if(redPacketCount+extraRedPacketCount > 0) {
                groupTitles.add(redPacketTitle);
            }
            if(CouponItem.getCount() > 0) {
                groupTitles.add(couponTitle);
            }
        }
    }

    /**
     * view is the tapped child row. The new checked state is the opposite of the choose icon's
     * enabled state, because getChildView enables that icon exactly when the item is checked. Taps
     * in the coupon group change nothing.
     */
    public void toggleDiscount(View view, int groupPos, int childPos) {
        if (isRedPacketGroup(groupPos)) {
            final ImageView discount = view.findViewById(R.id.ivDiscountChoose);
            // Children below redPacketCount are regular packets; the child after them is the first
            // extra packet.
            if(childPos < redPacketCount){
                HongbaoItem.setChecked(childPos, !discount.isEnabled()); // 普通红包
            }else{
                ((HongbaoItem) SessionState.accountSummary.extraHongbaos.get(0)).checked = !discount.isEnabled(); // 额外红包
            }
            // Redraws the list so the choose icon follows the new checked state.
            notifyDataSetChanged();
        }
    }

    boolean isRedPacketGroup(int groupPos) {
        // Matching by title stays correct whichever groups exist, but groupPos must be a valid
        // index into groupTitles.
        return groupTitles.get(groupPos).equals(redPacketTitle);
    }

    @Override
    public Object getChild(int groupPos, int childPos) {
        //红包组
        if (isRedPacketGroup(groupPos)) {
            // Children below redPacketCount come from HongbaoItem. The single child after them
            // is the first extra red packet.
            return childPos<redPacketCount ? HongbaoItem.getItem(childPos) : SessionState.accountSummary.extraHongbaos.get(0);
        } else {//优惠码组
            return CouponItem.getItem(childPos);
        }
    }

    @Override
    public long getChildId(int groupPos, int childPos) {
        return childPos;
    }

    @Override
    public int getChildType(int groupPos, int childPos) {
        //红包组显示可用状态功能
        if (isRedPacketGroup(groupPos)) {
            // Type 0 uses the red-packet layout with a choose icon, and type 1 uses the coupon
            // layout.
            return 0;
        } else {//优惠码组不显示可用内容
            return 1;
        }
    }

    @Override
    public int getChildTypeCount() {
        // Must equal the number of distinct values getChildType returns, so that recycled views
        // always match their layout.
        return 2;
    }

    @Override
    public View getChildView(int groupPos, int childPos, boolean isLastChild, View view, ViewGroup viewGroup) {
        int type = getChildType(groupPos, childPos);
        DiscountViewHolder holder;
        // A recycled view already has the right layout, because the list recycles by child type.
        if (view == null) {
            if (type == 0) {
                //红包的列表项布局
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.epaysdk_item_redpaper, null);
            } else if (type == 1) {
                //优惠码列表项布局
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.epaysdk_item_coupon, null);
            }
            holder = new DiscountViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (DiscountViewHolder) view.getTag();
        }
        Object child = getChild(groupPos, childPos);
        if (type == 0) {
            // With redPacketCount 2, for example, child 2 is the extra packet and is read through
            // the other branch.
            boolean isRedPacket = childPos<redPacketCount;
            // The extra child is read both as DiscountItem here and as HongbaoItem for the
            // choose icon, so it must be an instance of both.
            holder.title.setText(isRedPacket ? ((HongbaoItem) child).title : ((DiscountItem) child).title);
            holder.amount.setText(ActivityUtils.formatAmount(57, isRedPacket ? ((HongbaoItem) child).amount.toString() :
                    ((DiscountItem) child).amount.toString(), 28, 14));
            holder.desc.setText(isRedPacket ? ((HongbaoItem) child).desc : ((DiscountItem) child).desc);
            holder.validity.setText(isRedPacket ? ((HongbaoItem) child).validity : ((DiscountItem) child).validity);
            // The icon's enabled state mirrors the checked flag, and toggleDiscount reads that
            // state back.
            holder.chooseIcon.setEnabled(isRedPacket ? HongbaoItem.isChecked(childPos) : ((HongbaoItem) SessionState.accountSummary.extraHongbaos.get(0)).checked);
        } else {
            holder.title.setText(((CouponItem) child).title);
            // Coupon rows hide the amount field.
            holder.amount.setVisibility(View.GONE);
            // An empty description hides the row. VISIBLE is set again for a row recycled from a
            // hidden one.
            if (TextUtils.isEmpty(((CouponItem) child).desc)) {
                holder.desc.setVisibility(View.GONE);
            } else {
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(((CouponItem) child).desc);
            }
            holder.validity.setText(((CouponItem) child).validity);
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPos) {
        // The red-packet group counts regular packets plus at most one extra, while the coupon
        // group uses the live CouponItem count.
        return isRedPacketGroup(groupPos) ? redPacketCount+extraRedPacketCount : CouponItem.getCount();
    }

    @Override
    public Object getGroup(int groupPos) {
        return groupTitles.get(groupPos);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPos) {
        return groupPos;
    }

    @Override
    public View getGroupView(int groupPos, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Group headers are reused when given; only the texts and arrow are rewritten.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.epaysdk_view_discount_parent, null, false);
        }
        TextView tvType = view.findViewById(R.id.tv_discount_type);
        TextView tvAmount = view.findViewById(R.id.tv_discount_amount);
        tvType.setText((String) groupTitles.get(groupPos));
        if (isRedPacketGroup(groupPos)) {
            // The red-packet header shows the AccountSummary total. The coupon header shows the
            // first coupon's amount, and that first coupon exists because the group is added only
            // when CouponItem.getCount() is above 0.
            tvAmount.setText("-￥" + AccountSummary.getHongbaoAmount());
        } else {
            tvAmount.setText("-￥" + CouponItem.getItem(0).amount);
        }
        ImageView ivdrop = view.findViewById(R.id.ivdrop);
        // The up arrow is shown while the group is open.
        ivdrop.setImageResource(isExpanded ? R.drawable.epaysdk_icon_up : R.drawable.epaysdk_icon_down);

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPos, int childPos) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which stay stable because the groups and red-packet counts are fixed
        // at construction.
        return true;
    }
}
