package com.netease.mpay.server.request;

import com.netease.mpay.server.response.FlagResponse;

import org.json.JSONObject;

/**
 * Asks about a mobile: registered (isSuccess), related to other accounts (hasMore), and whether its
 * owner must first agree to the mobile login rules (needConfirm).
 */
public class CheckMobileRequest extends BaseRequest {

    public CheckMobileRequest(String deviceId, String mobile) {
        super("/mobile/check", deviceId);
        put("mobile", mobile);
    }

    @Override
    public Object parse(JSONObject json) {
        FlagResponse r = new FlagResponse();
        r.isSuccess = json.optBoolean("registered");
        r.hasMore = json.optBoolean("related");
        r.needConfirm = json.optBoolean("needConfirm");
        return r;
    }
}
