package com.netease.mpay;

import android.view.View;

/**
 * Clearing fires PasswordTextWatcher, which disables the login button and hides this icon.
 */
class PasswordClearClick  implements View.OnClickListener {
    final UrsPasswordLoginPage page;
    /** Set instead of page when the guest bind page uses this listener for its own field. */
    UrsBindLoginPage bindPage;
    PasswordClearClick(UrsPasswordLoginPage page){
        this.page = page;
    }
    PasswordClearClick(UrsBindLoginPage bindPage) {
        this((UrsPasswordLoginPage) null);
        this.bindPage = bindPage;
    }

    @Override
    public void onClick(View view) {
        (null != bindPage ? bindPage.passwordInput : page.passwordInput).setText("");
    }
}
