package com.netease.mpay.server.request;

import com.netease.mpay.server.response.LoginResponse;

import org.json.JSONObject;

/** A request answered by a login: its answer carries the LoginResponse keys. */
public abstract class LoginRequest extends BaseRequest {

    protected LoginRequest(String path, String deviceId) {
        super(path, deviceId);
    }

    @Override
    public Object parse(JSONObject json) {
        return LoginResponse.fromJson(json.toString());
    }
}
