package com.netease.mpay.server.response;

import com.dodola.rocoo.Hack;

public class SimpleResponse extends BaseResponse {
    /**
     * Both stay null until a caller sets them.
     */
    public String code;
    public String message;

    public SimpleResponse() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
