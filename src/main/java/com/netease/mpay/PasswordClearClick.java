package com.netease.mpay;

import android.view.View;

import com.dodola.rocoo.Hack;

/**
 * Clearing fires PasswordTextWatcher, which disables the login button and hides this icon.
 */
class PasswordClearClick  implements View.OnClickListener {
    final UrsPasswordLoginPage page;
    PasswordClearClick(UrsPasswordLoginPage page){
        this.page = page;
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public void onClick(View view) {
        page.passwordInput.setText("");
    }
}
