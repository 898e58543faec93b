package com.netease.mpay;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final UrsLoginPage page;
    /** Set instead of page when the guest bind page uses this listener for its own field. */
    UrsBindLoginPage bindPage;

    ClearClickListener(UrsLoginPage page_) {
        page = page_;
    }

    ClearClickListener(UrsBindLoginPage bindPage) {
        this((UrsLoginPage) null);
        this.bindPage = bindPage;
    }

    @Override
    public void onClick(View v) {
        if (null != bindPage) {
            bindPage.ursInput.setText("");
            bindPage.ursDeleteButton.setVisibility(View.GONE);
            bindPage.scheduleDropdown();
            return;
        }
        page.usernameInput.setText("");
        // The button is hidden directly, then the same refresh as setUsername is scheduled.
        page.clearButton.setVisibility(View.GONE);
        page.scheduleRefresh();
    }
}
