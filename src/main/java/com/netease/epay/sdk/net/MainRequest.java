package com.netease.epay.sdk.net;

/**
 * The request of the wallet home, main.htm.
 */
public class MainRequest extends BaseRequest
{
    public MainRequest(boolean isNeedSessionId, boolean isNeedBizType)
    {
        super(isNeedSessionId, isNeedBizType);
    }
}
