/*
 * Receives the outcome of a password login and routes it to the page that created it: the bind
 * page, the password-or-SMS page, or the plain password page. Every constructor except the page
 * one passes null for page. Both handlers therefore check bindPage first, then owner, then fall
 * back to page.
 */
package com.netease.mpay;

import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.task.BaseAuthTask;
import com.netease.mpay.task.base.QueryCallback;

class PasswordLoginCallback implements BaseAuthTask.AuthTaskCallback {

    final UrsPasswordLoginPage page;
    /** Set instead of page when the guest bind page uses this callback for the bind login. */
    UrsBindLoginPage bindPage;
    /** Set instead of page when the password-or-SMS page uses this callback for its password login. */
    PasswordSmsLoginPage owner;
    PasswordLoginCallback(UrsPasswordLoginPage page){
        this.page = page;
    }

    PasswordLoginCallback(UrsBindLoginPage bindPage) {
        this((UrsPasswordLoginPage) null);
        this.bindPage = bindPage;
    }

    PasswordLoginCallback(PasswordSmsLoginPage owner) {
        this((UrsPasswordLoginPage) null);
        this.owner = owner;
    }

    @Override
    public void onError(QueryCallback.ErrorType error, String message) {
        // A failure shows the message and clears the password. On the bind and password pages,
        // clearing fires their PasswordTextWatcher, which disables the login button again.
        if (null != bindPage) {
            bindPage.showToast(message, 2000);
            bindPage.passwordInput.setText("");
            return;
        }
        if (null != owner) {
            owner.showToast(message, 2000);
            owner.passwordInput.setText("");
            return;
        }
        page.showToast(message, 2000);
        page.passwordInput.setText("");
    }

    @Override
    public void onSuccess(String ursName, LoginResponse loginResponse) {
        // On the bind page, success reports the login and notifies the auth callback. The other
        // pages finish through their finishWithResult.
        if (null != bindPage) {
            bindPage.onLoginSuccess(loginResponse, ursName);
            return;
        }
        if (null != owner) {
            owner.finishWithResult(ursName, loginResponse);
            return;
        }
        page.finishWithResult(ursName, loginResponse);
    }
}
