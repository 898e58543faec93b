package com.netease.mpay.server.request;

/** Logs a stored account in again with the token the server gave it. */
public class TokenLoginRequest extends LoginRequest {

    public TokenLoginRequest(String deviceId, String uid, String token) {
        super("/login/token", deviceId);
        put("uid", uid).put("token", token);
    }
}
