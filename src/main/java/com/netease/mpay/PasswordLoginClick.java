/*
 * Handles both the login button and the keyboard action on the password page. It hides the soft
 * keyboard using the clicked view's window token, then leaves validation and the login request to
 * onLoginClick.
 */
package com.netease.mpay;

import android.view.View;

import com.netease.mpay.widget.UiHelper;
import com.netease.mpay.widget.UiHelper.ClickListener;

class PasswordLoginClick extends ClickListener {
    final UrsPasswordLoginPage page;
    PasswordLoginClick(UrsPasswordLoginPage page){
        super();
        this.page = page;
    }
    @Override
    protected void handleClick(View view) {
        UiHelper.hideKeyboard(page.activity, view.getWindowToken());
        page.onLoginClick();
    }
}
