package com.netease.mpay;

import android.view.View;

class UsernameFocusListener implements View.OnFocusChangeListener {

    final UrsLoginPage page;
    /** Set instead of page when the guest bind page uses this listener for its own field. */
    UrsBindLoginPage bindPage;

    UsernameFocusListener(UrsLoginPage page_) {
        page = page_;
    }

    UsernameFocusListener(UrsBindLoginPage bindPage) {
        this((UrsLoginPage) null);
        this.bindPage = bindPage;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The clear button depends on focus, so it is recomputed on every focus gain or loss.
        if (null != bindPage) {
            bindPage.updateUrsDeleteVisibility();
            return;
        }
        page.updateClearButton();
    }
}
