package com.netease.epay.sdk.net;

/**
 * Reply of device_regist.htm.
 */
public class DeviceResponse extends BaseResponse
{
    public DeviceResponse(String jsonStr)
    {
        super(jsonStr);
    }
}
