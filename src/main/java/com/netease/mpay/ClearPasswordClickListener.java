package com.netease.mpay;

import android.view.View;

import com.dodola.rocoo.Hack;

/**
 * Clearing fires PasswordTextWatcher2, which disables the login button and hides this clear
 * button.
 */
class ClearPasswordClickListener implements View.OnClickListener {
    final PasswordSmsLoginPage owner;

    ClearPasswordClickListener(PasswordSmsLoginPage owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onClick(View v) {
        owner.passwordInput.setText("");
    }
}
