/*
 * Handles the return button on the recharge result screen. When statistics are enabled, it records
 * a return action with the result status. It then closes the screen with result code 101 and no
 * data.
 */
package com.netease.mpay;

import android.view.View;

import com.netease.mpay.widget.EventTracker;
import com.netease.mpay.widget.UiHelper;

class ReturnClickListener extends UiHelper.ClickListener {
    final RechargeResultActivity outer;

    ReturnClickListener(RechargeResultActivity outer) {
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
                    "cz_fhyx",
                    EventTracker.buildExtra(outer.extraData, outer.resultStatus),
                    true);
        }
        // Code 101 differs from the continue button's 100 and carries no balance, so the two exits
        // can be told apart by code alone.
        outer.activity.setResult(101);
        outer.activity.finish();
    }
}
