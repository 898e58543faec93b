package com.netease.epay.sdk.net;

/**
 * The balance query's reply: resultData is the "balanceInfo" JSON that is passed to the host.
 */
class PassResponse extends BaseResponse
{
    String resultData;

    PassResponse(String jsonStr)
    {
        super(jsonStr);
        resultData = json == null ? "" : json.optString("balanceInfo");
    }
}
