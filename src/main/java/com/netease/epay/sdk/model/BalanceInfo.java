package com.netease.epay.sdk.model;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * The wallet balance: amount, "useable" ("USEABLE" when it can be spent) and the message shown
 * when it cannot. A missing object or amount reads as 0.00.
 */
public class BalanceInfo {
    public BigDecimal amount = new BigDecimal("0.00");
    public String useable;
    public String message;

    public BalanceInfo(JSONObject json) {
        if (json != null) {
            if (json.optString("amount").length() > 0) {
                amount = new BigDecimal(json.optString("amount"));
            }
            useable = json.optString("useable");
            message = json.optString("message");
        }
    }
}
