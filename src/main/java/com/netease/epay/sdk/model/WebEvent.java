package com.netease.epay.sdk.model;

import org.json.JSONObject;

/**
 * A call from the H5 page: {"cmd": ..., "params": {...}}.
 */
public class WebEvent {
    public JSONObject data;
}
