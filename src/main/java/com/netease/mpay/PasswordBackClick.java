/*
 * Back click that finishes the password page with result code 2, the same code its isBackEnabled
 * sets.
 */
package com.netease.mpay;

import android.view.View;

import com.netease.mpay.widget.UiHelper.ClickListener;

class PasswordBackClick extends ClickListener {
    final UrsPasswordLoginPage page;
    PasswordBackClick(UrsPasswordLoginPage page){
        super();
        this.page = page;
    }
    @Override
    protected void handleClick(View view) {
        page.activity.setResult(2);
        page.activity.finish();
    }
}
