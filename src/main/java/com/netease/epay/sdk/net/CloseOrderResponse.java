package com.netease.epay.sdk.net;

/**
 * Reply of query_order_info.htm: "orderStatus" is "FINISH" once the order is paid.
 */
public class CloseOrderResponse extends BaseResponse
{
    public CloseOrderResponse(String jsonStr)
    {
        super(jsonStr);
    }

    public boolean isFinished()
    {
        return isSuccess() && "FINISH".equals(json.optString("orderStatus"));
    }

    /** The order exists but is not paid: the user left the page before paying. */
    public boolean isUserCancel()
    {
        return isSuccess() && !isFinished();
    }
}
