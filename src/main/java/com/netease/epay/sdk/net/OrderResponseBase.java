/*
 * A reply that adds nothing to BaseResponse's decoded code, text and payload.
 */
package com.netease.epay.sdk.net;

public class OrderResponseBase extends BaseResponse
{
    public OrderResponseBase(String jsonStr)
    {
        super(jsonStr);
    }
}
