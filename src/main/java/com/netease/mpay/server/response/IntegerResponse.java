/*
 * Response wrapping one boxed Integer, which may be null.
 */
package com.netease.mpay.server.response;

public class IntegerResponse extends BaseResponse {
    public Integer value;

    public IntegerResponse(Integer value) {
        this.value = value;
    }

}
