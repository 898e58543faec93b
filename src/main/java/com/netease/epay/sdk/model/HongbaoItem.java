/*
 * Turns a JSON array of red packets into HongbaoItem objects and keeps the last parsed list in a
 * static field. getCount and getItem read that field, so they see the current packets only after
 * parse has run.
 */
package com.netease.epay.sdk.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A red packet; the static list is the last one parsed.
 */
public class HongbaoItem extends DiscountItem {
    static ArrayList list = new ArrayList();

    HongbaoItem(JSONObject json) {
        super(json);
    }

    public static ArrayList parse(JSONArray array) {
        list = items(array);
        return list;
    }

    static ArrayList items(JSONArray array) {
        ArrayList result = new ArrayList();
        // A null array yields an empty list, so getCount then returns 0.
        for (int i = 0; array != null && i < array.length(); i++) {
            result.add(new HongbaoItem(array.optJSONObject(i)));
        }
        return result;
    }

    public static int getCount() {
        return list.size();
    }

    public static HongbaoItem getItem(int index) {
        return (HongbaoItem) list.get(index);
    }
}
