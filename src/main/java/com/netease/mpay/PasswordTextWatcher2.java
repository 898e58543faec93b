package com.netease.mpay;

import android.text.Editable;
import android.text.TextWatcher;

import com.netease.mpay.widget.UiHelper;

/**
 * Only afterTextChanged acts. It also runs for programmatic setText(""), so clearing and failed
 * logins update the button and clear icon as well.
 */
class PasswordTextWatcher2 implements TextWatcher {
    final PasswordSmsLoginPage owner;

    PasswordTextWatcher2(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        UiHelper.setButtonEnabled(owner.passwordLoginButton, owner.hasPasswordInput());
        owner.updateClearButton(owner.passwordInput, owner.passwordClearButton);
    }
}
