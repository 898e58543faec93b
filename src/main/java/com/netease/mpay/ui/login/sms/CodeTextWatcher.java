/*
 * Keeps a CaptchaInputView's login button enabled only while its code input has text, re-checking
 * after every edit; the two earlier TextWatcher callbacks are left empty because only the final
 * text matters.
 */
package com.netease.mpay.ui.login.sms;

import android.text.Editable;
import android.text.TextWatcher;

import com.netease.mpay.widget.UiHelper;

/** Enables the panel's login button while a code is typed. */
class CodeTextWatcher implements TextWatcher {

    final MobileSmsLoginView.CaptchaInputView owner;
    final MobileSmsLoginView host;

    CodeTextWatcher(MobileSmsLoginView.CaptchaInputView owner, MobileSmsLoginView host) {
        this.owner = owner;
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // owner.hasText decides, so deleting the last character disables the button and typing one
        // enables it.
        UiHelper.setButtonEnabled(owner.loginButton, owner.hasText(owner.codeInput));
    }
}
