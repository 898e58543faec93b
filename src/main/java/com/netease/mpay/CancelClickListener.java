package com.netease.mpay;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final QqLoginActivity outer;

    CancelClickListener(QqLoginActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling from the failure dialog ends with result 4, the same as an SDK cancel or
        // error.
        outer.activity.setResult(4);
        outer.activity.finish();
    }
}
