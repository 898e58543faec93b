/*
 * Parses a response and turns its cardInfos array into cardList through BankCardInfo.parseList.
 * cardList stays null when json is null.
 */
package com.netease.epay.sdk.net;

import com.netease.epay.sdk.model.BankCardInfo;

import java.util.ArrayList;

public class CardListResponse extends BaseResponse
{
    public ArrayList cardList;

    public CardListResponse(String jsonStr)
    {
        super(jsonStr);
        if (this.json != null)
        {
            this.cardList = BankCardInfo.parseList(this.json.optJSONArray("cardInfos"));
        }
    }
}
