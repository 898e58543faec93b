package com.netease.mpay;

import android.view.View;

/**
 * Clearing fires PasswordTextWatcher, which disables the login button and hides this clear
 * button.
 */
class ClearPasswordClickListener implements View.OnClickListener {
    final PasswordSmsLoginPage owner;

    ClearPasswordClickListener(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.passwordInput.setText("");
    }
}
