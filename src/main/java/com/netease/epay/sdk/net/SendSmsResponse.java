package com.netease.epay.sdk.net;

/**
 * A code was sent by SMS; token names the operation it confirms.
 */
public class SendSmsResponse extends BaseResponse {
    public String token;

    public SendSmsResponse(String jsonStr) {
        super(jsonStr);
        if (json != null) {
            token = json.optString("token");
        }
    }
}
