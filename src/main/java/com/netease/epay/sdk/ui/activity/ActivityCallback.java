/*
 * Declares the callbacks a screen exposes so other code can drive its progress indicator, bank
 * card display, result events, messages and closing.
 */
package com.netease.epay.sdk.ui.activity;

import com.netease.epay.sdk.event.ResultEvent;
import com.netease.epay.sdk.model.BankCardInfo;

public interface ActivityCallback {
    void showProgress();

    void showData(BankCardInfo bankCardInfo);

    void onEventReceived(ResultEvent event);

    void showMessage(String message);

    void hideProgress();

    void onFinish();
}
