/*
 * Opens the URS register screen when a register link is clicked, first logging an "email"/"click"
 * event if the stored login config has statistics enabled. One instance serves either the URS
 * login page or the guest bind page, and handleClick checks bindPage first. For the login page it
 * hands off to openRegist; for the bind page it builds the launch bundle itself and starts the
 * screen with request code 1.
 */
package com.netease.mpay;

import android.os.Bundle;
import android.view.View;

import com.netease.mpay.storage.model.LoginConfig;
import com.netease.mpay.widget.EventTracker;
import com.netease.mpay.widget.TrackerConfig;
import com.netease.mpay.widget.UiHelper;

class RegistClickListener extends UiHelper.ClickListener {

    final UrsLoginPage page;
    /** Set instead of page when the guest bind page uses this listener for its register link. */
    UrsBindLoginPage bindPage;

    RegistClickListener(UrsLoginPage page_) {
        page = page_;
    }

    /**
     * Chains to the other constructor so page stays null and every click takes the bindPage
     * branch.
     */
    RegistClickListener(UrsBindLoginPage bindPage) {
        this((UrsLoginPage) null);
        this.bindPage = bindPage;
    }

    @Override
    protected void handleClick(View v) {
        if (null != bindPage) {
            // The bind page keeps no loaded config, so it is read fresh from that page's account
            // manager on each click.
            LoginConfig loginConfig = bindPage.accountManager.configStore().load();
            if (loginConfig.statisticsEnabled) {
                EventTracker.getInstance(bindPage.activity, MpayConstants.secretKey).track(bindPage.activity,
                        loginConfig.statisticsId, TrackerConfig.from(bindPage.activity), "email", "click", "");
            }
            // The keys and the request code match UrsLoginPage.openRegist, so the register screen
            // reads both launches alike.
            Bundle b = new Bundle();
            b.putString("0", bindPage.gameId);
            b.putString("user_type", bindPage.userType);
            b.putString("1", loginConfig.registAccount);
            b.putSerializable("2", bindPage.config);
            b.putBoolean("3", true);
            bindPage.activity.startActivityForResult(MpayActivity.getLaunchIntent(bindPage.activity, "urs_regist", b), 1);
            return;
        }

        // The login page path reuses the config that initViews loaded instead of reading it again.
        if (page.loginConfig.statisticsEnabled) {
            EventTracker.getInstance(page.activity, MpayConstants.secretKey)
                    .track(page.activity,
                            page.loginConfig.statisticsId,
                            TrackerConfig.from(page.activity),
                            "email",
                            "click",
                            "");
        }

        page.openRegist(page.loginConfig.registAccount);
    }
}
