/*
 * Asks for an account's balance by uid and token and returns it wrapped in an IntegerResponse.
 */
package com.netease.mpay.server.request;

import com.netease.mpay.server.response.IntegerResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for an account's balance. */
public class BalanceRequest extends BaseRequest {

    public BalanceRequest(String deviceId, String uid, String token) {
        super("/account/balance", deviceId);
        put("uid", uid).put("token", token);
    }

    @Override
    public Object parse(JSONObject json) throws JSONException {
        // getInt makes a missing or non-numeric "balance" throw, which ServerClient reports as a
        // data-parsing error.
        return new IntegerResponse(json.getInt("balance"));
    }
}
