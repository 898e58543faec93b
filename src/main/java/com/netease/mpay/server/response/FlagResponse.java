package com.netease.mpay.server.response;

import com.dodola.rocoo.Hack;

/**
 * All three flags default to false.
 */
public class FlagResponse extends BaseResponse {
    public boolean isSuccess;
    public boolean hasMore;
    public boolean needConfirm;

    public FlagResponse() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
