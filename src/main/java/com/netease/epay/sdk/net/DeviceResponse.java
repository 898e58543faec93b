package com.netease.epay.sdk.net;

/**
 * Reply of device_regist.htm.
 */
public class DeviceResponse extends BaseResponse
{
    /** The device's factor for short-password encoding, from the last registration. */
    private static String encodeFactor;

    public DeviceResponse(String jsonStr)
    {
        super(jsonStr);
        if (isSuccess())
        {
            encodeFactor = json.optString("encodeFactor");
        }
    }

    public static String getEncodeFactor()
    {
        return encodeFactor;
    }
}
