package com.netease.mpay;

import android.view.View;

import com.netease.mpay.widget.UiHelper;

/** The guest bind page's "other accounts" link: opens the login home's channels for the same callback. */
class BindOthersClickListener extends UiHelper.ClickListener {
    final UrsBindLoginPage page;

    BindOthersClickListener(UrsBindLoginPage page) {
        this.page = page;
    }

    @Override
    protected void handleClick(View v) {
        ContextHolder.getInstance().launchManualLogin(page.activity, page.gameId, page.config, page.userType, page.callback, true, null);
    }
}
