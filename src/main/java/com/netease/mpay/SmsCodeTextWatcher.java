/*
 * Keeps the SMS login button's enabled state matched to the code field, checking again after each
 * edit.
 */
package com.netease.mpay;

import android.text.Editable;
import android.text.TextWatcher;

import com.netease.mpay.widget.UiHelper;

/** The SMS login button is enabled only while a code is typed. */
class SmsCodeTextWatcher implements TextWatcher {
    final PasswordSmsLoginPage owner;

    SmsCodeTextWatcher(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The page's hasSmsInput makes the decision. Only afterTextChanged acts, because the text
        // is final by then.
        UiHelper.setButtonEnabled(owner.smsLoginButton, owner.hasSmsInput());
    }
}
