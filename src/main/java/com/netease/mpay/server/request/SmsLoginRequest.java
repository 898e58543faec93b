package com.netease.mpay.server.request;

/** Logs in with the code sent to a mobile; with a URS name, that URS account (the mobile must be related to it). */
public class SmsLoginRequest extends LoginRequest {

    public SmsLoginRequest(String deviceId, String mobile, String captcha, String loginUrs) {
        super("/login/sms", deviceId);
        put("mobile", mobile).put("captcha", captcha).put("username", loginUrs);
    }
}
