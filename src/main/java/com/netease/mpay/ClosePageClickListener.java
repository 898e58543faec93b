/*
 * Closes the login page from its cancel view by finishing with result code 1, not the back
 * button's 2.
 */
package com.netease.mpay;

import android.view.View;

class ClosePageClickListener implements View.OnClickListener {
    final PasswordSmsLoginPage owner;

    ClosePageClickListener(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.setResult(1);
        owner.activity.finish();
    }
}
