/*
 * Holds a login's game, account name, login type and user type, then passes them with the nickname
 * and avatar to the EventTracker as one "login" event.
 */
package com.netease.mpay;

import android.app.Activity;

import com.netease.mpay.widget.EventTracker;

/** Records a completed login with the EventTracker (there is no analytics server). */
public class LoginReporter {
    private final Activity activity;
    private final String gameId;
    private final String clientUsername;
    private final int type;
    private final String userType;

    public LoginReporter(Activity activity, String gameId, String clientUsername, int type, String userType) {
        this.activity = activity;
        this.gameId = gameId;
        this.clientUsername = clientUsername;
        this.type = type;
        this.userType = userType;
    }

    public void report(String nickname, String avatarUrl) {
        // The numeric login type is sent as its decimal string, so type 9 becomes "9"; nickname
        // and avatarUrl are passed through as given.
        EventTracker.getInstance(activity, MpayConstants.secretKey).record(activity, "login", gameId, clientUsername,
                String.valueOf(type), userType, nickname, avatarUrl);
    }
}
