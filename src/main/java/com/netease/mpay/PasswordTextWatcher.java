package com.netease.mpay;

import android.text.Editable;
import android.text.TextWatcher;

import com.netease.mpay.widget.UiHelper;

/**
 * After every edit, the login button is enabled only for a non-blank password, and the clear icon
 * is refreshed.
 * Only afterTextChanged acts. It also runs for programmatic setText(""), so clearing and failed
 * logins update the button and clear icon as well.
 */
class PasswordTextWatcher implements TextWatcher {
    final UrsPasswordLoginPage page;
    /** Set instead of page when the guest bind page uses this listener for its own field. */
    UrsBindLoginPage bindPage;
    /** Set instead of page when the password-or-SMS page uses this listener for its password field. */
    PasswordSmsLoginPage owner;
    PasswordTextWatcher(UrsPasswordLoginPage page){
        this.page = page;
    }
    PasswordTextWatcher(UrsBindLoginPage bindPage) {
        this((UrsPasswordLoginPage) null);
        this.bindPage = bindPage;
    }

    PasswordTextWatcher(PasswordSmsLoginPage owner) {
        this((UrsPasswordLoginPage) null);
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (null != bindPage) {
            UiHelper.setButtonEnabled(bindPage.bindButton, bindPage.isInputValid());
            bindPage.updateDeleteVisibility(bindPage.passwordInput, bindPage.passwordDeleteButton);
            return;
        }
        if (null != owner) {
            UiHelper.setButtonEnabled(owner.passwordLoginButton, owner.hasPasswordInput());
            owner.updateClearButton(owner.passwordInput, owner.passwordClearButton);
            return;
        }
        UiHelper.setButtonEnabled(page.loginButton, page.isInputValid());
        page.updateDeleteVisibility(page.passwordInput, page.deleteButton);
    }
}
