package com.netease.mpay.server.request;

/** Logs a URS account in with its password. */
public class PasswordLoginRequest extends LoginRequest {

    public PasswordLoginRequest(String deviceId, String userId, String username, String password) {
        super("/login/urs", deviceId);
        put("username", username).put("password", password);
    }
}
