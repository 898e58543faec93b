/*
 * Parses a response and wraps its cardInfo object in a BankCardInfo. cardInfo stays null when
 * either json or that node is missing.
 */
package com.netease.epay.sdk.net;

import com.netease.epay.sdk.model.BankCardInfo;

import org.json.JSONObject;

public class CardInfoResponse extends BaseResponse
{

    public BankCardInfo cardInfo;

    public CardInfoResponse(String jsonStr)
    {
        super(jsonStr);

        if (this.json != null)
        {
            JSONObject node = this.json.optJSONObject("cardInfo");
            if (node != null)
            {
                this.cardInfo = new BankCardInfo(node);
            }

        }
    }


}
