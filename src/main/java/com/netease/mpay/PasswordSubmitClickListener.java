/*
 * Hides the soft keyboard, then has the page check the password and start the login task. The
 * login button and the password field's editor action both use it.
 */
package com.netease.mpay;

import android.view.View;

import com.netease.mpay.widget.UiHelper;

class PasswordSubmitClickListener extends UiHelper.ClickListener {
    final PasswordSmsLoginPage owner;

    PasswordSubmitClickListener(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    protected void handleClick(View v) {
        UiHelper.hideKeyboard(owner.activity, v.getWindowToken());
        owner.submitPasswordLogin();
    }

}
