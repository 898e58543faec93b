package com.netease.mpay.server.response;

import com.dodola.rocoo.Hack;

public class IntegerResponse extends BaseResponse {
    public Integer value;

    /**
     * The boxed value may be null, unlike a primitive int.
     */
    public IntegerResponse(Integer value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
