package com.netease.mpay.server.request;

import org.json.JSONObject;

/** Has the server send a login code to a mobile (related to the URS account when one is named). */
public class SendSmsRequest extends BaseRequest {

    public SendSmsRequest(String deviceId, String mobile, String loginUrs) {
        super("/sms/send", deviceId);
        put("mobile", mobile).put("username", loginUrs);
    }

    @Override
    public Object parse(JSONObject json) {
        return null;
    }
}
