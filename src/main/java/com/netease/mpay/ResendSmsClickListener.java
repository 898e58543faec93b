/*
 * startCountDown binds it to the get-SMS link; a tap switches the page to the countdown and
 * requests a new code.
 */
package com.netease.mpay;

import android.view.View;

import com.netease.mpay.widget.UiHelper;

class ResendSmsClickListener extends UiHelper.ClickListener {
    final PasswordSmsLoginPage owner;

    ResendSmsClickListener(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    protected void handleClick(View v) {
        owner.sendSmsCode();
    }
}
