package com.netease.epay.sdk.ui.activity;

import com.netease.epay.sdk.event.CloseEvent;
import com.netease.epay.sdk.event.PayingEvent;

/**
 * The flow that PayingActivity runs: an order's payment, or a charge or withdrawal.
 */
public interface PayFlowController {
    void start();

    /** The password typed on the panel. */
    void handlePayingEvent(PayingEvent event);

    /** closed: the user closed the panel. */
    void handleCloseEvent(CloseEvent event);

    /** The SMS step confirmed the payment ("succ_pay_paying"). */
    void onPaySucceeded();
}
