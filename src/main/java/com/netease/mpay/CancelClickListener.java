package com.netease.mpay;

import android.content.DialogInterface;
import android.view.View;

class CancelClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    final QqLoginActivity outer;
    final ActionBarDelegate home;
    final UrsLoginPage page;

    CancelClickListener(QqLoginActivity outer) {
        this.outer = outer;
        this.home = null;
        this.page = null;
    }

    /** The login home's cancel button: it closes the home as the back key does. */
    CancelClickListener(LoginDelegate home) {
        this.outer = null;
        this.home = home;
        this.page = null;
    }

    /** The guest bind page's cancel button: it closes the page as the back key does. */
    CancelClickListener(UrsBindLoginPage bindPage) {
        this.outer = null;
        this.home = bindPage;
        this.page = null;
    }

    /** The URS account page's cancel button. */
    CancelClickListener(UrsLoginPage page_) {
        this.outer = null;
        this.home = null;
        page = page_;
    }

    @Override
    public void onClick(View v) {
        if (null != page) {
            // Cancel gives result 0 in callback mode, after onDialogFinish, but 1 otherwise. Callers
            // must read the code by mode.
            if (page.callbackMode.equals("1")) {
                page.callback.onDialogFinish();
                page.activity.setResult(0);
            } else {
                page.activity.setResult(1);
            }
            page.activity.finish();
            return;
        }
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
