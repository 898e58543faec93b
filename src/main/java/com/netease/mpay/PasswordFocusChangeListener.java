package com.netease.mpay;

import android.view.View;

import com.dodola.rocoo.Hack;

/**
 * Re-evaluates the clear button on focus change, so the icon hides when the field loses focus even
 * with text left.
 */
class PasswordFocusChangeListener implements View.OnFocusChangeListener {
    final PasswordSmsLoginPage owner;

    PasswordFocusChangeListener(PasswordSmsLoginPage owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.updateClearButton(owner.passwordInput, owner.passwordClearButton);
    }
}
