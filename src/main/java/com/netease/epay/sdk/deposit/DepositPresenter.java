/*
 * Backs the deposit amount screen. refreshAmountPanel fills the input labels and the current card,
 * and selectCard either moves to the add-card flow or switches the selected card. submitAmount
 * parses and checks the typed amount before moving on with ActivityNavigator.launchInActivity.
 * Card details, usability and limits all come from BankCardInfo by index, and the activity is the
 * only view it drives.
 */
package com.netease.epay.sdk.deposit;

import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.ui.activity.DepositCallback;
import com.netease.epay.sdk.ui.activity.DepositWithdrawActivity;
import com.netease.epay.sdk.util.ActivityNavigator;
import com.netease.epay.sdk.util.ActivityUtils;
import com.netease.epay.sdk.util.ToastUtil;

import java.math.BigDecimal;

/**
 * Deposit amount screen logic. The card in use is always read from SdkConfig.selectedCardIndex.
 * An amount that passes the checks is stored in SessionState.chargeAmount for the next screen.
 */
public class DepositPresenter implements DepositCallback {
    private DepositWithdrawActivity activity;

    public DepositPresenter(DepositWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshAmountPanel() {
        activity.setupAmountInput("充值",SessionState.cardNoHint, "请输入充值金额(元)");
        // A negative index means no card is chosen, so the card area is shown blank.
        if (SdkConfig.selectedCardIndex < 0) {
            activity.showCardInfo("", "", "", "");
        } else {
            activity.showCardInfo(BankCardInfo.getBankName(SdkConfig.selectedCardIndex),
                    BankCardInfo.getCardTail(SdkConfig.selectedCardIndex),
                    BankCardInfo.getCardTypeName(SdkConfig.selectedCardIndex),
                    BankCardInfo.getLimitTip(SdkConfig.selectedCardIndex));
        }
    }

    @Override
    public void selectCard(int index) {
        // 超出已有卡片范围时转去添加新卡
        if (index >= BankCardInfo.cardCount()) {
            ActivityNavigator.startAddCard(activity);
            activity.dismissCardSelector();
        } else {
            // An unusable card is ignored: the index stays as it was and the selector stays open.
            if (BankCardInfo.isUsable(index)) {
                SdkConfig.selectedCardIndex = index;
                activity.showCardInfo(BankCardInfo.getBankName(index),
                        BankCardInfo.getCardTail(index),
                        BankCardInfo.getCardTypeName(index),
                        BankCardInfo.getLimitTip(index));
                activity.dismissCardSelector();
            }
        }
    }


    @Override
    public void submitAmount(String amount) {
        try {
            BigDecimal bd = new BigDecimal(amount);
            // compareTo ignores scale, so "0", "0.000" and any negative amount are all refused
            // here.
            if (bd.compareTo(new BigDecimal("0.00")) <= 0) {
                activity.showError("INPUT_ERROR", "充值金额须大于零，请重新输入充值金额");
            } else {
                // The single-payment limit is checked before the daily one, so with limits of 5000
                // and 20000 an input of 6000 reports the single limit.
                if (bd.compareTo(BankCardInfo.getSingleLimit(SdkConfig.selectedCardIndex)) > 0) {
                    activity.showError("INPUT_ERROR", "已超该卡单笔充值限额（"
                            + BankCardInfo.getSingleLimit(SdkConfig.selectedCardIndex)
                            + "元），请尝试使用其他银行卡支付或重新输入充值金额");
                } else if (bd.compareTo(BankCardInfo.getDailyLimit(SdkConfig.selectedCardIndex)) > 0) {
                    activity.showError("INPUT_ERROR", "已超该卡单日充值限额（"
                            + BankCardInfo.getDailyLimit(SdkConfig.selectedCardIndex)
                            + "元），请尝试使用其他银行卡支付或重新输入充值金额");

                } else {
                    // Adding to 0.00 gives a scale of at least two: "50" is stored as 50.00 and
                    // "1.5" as 1.50.
                    SessionState.chargeAmount = new BigDecimal("0.00");
                    SessionState.chargeAmount = SessionState.chargeAmount.add(bd);
                    ActivityNavigator.launchInActivity(activity);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtil.show(activity, "请输入正确的金额");
        }
    }

    @Override
    public void goBack() {
        activity.onBack();
    }

    @Override
    public void hideKeyboard() {
        ActivityUtils.hideSoftInput(activity);
    }
}
