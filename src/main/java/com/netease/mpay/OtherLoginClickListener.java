package com.netease.mpay;

import android.view.View;

/** From the saved accounts to the channel grid; the back button returns (channelFlags bit 1). */
class OtherLoginClickListener implements View.OnClickListener {
    final LoginDelegate home;

    OtherLoginClickListener(LoginDelegate home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.channelFlags |= 1;
        home.showChannelList();
    }
}
