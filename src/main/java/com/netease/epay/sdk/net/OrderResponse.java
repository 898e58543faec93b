/*
 * Reads order details from a response: the finish time, which is also copied onto a cached card;
 * whether a hongbao was used; three amounts as BigDecimal; and market text with its hongbao list.
 * Everything is skipped when json is null.
 */
package com.netease.epay.sdk.net;

import android.text.TextUtils;

import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.model.HongbaoItem;
import com.netease.epay.sdk.core.SdkConfig;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONObject;

public class OrderResponse extends OrderResponseBase
{
    private String finishTimeDesc;

    public ArrayList hongbaos;

    public String marketDesc;
    public BigDecimal orderAmount;
    public BigDecimal hongbaoAmount;
    public BigDecimal promotionAmount;
    public boolean usedHongbao;

    public OrderResponse(String jsonStr)
    {
        super(jsonStr);
        if (this.json != null)
        {
            // optString returns an empty string for a missing key, and the emptiness check below
            // treats that as no time.
            this.finishTimeDesc = json.optString("finishTimeDesc");
            // The finish time is copied onto the cached card for SdkConfig.orderKey only on
            // success, with a non-empty time and a card that exists.
            if ((isSuccess()) && (!TextUtils.isEmpty(this.finishTimeDesc)) && (BankCardInfo.findByKey(SdkConfig.orderKey) != null))
            {
                BankCardInfo.findByKey(SdkConfig.orderKey).finishTime = this.finishTimeDesc;
            }

            this.usedHongbao = json.optBoolean("isUsedHongbao");
            // Amounts start at 0.00, so a missing or empty field still leaves a non-null value.
            // add keeps the larger scale, so an orderAmount of "12.5" becomes 12.50.
            this.orderAmount = new BigDecimal("0.00");
            this.hongbaoAmount = new BigDecimal("0.00");
            this.promotionAmount = new BigDecimal("0.00");

            // A non-numeric string makes the BigDecimal constructor throw NumberFormatException,
            // which is not caught here.
            if (!TextUtils.isEmpty(this.json.optString("orderAmount")))
            {
                this.orderAmount = this.orderAmount.add(new BigDecimal(this.json.optString("orderAmount")));
            }
            if (!TextUtils.isEmpty(this.json.optString("hongbaoAmount")))
            {
                this.hongbaoAmount = this.hongbaoAmount.add(new BigDecimal(this.json.optString("hongbaoAmount")));
            }
            if (!TextUtils.isEmpty(this.json.optString("promotionAmount")))
            {
                this.promotionAmount = this.promotionAmount.add(new BigDecimal(this.json.optString("promotionAmount")));
            }
            // marketDesc and hongbaos stay null when marketInfo is absent.
            JSONObject marketNode = this.json.optJSONObject("marketInfo");
            if (marketNode != null)
            {
                this.marketDesc = marketNode.optString("marketDesc");

                this.hongbaos = HongbaoItem.parse(marketNode.optJSONArray("hongbaos"));
            }
        }
    }
}
