/*
 * Cancel click that finishes the password page with result code 1, kept apart from the back path's
 * 2.
 */
package com.netease.mpay;

import android.view.View;

class PasswordCancelClick implements View.OnClickListener{
    final UrsPasswordLoginPage page;
    PasswordCancelClick(UrsPasswordLoginPage page){
        this.page = page;
    }
    @Override
    public void onClick(View view) {
        page.activity.setResult(1);
        page.activity.finish();
    }
}
