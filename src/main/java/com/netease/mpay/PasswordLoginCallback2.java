package com.netease.mpay;

import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.task.BaseAuthTask;
import com.netease.mpay.task.base.QueryCallback;

/**
 * On failure the password field is emptied, which through PasswordTextWatcher2 disables the login
 * button again.
 */
class PasswordLoginCallback2 implements BaseAuthTask.AuthTaskCallback {

    final PasswordSmsLoginPage owner;

    PasswordLoginCallback2(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onError(QueryCallback.ErrorType error, String reason) {
        owner.showToast(reason, 2000);
        owner.passwordInput.setText("");
    }

    @Override
    public void onSuccess(String account, LoginResponse response) {
        owner.finishWithResult(account, response);
    }
}
