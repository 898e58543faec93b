/*
 * Restarts the account detail request on a pull-to-refresh gesture, first setting
 * AccountDetailActivity's static needRequest flag, then calling requestDetail on the held
 * activity.
 */
package com.netease.epay.sdk.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AccountDetailActivity activity;

    RefreshListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        AccountDetailActivity.needRequest = true;
        activity.requestDetail();
    }
}
