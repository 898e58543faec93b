/*
 * Receives the SMS login outcome. An error shows its reason and resets the SMS panel so a new code
 * can be requested, and success finishes the activity with the account and response.
 */
package com.netease.mpay;

import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.task.BaseAuthTask;
import com.netease.mpay.task.base.QueryCallback;

class SmsLoginCallback implements BaseAuthTask.AuthTaskCallback {

    final PasswordSmsLoginPage owner;

    SmsLoginCallback(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onError(QueryCallback.ErrorType error, String reason) {
        owner.showToast(reason, 2000);
        owner.startCountDown();
    }

    @Override
    public void onSuccess(String account, LoginResponse response) {
        owner.finishWithResult(account, response);
    }
}
