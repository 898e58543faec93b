package com.netease.mpay;

import android.content.Intent;

import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.task.BaseAuthTask;
import com.netease.mpay.task.base.QueryCallback;

/**
 * A login that the login home runs itself (request 8): it is reported, then handed to
 * onActivityResult with the extras a login screen returns; a failure comes back as result 12 with
 * its message.
 */
class GuestLoginCallback implements BaseAuthTask.AuthTaskCallback {
    final LoginDelegate home;

    GuestLoginCallback(LoginDelegate home) {
        this.home = home;
    }

    @Override
    public void onSuccess(String name, LoginResponse response) {
        new LoginReporter(home.activity, home.gameId, response.clientUsername, response.type, home.userType).report(response.nickname, response.avatarUrl);
        Intent data = new Intent()
                .putExtra("0", response.clientUsername)
                .putExtra("1", response.uid)
                .putExtra("2", response.token)
                .putExtra("3", response.bindUid)
                .putExtra("12", response.nickname)
                .putExtra("13", response.avatarUrl)
                .putExtra("5", response.type);
        home.onActivityResult(8, 0, data);
    }

    @Override
    public void onError(QueryCallback.ErrorType errorType, String message) {
        home.onActivityResult(8, 12, new Intent().putExtra("11", message));
    }
}
