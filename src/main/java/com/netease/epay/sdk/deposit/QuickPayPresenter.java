package com.netease.epay.sdk.deposit;

import com.netease.epay.sdk.ui.activity.AddCardFirstActivity;
import com.netease.epay.sdk.ui.activity.NumberPresenter;

/**
 * Code 903: a forgotten short password is reset after a card proves who the user is.
 */
public class QuickPayPresenter extends NumberPresenter {

    public QuickPayPresenter(AddCardFirstActivity activity) {
        super(activity, "找回支付密码", "请添加本人银行卡，验证身份后重置支付密码", false);
    }
}
