/*
 * Response exposing a HashMap as a Map; the constructor stores the given map itself, not a copy.
 */
package com.netease.mpay.server.response;

import java.util.HashMap;
import java.util.Map;

public class MapResponse extends BaseResponse {
    public Map params;

    public MapResponse(HashMap map) {
        this.params = map;
    }
}
