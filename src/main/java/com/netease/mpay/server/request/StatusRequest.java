/*
 * Fetches an account's security state by uid and token into a StatusResponse.
 */
package com.netease.mpay.server.request;

import com.netease.mpay.server.response.StatusResponse;

import org.json.JSONObject;

/** Asks for an account's security state: password set, email bound, mobile bound, real-name level. */
public class StatusRequest extends BaseRequest {

    public StatusRequest(String deviceId, String uid, String token) {
        super("/account/status", deviceId);
        put("uid", uid).put("token", token);
    }

    @Override
    public Object parse(JSONObject json) {
        StatusResponse r = new StatusResponse();
        // Set whenever parse runs, because ServerClient calls parse only when the code is 0;
        // missing flags read as false and a missing level reads as 0.
        r.isSuccess = true;
        r.visible = json.optBoolean("visible");
        r.enabled = json.optBoolean("enabled");
        r.checked = json.optBoolean("checked");
        r.forced = json.optBoolean("forced");
        r.level = json.optInt("level");
        return r;
    }
}
