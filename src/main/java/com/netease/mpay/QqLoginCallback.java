/*
 * Receives the outcome of the login task started by QqLoginActivity. An error shows the activity's
 * failure dialog with the error text. A success reports the login, then finishes the activity with
 * result 0 and a bundle of account fields.
 */
package com.netease.mpay;

import android.content.Intent;
import android.os.Bundle;

import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.task.BaseAuthTask;
import com.netease.mpay.task.base.QueryCallback;

class QqLoginCallback implements BaseAuthTask.AuthTaskCallback {
    final QqLoginActivity outer;

    QqLoginCallback(QqLoginActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onError(QueryCallback.ErrorType errorCode, String errorText) {
        outer.showLoginFailed(errorText);
    }

    @Override
    public void onSuccess(String name, LoginResponse response) {
        // The login is reported before the result is set. The report uses the response's client
        // username and type, plus the user type the activity read from its intent.
        new LoginReporter(outer.activity, outer.sessionKey, response.clientUsername, response.type, outer.userType).report(response.nickname, response.avatarUrl);

        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads these numeric keys, so they must stay stable. Key "0" holds the login
        // name.
        bundle.putString("0", name);
        bundle.putString("1", response.uid);
        bundle.putString("2", response.token);
        bundle.putString("12", response.nickname);
        bundle.putString("13", response.avatarUrl);
        // The type is the only int in the bundle; every other field is stored as a string.
        bundle.putInt("5", response.type);
        bundle.putString("3", response.bindUid);
        bundle.putString("6", response.clientUsername);
        data.putExtras(bundle);
        outer.activity.setResult(0, data);
        outer.activity.finish();
    }
}
