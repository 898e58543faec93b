/*
 * On each focus change of the password field, re-checks the clear button, which shows only while
 * the field is focused and non-empty.
 */
package com.netease.mpay;

import android.view.View;

class PasswordFocusChangeListener implements View.OnFocusChangeListener {
    final PasswordSmsLoginPage owner;

    PasswordFocusChangeListener(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.updateClearButton(owner.passwordInput, owner.passwordClearButton);
    }
}
