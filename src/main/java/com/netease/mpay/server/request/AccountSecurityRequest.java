package com.netease.mpay.server.request;

import org.json.JSONObject;

/**
 * A security step of a logged-in account: "/mobile/password" sets its password (value), and
 * "/mobile/verify" sends a code to its mobile (no value) or checks the code (value).
 */
public class AccountSecurityRequest extends BaseRequest {
    public static final String SET_PASSWORD = "/mobile/password";
    public static final String VERIFY_SMS = "/mobile/verify";

    public AccountSecurityRequest(String path, String deviceId, String uid, String token, String value) {
        super(path, deviceId);
        put("uid", uid).put("token", token).put("value", value);
    }

    @Override
    public Object parse(JSONObject json) {
        return null;
    }
}
