/*
 * Handles the retry button on the login failure dialog by creating a new Tencent instance and
 * starting the QQ login again.
 */
package com.netease.mpay;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final QqLoginActivity outer;

    RetryClickListener(QqLoginActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Starts a new SDK login.
        outer.startQqLogin();
    }
}
