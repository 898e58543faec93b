package com.netease.mpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The SDK's facade: keeps the game's callbacks by id and opens the screens by key. */
public class ContextHolder {
    private static final ContextHolder instance = new ContextHolder();

    /** The game's callbacks by the id that the screens read from their intents. */
    public final Map<Long, Object> callbackRegistry = new ConcurrentHashMap<Long, Object>();
    private final AtomicLong nextId = new AtomicLong();

    public static ContextHolder getInstance() {
        return instance;
    }

    long registerCallback(Object callback) {
        long id = nextId.incrementAndGet();
        callbackRegistry.put(id, callback);
        return id;
    }

    /**
     * Opens the login home for gameId and userType with callback registered; skipSaved (extra
     * "7") goes straight to the login channels instead of the saved accounts.
     */
    public void launchManualLogin(Activity activity, String gameId, MpayConfig config, String userType, AuthenticationCallback callback, boolean skipSaved, Integer requestCode) {
        Bundle b = new Bundle();
        b.putLong("0", registerCallback(callback));
        b.putString("1", gameId);
        b.putString("user_type", userType);
        b.putSerializable("2", config);
        b.putBoolean("7", skipSaved);
        launchActivity(activity, MpayActivity.KEY_LOGIN, b, requestCode);
    }

    /**
     * Opens the URS login for account (prefilled) with message shown; the user comes back as the
     * screen's result (extras "0" name, "1" uid, "2" token, "3" bind uid, "12" nickname, "13" avatar).
     */
    public void launchAccountLogin(Activity activity, String gameId, String userType, MpayConfig config, String account, String message, Integer requestCode) {
        Bundle b = new Bundle();
        b.putString("0", gameId);
        b.putString("user_type", userType);
        b.putSerializable("1", config);
        b.putString("2", "0");
        b.putString("4", message);
        b.putString("5", account);
        launchActivity(activity, "urs_Login", b, requestCode);
    }

    /** Opens the screen for key; a transparent one shows over the caller without a background. */
    public void launchDialog(Activity activity, String key, Bundle extras, MpayConfig config, boolean transparent, Integer requestCode) {
        Intent i = MpayActivity.getLaunchIntent(activity, key, extras);
        i.putExtra(MpayActivity.EXTRA_TRANSPARENT, transparent);
        start(activity, i, requestCode);
    }

    /** Opens the screen for key; a null requestCode expects no result. */
    public void launchActivity(Activity activity, String key, Bundle extras, Integer requestCode) {
        start(activity, MpayActivity.getLaunchIntent(activity, key, extras), requestCode);
    }

    /**
     * Opens the bind of userType's guest account to a URS account with callback registered (extra
     * "3"); a bound account reaches callback.onGuestBindSuccess. loginType 1 hides the back arrow.
     */
    public void launchGuestBind(Activity activity, String gameId, MpayConfig config, String userType, int loginType, AuthenticationCallback callback, Integer requestCode) {
        Bundle b = new Bundle();
        b.putString("0", gameId);
        b.putSerializable("1", config);
        b.putString("user_type", userType);
        b.putInt("2", loginType);
        b.putLong("3", registerCallback(callback));
        launchActivity(activity, "urs_bind_login", b, requestCode);
    }

    private static void start(Activity activity, Intent i, Integer requestCode) {
        if (requestCode == null) {
            activity.startActivity(i);
        } else {
            activity.startActivityForResult(i, requestCode);
        }
    }
}
