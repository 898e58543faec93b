/*
 * Selects the SMS tab by clearing passwordTabSelected and redrawing, and does nothing when the SMS
 * tab already shows.
 */
package com.netease.mpay;

import android.view.View;

class SelectSmsTabListener implements View.OnClickListener {
    final PasswordSmsLoginPage owner;

    SelectSmsTabListener(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.passwordTabSelected) {
            owner.passwordTabSelected = false;
            owner.refreshTabViews();
        }
    }
}
