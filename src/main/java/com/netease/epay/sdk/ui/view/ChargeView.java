package com.netease.epay.sdk.ui.view;

import android.view.View;

/**
 * Shows the pay panel of a charge or withdrawal: the amount, a note under it (shown when
 * showNote), and the password input. tip, showTip and fingerprint are for panels that offer more.
 */
public interface ChargeView {
    void showPayPanel(View anchor, String amount, String note, boolean showNote, String tip, boolean showTip,
                      boolean fingerprint);
}
