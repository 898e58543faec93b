package com.netease.mpay.server.request;

/** Registers a mobile as a new account with the code sent to it and a password, and logs it in. */
public class MobileRegisterRequest extends LoginRequest {

    public MobileRegisterRequest(String deviceId, String mobile, String captcha, String password) {
        super("/mobile/register", deviceId);
        put("mobile", mobile).put("captcha", captcha).put("password", password);
    }
}
