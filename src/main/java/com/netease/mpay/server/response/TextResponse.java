package com.netease.mpay.server.response;

import com.dodola.rocoo.Hack;

public class TextResponse extends BaseResponse {
    public String text;

    /**
     * Stores text as given; null is accepted.
     */
    public TextResponse(String text) {
        this.text = text;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
