package com.netease.epay.sdk.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A red packet; the static list is the last one parsed.
 */
public class HongbaoParser extends DiscountItem {
    static ArrayList list = new ArrayList();

    HongbaoParser(JSONObject json) {
        super(json);
    }

    public static ArrayList parse(JSONArray array) {
        list = items(array);
        return list;
    }

    static ArrayList items(JSONArray array) {
        ArrayList result = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            result.add(new HongbaoParser(array.optJSONObject(i)));
        }
        return result;
    }

    public static int getCount() {
        return list.size();
    }

    public static HongbaoParser getItem(int index) {
        return (HongbaoParser) list.get(index);
    }
}
