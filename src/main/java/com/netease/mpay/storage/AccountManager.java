package com.netease.mpay.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.mpay.ExceptionLogger;
import com.netease.mpay.storage.model.LoginConfig;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.storage.model.SessionInfo;
import com.netease.mpay.storage.model.UserList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The login SDK's store on the device, one SharedPreferences file per game id: the accounts that
 * logged in, which of them is current for each user type, the device session and the login settings.
 */
public class AccountManager {
    private static final Gson GSON = new Gson();
    private final SharedPreferences prefs;

    public AccountManager(Context context, String gameId) {
        prefs = context.getSharedPreferences("netease_mpay__" + gameId, Context.MODE_PRIVATE);
    }

    public AccountStore accountStore() {
        return new AccountStore();
    }

    public SessionStore sessionStore() {
        return new SessionStore();
    }

    public KeyedStore cacheStore() {
        return new KeyedStore("cache.");
    }

    public KeyedStore bindState() {
        return new KeyedStore("bind.");
    }

    public ConfigStore configStore() {
        return new ConfigStore();
    }

    /** Stored accounts, one per uid, newest first; "user.<userId>" names the current uid of a user type. */
    public class AccountStore {

        private ArrayList<PayInfo> load() {
            ArrayList<PayInfo> list = new ArrayList<PayInfo>();
            try {
                JSONArray array = new JSONArray(prefs.getString("accounts", "[]"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    Class<?> kind = Class.forName(PayInfo.class.getPackage().getName() + "." + o.getString("kind"));
                    list.add((PayInfo) GSON.fromJson(o.getString("data"), kind));
                }
            } catch (JSONException | ClassNotFoundException e) {
                ExceptionLogger.logException(e);
            }
            return list;
        }

        private void store(ArrayList<PayInfo> list, SharedPreferences.Editor editor) {
            JSONArray array = new JSONArray();
            try {
                for (PayInfo p : list) {
                    array.put(new JSONObject().put("kind", p.getClass().getSimpleName()).put("data", GSON.toJson(p)));
                }
            } catch (JSONException e) {
                ExceptionLogger.logException(e);
            }
            editor.putString("accounts", array.toString()).commit();
        }

        public PayInfo find(String uid) {
            for (PayInfo p : load()) {
                if (TextUtils.equals(p.uid, uid)) {
                    return p;
                }
            }
            return null;
        }

        /** The current account of a user type, or null. */
        public PayInfo findByUser(String userId) {
            String uid = prefs.getString("user." + userId, null);
            return null == uid ? null : find(uid);
        }

        public PayInfo findPrevious(String uid, UserList previous) {
            for (PayInfo p : previous.users) {
                if (TextUtils.equals(p.uid, uid)) {
                    return p;
                }
            }
            return null;
        }

        public UserList getUserList() {
            UserList list = new UserList();
            list.users = load();
            list.lastUserId = prefs.getString("last", null);
            return list;
        }

        public ArrayList<PayInfo> listByType(int type) {
            ArrayList<PayInfo> found = new ArrayList<PayInfo>();
            for (PayInfo p : load()) {
                if (p.type == type) {
                    found.add(p);
                }
            }
            return found;
        }

        /** Keeps the account under its uid (replacing an older entry) and, with makeCurrent, makes it the user type's current one. */
        public void save(PayInfo account, String userId, boolean makeCurrent) {
            ArrayList<PayInfo> list = load();
            for (int i = list.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(list.get(i).uid, account.uid)) {
                    list.remove(i);
                }
            }
            list.add(0, account);
            SharedPreferences.Editor editor = prefs.edit();
            if (makeCurrent) {
                editor.putString("user." + userId, account.uid).putString("last", account.uid);
            }
            store(list, editor);
        }

        /** The user type has no current account any more; its stored account stays in the list. */
        public void logout(String userId) {
            prefs.edit().remove("user." + userId).commit();
        }

        /** Removes the account stored with this uid and token and returns what was removed. */
        public ArrayList<PayInfo> unbind(String uid, String token) {
            return remove(uid, token, false);
        }

        /** Removes the account stored with this uid and token and the accounts bound to that uid. */
        public void unbindAll(String uid, String token) {
            remove(uid, token, true);
        }

        private ArrayList<PayInfo> remove(String uid, String token, boolean bound) {
            ArrayList<PayInfo> list = load();
            ArrayList<PayInfo> removed = new ArrayList<PayInfo>();
            for (int i = list.size() - 1; i >= 0; i--) {
                PayInfo p = list.get(i);
                if ((TextUtils.equals(p.uid, uid) && TextUtils.equals(p.token, token)) || (bound && TextUtils.equals(p.bindUid, uid))) {
                    removed.add(list.remove(i));
                }
            }
            store(list, prefs.edit());
            return removed;
        }
    }

    /** The device session, made on first use, and per-uid session entries. */
    public class SessionStore {

        public SessionInfo getSession() {
            SessionInfo info = GSON.fromJson(prefs.getString("session", "null"), SessionInfo.class);
            if (null == info) {
                info = new SessionInfo();
                info.deviceId = UUID.randomUUID().toString();
                byte[] key = new byte[16];
                new SecureRandom().nextBytes(key);
                info.deviceKey = android.util.Base64.encodeToString(key, android.util.Base64.NO_WRAP);
                prefs.edit().putString("session", GSON.toJson(info)).commit();
            }
            return info;
        }

        public void save(SessionInfo info) {
            prefs.edit().putString("session", GSON.toJson(info)).commit();
        }

        public void remove(String uid) {
            prefs.edit().remove("session." + uid).commit();
        }
    }

    /** Entries kept under a prefix and a uid (cache) or a single key (bind state). */
    public class KeyedStore {
        private final String prefix;

        KeyedStore(String prefix) {
            this.prefix = prefix;
        }

        public void remove(String uid) {
            prefs.edit().remove(prefix + uid).commit();
        }

        public void reset() {
            remove("");
        }
    }

    public class ConfigStore {
        public LoginConfig load() {
            LoginConfig config = GSON.fromJson(prefs.getString("config", "null"), LoginConfig.class);
            return null == config ? new LoginConfig() : config;
        }
    }
}
