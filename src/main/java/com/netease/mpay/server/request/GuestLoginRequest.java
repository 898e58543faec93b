package com.netease.mpay.server.request;

/** Makes a new guest account and logs it in. */
public class GuestLoginRequest extends LoginRequest {

    public GuestLoginRequest(String deviceId) {
        super("/login/guest", deviceId);
    }
}
