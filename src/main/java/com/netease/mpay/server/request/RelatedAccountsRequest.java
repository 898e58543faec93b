package com.netease.mpay.server.request;

import com.netease.mpay.server.response.ListResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * With the code sent to a mobile, lists the accounts related to it: each item's key is the name to
 * show and its value the ticket that AccountLoginRequest logs in with.
 */
public class RelatedAccountsRequest extends BaseRequest {

    public RelatedAccountsRequest(String deviceId, String mobile, String captcha) {
        super("/mobile/related", deviceId);
        put("mobile", mobile).put("captcha", captcha);
    }

    @Override
    public Object parse(JSONObject json) throws JSONException {
        ListResponse r = new ListResponse();
        r.title = json.optString("title");
        r.content = json.optString("content");
        JSONArray array = json.getJSONArray("accounts");
        ArrayList<ListResponse.KeyValue> items = new ArrayList<ListResponse.KeyValue>();
        for (int i = 0; i < array.length(); i++) {
            items.add(new ListResponse.KeyValue(array.getJSONObject(i).getString("name"), array.getJSONObject(i).getString("ticket")));
        }
        r.items = items;
        return r;
    }
}
