package com.netease.epay.sdk.deposit;

import com.netease.epay.sdk.ui.activity.AddCardFirstActivity;
import com.netease.epay.sdk.ui.activity.NumberPresenter;

/**
 * Any other code: a new card for the flow under way (EpayHelper.bindCard, a deposit or withdrawal).
 */
public class DefaultCardPresenter extends NumberPresenter {

    public DefaultCardPresenter(AddCardFirstActivity activity) {
        super(activity, "添加银行卡", "请输入持卡人本人的银行卡号", true);
    }
}
