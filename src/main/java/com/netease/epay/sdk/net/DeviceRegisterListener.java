/*
 * Receives the outcome of a device registration, success or failure.
 */
package com.netease.epay.sdk.net;

public interface DeviceRegisterListener
{
    void onSuccess(DeviceResponse response);

    void onFailure(DeviceResponse response);
}
