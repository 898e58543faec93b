package com.netease.mpay;

import android.view.View;

import com.dodola.rocoo.Hack;

class UsernameClickListener implements View.OnClickListener {

    final UrsLoginPage page;

    UsernameClickListener(UrsLoginPage page_) {
        page = page_;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onClick(View view) {
        // Restores the cursor that setupDropdown hides when a preset username is given.
        page.usernameInput.setCursorVisible(true);
    }
}
