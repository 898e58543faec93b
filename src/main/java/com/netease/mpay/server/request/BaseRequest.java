package com.netease.mpay.server.request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/** One call to the login server: its path under the service URL, its form fields and how its answer is read. */
public abstract class BaseRequest {
    public final String path;
    public final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

    protected BaseRequest(String path, String deviceId) {
        this.path = path;
        params.put("device_id", deviceId);
    }

    protected BaseRequest put(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** Reads a successful answer (its "code" is 0). */
    public abstract Object parse(JSONObject json) throws JSONException;
}
