/*
 * Parses withdraw info straight into SessionState: the card list, a note, three amounts, the
 * validate type and the phone. It keeps no fields of its own.
 */
package com.netease.epay.sdk.net;

import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.core.SessionState;

import java.math.BigDecimal;

class WithdrawInfoResponse extends BaseResponse
{
    public WithdrawInfoResponse(String jsonStr)
    {
        super(jsonStr);
        if (this.json != null)
        {
            //用户信息
            SessionState.cardList = BankCardInfo.parseList(this.json.optJSONArray("cardInfos"));
            SessionState.cardNoHint = this.json.optString("note");
            // Each amount is reset to 0 first. A missing key, which optString reads as an empty
            // string, therefore gives 0 rather than the previous session value.
            SessionState.totalAmount = new BigDecimal("0");
            if (!"".equals(this.json.optString("minAmount")))
            {
                SessionState.totalAmount = new BigDecimal(this.json.optString("minAmount"));
            }
            SessionState.withdrawableAmount = new BigDecimal("0");
            if (!"".equals(this.json.optString("canWithdrawAmount")))
            {
                SessionState.withdrawableAmount = new BigDecimal(this.json.optString("canWithdrawAmount"));
            }
            SessionState.limitAmount = new BigDecimal("0");
            if (!"".equals(this.json.optString("limitPerDeal")))
            {
                SessionState.limitAmount = new BigDecimal(this.json.optString("limitPerDeal"));
            }

            SessionState.userId = this.json.optString("validateType"); //简单密码
            // isBound depends on the value just stored in userId, so these two lines must stay in
            // this order.
            SessionState.isBound = "shortPwd".equals(SessionState.userId);
            SessionState.orderId = this.json.optString("mobilePhone");
        }
    }
}
