/*
 * Response whose raw item list starts empty rather than null, so callers can add to it directly.
 */
package com.netease.mpay.server.response;

import java.util.ArrayList;

public class ItemListResponse extends BaseResponse {
    public ArrayList items = new ArrayList();

    /**
     * Default constructor
     */
    public ItemListResponse() {
        super();
    }
}
