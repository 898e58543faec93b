package com.netease.mpay;

import android.view.View;

import com.netease.mpay.widget.UiHelper;

class BackClickListener extends UiHelper.ClickListener {

    final UrsLoginPage page;
    final LoginDelegate home;
    /** The guest bind page's back arrow, which ends it as the URS login page's does. */
    UrsBindLoginPage bindPage;

    BackClickListener(UrsLoginPage page_) {
        page = page_;
        home = null;
    }

    /** The login home's back button, shown on its inner pages (channelFlags): one page back. */
    BackClickListener(LoginDelegate home) {
        page = null;
        this.home = home;
    }

    BackClickListener(UrsBindLoginPage bindPage) {
        this((UrsLoginPage) null);
        this.bindPage = bindPage;
    }

    @Override
    protected void handleClick(View v) {
        if (null != home) {
            if ((home.channelFlags & 2) != 0) {
                home.channelFlags &= ~2;
                home.showChannelList();
            } else {
                home.channelFlags = 0;
                home.loadUserList();
            }
            return;
        }
        // Result 2 matches what isBackEnabled sets for the system back key.
        ActionBarDelegate screen = null != bindPage ? bindPage : page;
        screen.activity.setResult(2);
        screen.activity.finish();
    }
}
