package com.netease.mpay;

import android.view.View;

class UsernameClickListener implements View.OnClickListener {

    final UrsLoginPage page;
    /** Set instead of page when the guest bind page uses this listener for its own field. */
    UrsBindLoginPage bindPage;

    UsernameClickListener(UrsLoginPage page_) {
        page = page_;
    }

    UsernameClickListener(UrsBindLoginPage bindPage) {
        this((UrsLoginPage) null);
        this.bindPage = bindPage;
    }

    @Override
    public void onClick(View view) {
        // Restores the cursor that setupDropdown hides when a preset username is given.
        (null != bindPage ? bindPage.ursInput : page.usernameInput).setCursorVisible(true);
    }
}
