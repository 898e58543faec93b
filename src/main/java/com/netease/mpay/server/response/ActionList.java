/*
 * Keeps an ordered, duplicate-free list of security actions, each with an optional value, in two
 * parallel lists that stay the same length because add is the only way in. fromJson and toJson
 * convert to and from the "verifyStatus" array. requiresAction tells whether a blocking step (SMS
 * check or setting a password) is present.
 */
package com.netease.mpay.server.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The security actions that come with a login ("verifyStatus"), each with an optional value (the
 * mobile for VERIFY_SMS). As JSON: an array of {"action": name, "value": text}.
 */
public class ActionList {
    public enum Action { VERIFY_SMS, SET_PASSWORD, SET_EMAIL, SET_REAL_NAME }

    /**
     * Index i of actions pairs with index i of values.
     */
    private final ArrayList<Action> actions = new ArrayList<Action>();
    private final ArrayList<String> values = new ArrayList<String>();

    public static ActionList fromJson(String json) {
        ActionList list = new ActionList();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // An unknown action name makes valueOf throw, and the catch stops the loop there:
                // earlier actions are kept and later ones are dropped. A malformed item has the
                // same effect.
                list.add(Action.valueOf(o.getString("action")), o.optString("value", null));
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return list;
    }

    public JSONArray toJson() {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < actions.size(); i++) {
                // putOpt skips a null value, so the item is written without "value"; on reading
                // back, the missing key gives null again.
                array.put(new JSONObject().put("action", actions.get(i).name()).putOpt("value", values.get(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    public void add(Action action) {
        add(action, null);
    }

    public void add(Action action, String value) {
        // A repeated action keeps its first value; adding VERIFY_SMS with "a" and then with "b"
        // leaves "a".
        if (!contains(action)) {
            actions.add(action);
            values.add(value);
        }
    }

    public boolean contains(Action action) {
        return actions.contains(action);
    }

    public String getValue(Action action) {
        int i = actions.indexOf(action);
        return i < 0 ? null : values.get(i);
    }

    /**
     * Returns a list holding only that action and its value, or an empty list when the action is
     * absent.
     */
    public ActionList subset(Action action) {
        ActionList list = new ActionList();
        if (contains(action)) {
            list.add(action, getValue(action));
        }
        return list;
    }

    public int size() {
        return actions.size();
    }

    public int count() {
        return size();
    }

    public boolean needSetPassword() {
        return contains(Action.SET_PASSWORD);
    }

    /** SMS verification and setting a password must be done before the login is used; the others are offers. */
    public boolean requiresAction() {
        return contains(Action.VERIFY_SMS) || needSetPassword();
    }
}
