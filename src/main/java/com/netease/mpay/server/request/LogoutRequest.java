/*
 * Posts the device key, token and uid to "/logout" along with the device id; a successful answer
 * carries nothing to read, so parse yields null.
 */
package com.netease.mpay.server.request;

import org.json.JSONObject;

/** Ends a token's login on the server. */
public class LogoutRequest extends BaseRequest {

    public LogoutRequest(String gameId, String deviceId, String deviceKey, String token, String uid) {
        super("/logout", deviceId);
        put("device_key", deviceKey).put("token", token).put("uid", uid);
    }

    @Override
    public Object parse(JSONObject json) {
        return null;
    }
}
