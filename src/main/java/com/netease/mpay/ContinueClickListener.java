/*
 * Handles the continue button on the recharge result screen. When statistics are enabled, it first
 * records a continue action with the result status. It then closes the screen with result code 100
 * and the last known balance.
 */
package com.netease.mpay;

import android.content.Intent;
import android.view.View;

import com.netease.mpay.widget.EventTracker;
import com.netease.mpay.widget.UiHelper;

class ContinueClickListener extends UiHelper.ClickListener {
    final RechargeResultActivity outer;

    ContinueClickListener(RechargeResultActivity outer) {
        this.outer = outer;
    }

    @Override
    protected void handleClick(View view) {
        if (outer.orderInfo.statisticsEnabled) {
            EventTracker.getInstance(outer.activity, MpayConstants.secretKey).trackAction(
                    outer.activity,
                    outer.orderInfo.statisticsId,
                    outer.payInfo.uid,
                    String.valueOf(outer.payInfo.type),
                    String.valueOf(outer.payInfo.type),
                    outer.resultStatus,
                    "cz_jxcz",
                    EventTracker.buildExtra(outer.extraData, outer.resultStatus),
                    true);
        }

        Intent data = new Intent();
        // The balance is null while a query runs, or if the query never returned a value, so this
        // extra may be null.
        data.putExtra("2", outer.balance);
        outer.activity.setResult(100, data);
        outer.activity.finish();
    }
}
