/*
 * Response wrapping one long timestamp set at construction.
 */
package com.netease.mpay.server.response;

public class TimeResponse extends BaseResponse {
    public long timestamp;

    public TimeResponse(long timestamp) {
        this.timestamp = timestamp;
    }
}
