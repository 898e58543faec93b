package com.netease.epay.sdk.ui.activity;

/**
 * The deposit and withdraw screen that QuickPayListRequester opens. Its amount input and card
 * choice are not written yet.
 */
public class DepositWithdrawActivity extends BaseActivity {
}
