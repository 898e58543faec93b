/*
 * A balance query bound to the recharge result screen. When loading starts, it clears the stored
 * balance and hides the balance views behind the loading text.
 */
package com.netease.mpay;

import android.app.Activity;
import android.view.View;

import com.netease.mpay.task.BalanceQueryTask;
import com.netease.mpay.task.base.QueryCallback;

class RechargeBalanceTask extends BalanceQueryTask {
    final RechargeResultActivity outer;

    RechargeBalanceTask(RechargeResultActivity outer, Activity activity, String gameCode, String userType, QueryCallback callback) {
        super(activity, gameCode, userType, callback);
        this.outer = outer;
    }

    // Shows the loading state while the balance is being queried
    @Override
    public void onLoadStart() {
        // Clearing the balance means the continue button returns no stale balance while a query
        // restarted by a rebuild is still running.
        outer.balance = null;
        outer.balanceTipView.setVisibility(View.GONE);
        outer.balanceView.setVisibility(View.GONE);
        outer.exchangeRateView.setVisibility(View.GONE);
        outer.balanceLoadingView.setVisibility(View.VISIBLE);
    }
}
