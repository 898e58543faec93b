/*
 * Handles the security-center link in login-verify mode. A click only calls the host panel's
 * clearInput, which concrete subclasses of MobileSmsLoginView implement.
 */
package com.netease.mpay.ui.login.sms;

import android.view.View;

import com.netease.mpay.widget.UiHelper;

class LoginSecurityClickListener extends UiHelper.ClickListener {

    final MobileSmsLoginView.LoginVerifyStrategy owner;
    final MobileSmsLoginView host;

    LoginSecurityClickListener(final MobileSmsLoginView.LoginVerifyStrategy owner, final MobileSmsLoginView host) {
        this.owner = owner;
        this.host = host;
    }

    @Override
    protected void handleClick(View v) {
        host.clearInput();
    }

}
