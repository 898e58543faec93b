package com.netease.epay.sdk.deposit;

import com.netease.epay.sdk.ui.activity.AddCardFirstActivity;
import com.netease.epay.sdk.ui.activity.NumberPresenter;

/**
 * Code 902: setting the short password starts with a card that proves who the user is.
 */
public class SetPwdCardPresenter extends NumberPresenter {

    public SetPwdCardPresenter(AddCardFirstActivity activity) {
        super(activity, "设置支付密码", "请添加本人银行卡，验证身份后设置支付密码", false);
    }
}
