package com.netease.mpay;

import android.view.View;

/**
 * The clear icon is hidden whenever the field loses focus, so each focus change refreshes it.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
    final UrsPasswordLoginPage page;
    /** Set instead of page when the guest bind page uses this listener for its own field. */
    UrsBindLoginPage bindPage;
    PasswordFocusListener(UrsPasswordLoginPage page){
        this.page = page;
    }
    PasswordFocusListener(UrsBindLoginPage bindPage) {
        this((UrsPasswordLoginPage) null);
        this.bindPage = bindPage;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (null != bindPage) {
            bindPage.updateDeleteVisibility(bindPage.passwordInput, bindPage.passwordDeleteButton);
            return;
        }
        page.updateDeleteVisibility(page.passwordInput, page.deleteButton);
    }
}
