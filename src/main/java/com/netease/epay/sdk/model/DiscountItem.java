package com.netease.epay.sdk.model;

import com.netease.epay.sdk.core.SessionState;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * A red packet or discount. The static count is that of the other red packets in
 * SessionState.accountSummary, which the lists show after HongbaoItem's.
 */
public class DiscountItem {
    public String title;
    public String desc;
    public String validity;
    public BigDecimal amount;

    DiscountItem(JSONObject json) {
        title = json.optString("title");
        desc = json.optString("desc");
        validity = json.optString("validity");
        amount = new BigDecimal(json.optString("amount", "0"));
    }

    public static int getCount() {
        return SessionState.accountSummary == null ? 0 : SessionState.accountSummary.extraHongbaos.size();
    }
}
