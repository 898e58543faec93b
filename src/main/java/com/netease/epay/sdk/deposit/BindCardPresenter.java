package com.netease.epay.sdk.deposit;

import com.netease.epay.sdk.ui.activity.AddCardFirstActivity;
import com.netease.epay.sdk.ui.activity.NumberPresenter;

/**
 * Code 803: a card added to the wallet (the card list's "+", EpayHelper.openAccount).
 */
public class BindCardPresenter extends NumberPresenter {

    public BindCardPresenter(AddCardFirstActivity activity) {
        super(activity, "添加银行卡", "请绑定持卡人本人的银行卡", true);
    }
}
