/*
 * Asks which mobiles are related to a URS account and turns the answer into a
 * RelatedMobilesResponse of EmailRelatedMobile entries, kept in the server's order, plus the guide
 * text.
 */
package com.netease.mpay.server.request;

import com.netease.mpay.server.response.urslogin.EmailRelatedMobile;
import com.netease.mpay.server.response.urslogin.RelatedMobilesResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Asks which mobiles are related to a URS account. */
public class RelatedMobilesRequest extends BaseRequest {

    public RelatedMobilesRequest(String deviceId, String username) {
        super("/urs/mobiles", deviceId);
        put("username", username);
    }

    @Override
    public Object parse(JSONObject json) throws JSONException {
        // A missing "mobiles" array, or an entry without "mobile", throws and fails the whole
        // request; a missing "mobileDisplay" or "guideText" becomes an empty string.
        JSONArray array = json.getJSONArray("mobiles");
        ArrayList<EmailRelatedMobile> mobiles = new ArrayList<EmailRelatedMobile>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject m = array.getJSONObject(i);
            mobiles.add(new EmailRelatedMobile(m.getString("mobile"), m.optString("mobileDisplay")));
        }
        return new RelatedMobilesResponse(mobiles, json.optString("guideText"));
    }
}
