package com.netease.mpay;

import android.content.DialogInterface;

/** The guest login expired while binding: the page ends with result 3, the SDK's "logged out", so the game logs in again. */
class ReloginClickListener implements DialogInterface.OnClickListener {
    final UrsBindLoginPage page;

    ReloginClickListener(UrsBindLoginPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.activity.setResult(3);
        page.activity.finish();
    }
}
