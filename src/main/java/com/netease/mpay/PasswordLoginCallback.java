package com.netease.mpay;

import com.dodola.rocoo.Hack;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.task.BaseAuthTask;
import com.netease.mpay.task.base.QueryCallback;

/**
 * On error, the message is shown and the password cleared, which also disables login through the
 * text watcher. On success, the page finishes with the response.
 */
class PasswordLoginCallback implements BaseAuthTask.AuthTaskCallback {

    final UrsPasswordLoginPage page;
    PasswordLoginCallback(UrsPasswordLoginPage page){
        this.page = page;
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onError(QueryCallback.ErrorType error, String message) {
        page.showToast(message, 2000);
        page.passwordInput.setText("");
    }

    @Override
    public void onSuccess(String ursName, LoginResponse loginResponse) {
        page.finishWithResult(ursName, loginResponse);
    }
}
