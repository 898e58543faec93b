/*
 * Routes a tap on a login home channel tile to the LoginDelegate method for that channel, picked
 * by the numeric id in the tile's tag; unknown ids are ignored.
 */
package com.netease.mpay;

import android.view.View;

import com.netease.mpay.widget.UiHelper;

/** A tile of the login home's channel grid: its tag holds the channel id, 100 to 108. */
class ChannelClickListener extends UiHelper.ClickListener {
    final LoginDelegate home;

    ChannelClickListener(LoginDelegate home) {
        this.home = home;
    }

    @Override
    protected void handleClick(View v) {
        // The tag must be a String of decimal digits, because parseInt reads it, so a null or
        // non-numeric tag throws NumberFormatException. Ids outside 100 to 108 fall to default and
        // do nothing.
        switch (Integer.parseInt((String) v.getTag())) {
            case 100:
                home.launchGuestLogin();
                break;
            case 101:
                home.launchMobileLogin(null);
                break;
            case 102:
                home.launchUrsDefault();
                break;
            case 103:
                home.launchWeiboLogin(home.gameId);
                break;
            case 104:
                home.launchWeixinLogin();
                break;
            case 105:
                home.launchQqLogin();
                break;
            case 106:
                home.launchGoogleLogin(false, false);
                break;
            case 107:
                home.launchFacebookDefault();
                break;
            case 108:
                home.restoreChannels();
                break;
            default:
                break;
        }
    }
}
