package com.netease.epay.sdk.view;

public interface CardTypeSelectListener {
    /** item is the row's BankCardType. */
    void onItemSelected(int index, Object item);
}
