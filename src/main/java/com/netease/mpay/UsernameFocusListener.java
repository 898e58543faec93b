package com.netease.mpay;

import android.view.View;

import com.dodola.rocoo.Hack;

class UsernameFocusListener implements View.OnFocusChangeListener {

    final UrsLoginPage page;

    UsernameFocusListener(UrsLoginPage page_) {
        page = page_;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The clear button depends on focus, so it is recomputed on every focus gain or loss.
        page.updateClearButton();
    }
}
