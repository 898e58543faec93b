/*
 * Parses the held-back amounts and extra red packets of an account reply; the static getters read
 * the copy kept in SessionState.
 */
package com.netease.epay.sdk.model;

import com.netease.epay.sdk.core.SessionState;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

/**
 * Amounts held back from the balance, and the red packets other than the usable ones.
 */
public class AccountSummary {
    public boolean needDeduct;
    public List extraHongbaos;
    BigDecimal frozenAmount;
    BigDecimal lockedAmount;

    public AccountSummary(JSONObject json) {
        needDeduct = json.optBoolean("needDeduct");
        // A missing amount reads as 0; text that is not a number makes the BigDecimal constructor
        // throw.
        frozenAmount = new BigDecimal(json.optString("frozenAmount", "0"));
        lockedAmount = new BigDecimal(json.optString("lockedAmount", "0"));
        extraHongbaos = HongbaoItem.items(json.optJSONArray("extraHongbaos"));
    }

    /**
     * Needs SessionState.accountSummary to be set first, or this throws.
     */
    public static BigDecimal getFrozenAmount() {
        return SessionState.accountSummary.frozenAmount;
    }

    public static BigDecimal getLockedAmount() {
        return SessionState.accountSummary.lockedAmount;
    }
}
