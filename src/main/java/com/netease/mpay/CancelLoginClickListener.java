/*
 * Handles the page's back button by finishing the activity with result code 2, which is the same
 * code isBackEnabled sets.
 */
package com.netease.mpay;

import android.view.View;

import com.netease.mpay.widget.UiHelper;

class CancelLoginClickListener extends UiHelper.ClickListener {
    final PasswordSmsLoginPage owner;

    CancelLoginClickListener(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    protected void handleClick(View v) {
        owner.activity.setResult(2);
        owner.activity.finish();
    }
}
