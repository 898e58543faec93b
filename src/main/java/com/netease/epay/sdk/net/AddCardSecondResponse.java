package com.netease.epay.sdk.net;

/**
 * Which details a card needs: its validity date and CVV2 (needVerify), an SMS code (needSms).
 */
public class AddCardSecondResponse extends BaseResponse {
    public boolean needVerify;
    public boolean needSms;

    public AddCardSecondResponse(String jsonStr) {
        super(jsonStr);
        if (json != null) {
            needVerify = json.optBoolean("needVerify");
            needSms = json.optBoolean("needSms");
        }
    }
}
