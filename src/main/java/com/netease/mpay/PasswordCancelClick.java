package com.netease.mpay;

import android.view.View;

import com.dodola.rocoo.Hack;

/**
 * Cancel finishes with result 1, which keeps it separate from the 2 used by back.
 */
class PasswordCancelClick implements View.OnClickListener{
    final UrsPasswordLoginPage page;
    PasswordCancelClick(UrsPasswordLoginPage page){
        this.page = page;
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public void onClick(View view) {
        page.activity.setResult(1);
        page.activity.finish();
    }
}
