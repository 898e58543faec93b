package com.netease.mpay;

import android.content.DialogInterface;
import android.view.View;

class CancelClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    final QqLoginActivity outer;
    final ActionBarDelegate home;

    CancelClickListener(QqLoginActivity outer) {
        this.outer = outer;
        this.home = null;
    }

    /** The login home's cancel button: it closes the home as the back key does. */
    CancelClickListener(LoginDelegate home) {
        this.outer = null;
        this.home = home;
    }

    /** The guest bind page's cancel button: it closes the page as the back key does. */
    CancelClickListener(UrsBindLoginPage page) {
        this.outer = null;
        this.home = page;
    }

    @Override
    public void onClick(View v) {
        home.activity.onBackPressed();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling from the failure dialog ends with result 4, the same as an SDK cancel or
        // error.
        outer.activity.setResult(4);
        outer.activity.finish();
    }
}
