package com.netease.mpay;

import android.view.View;

import com.dodola.rocoo.Hack;

/**
 * The clear icon is hidden whenever the field loses focus, so each focus change refreshes it.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
    final UrsPasswordLoginPage page;
    PasswordFocusListener(UrsPasswordLoginPage page){
        this.page = page;
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public void onFocusChange(View view, boolean b) {
        page.updateDeleteVisibility(page.passwordInput, page.deleteButton);
    }
}
