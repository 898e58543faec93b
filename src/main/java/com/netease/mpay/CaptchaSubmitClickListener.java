/*
 * Hides the soft keyboard, then has the page validate and submit the SMS code. The SMS login
 * button and the code field's editor action both use it.
 */
package com.netease.mpay;

import android.view.View;

import com.netease.mpay.widget.UiHelper;

class CaptchaSubmitClickListener extends UiHelper.ClickListener {
    final PasswordSmsLoginPage owner;

    CaptchaSubmitClickListener(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    protected void handleClick(View v) {
        UiHelper.hideKeyboard(owner.activity, v.getWindowToken());
        owner.submitSmsLogin();
    }
}
