package com.netease.mpay;

import android.text.Editable;
import android.text.TextWatcher;

import com.netease.mpay.widget.UiHelper;

/**
 * After every edit, the login button is enabled only for a non-blank password, and the clear icon
 * is refreshed.
 */
class PasswordTextWatcher implements TextWatcher {
    final UrsPasswordLoginPage page;
    /** Set instead of page when the guest bind page uses this listener for its own field. */
    UrsBindLoginPage bindPage;
    PasswordTextWatcher(UrsPasswordLoginPage page){
        this.page = page;
    }
    PasswordTextWatcher(UrsBindLoginPage bindPage) {
        this((UrsPasswordLoginPage) null);
        this.bindPage = bindPage;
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
        UiHelper.setButtonEnabled(page.loginButton, page.isInputValid());
        page.updateDeleteVisibility(page.passwordInput, page.deleteButton);
    }
}
