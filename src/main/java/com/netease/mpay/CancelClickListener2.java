package com.netease.mpay;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {

    final UrsLoginPage page;

    CancelClickListener2(UrsLoginPage page_) {
        page = page_;
    }

    @Override
    public void onClick(View view) {

        // Cancel gives result 0 in callback mode, after onDialogFinish, but 1 otherwise. Callers
        // must read the code by mode.
        if (page.callbackMode.equals("1")) {
            page.callback.onDialogFinish();
            page.activity.setResult(0);
        } else {
            page.activity.setResult(1);
        }
        page.activity.finish();
    }
}
