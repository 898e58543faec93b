package com.netease.mpay.server.response;

import com.dodola.rocoo.Hack;

public class CountResponse extends BaseResponse{
    /**
     * Explicit false equals the field default.
     */
    public boolean enabled = false;
    public int statusCode;
    public int code;
    public String message;

    /**
     * Never runs; it only refers to Hack.
     */
    public CountResponse() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
