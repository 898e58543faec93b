package com.netease.mpay;

import android.content.DialogInterface;

import com.dodola.rocoo.Hack;

/**
 * Ignores which button fired and always defers to checkAccountAndFinish.
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
    final MobileLoginController flow;

    DialogCancelListener(MobileLoginController flow) {
        this.flow = flow;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.flow.checkAccountAndFinish();
    }
}
