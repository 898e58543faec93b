/*
 * Dialog button handler that has the login controller check the account and finish, whichever
 * button was pressed.
 */
package com.netease.mpay;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final MobileLoginController flow;

    DialogCancelListener(MobileLoginController flow) {
        this.flow = flow;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.flow.checkAccountAndFinish();
    }
}
