/*
 * Fills RedPaperActivity's discount list once its request returns, after dismissing loading. On
 * success, a positive combined count shows mListView with a new DiscountListAdapter and hides the
 * empty view; a count of zero shows the empty view. A failed reply toasts the description and
 * shows the empty view.
 */
package com.netease.epay.sdk.ui.activity;

import android.view.View;

import com.netease.epay.sdk.model.DiscountItem;
import com.netease.epay.sdk.model.HongbaoItem;
import com.netease.epay.sdk.net.RedPaperResponse;
import com.netease.epay.sdk.ui.adapter.DiscountListAdapter;
import com.netease.epay.sdk.util.ToastUtil;
import com.netease.epay.sdk.net.IOnResponseListener;

class RedPaperResponseListener extends IOnResponseListener {
    final RedPaperActivity activity;

    RedPaperResponseListener(RedPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void response(String response) {
        activity.dismissLoading();
        RedPaperResponse discountResponse = new RedPaperResponse(response);
        if (discountResponse.isSuccess()) {
            // The count comes from static counters on HongbaoItem and DiscountItem, not from
            // fields of discountResponse, and the adapter takes no arguments either.
            int count = HongbaoItem.getCount() + DiscountItem.getCount();
            if (count > 0) {
                // Both visibilities are set together so only the list is visible.
                activity.mEmptyView.setVisibility(View.GONE);
                activity.mListView.setVisibility(View.VISIBLE);
                activity.mListView.setAdapter(new DiscountListAdapter());
            } else {
                // mListView's visibility is not touched here, so it keeps the state it already
                // had.
                activity.mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.show(activity, discountResponse.retDesc);
            activity.mEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
