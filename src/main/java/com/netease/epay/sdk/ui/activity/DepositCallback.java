package com.netease.epay.sdk.ui.activity;

/**
 * The deposit and withdraw screen's logic.
 */
public interface DepositCallback {
    void refreshAmountPanel();

    /** An index past the cards adds a new card. */
    void selectCard(int index);

    void submitAmount(String amount);

    void goBack();

    void hideKeyboard();
}
