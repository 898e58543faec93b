package com.netease.mpay;

import android.view.View;

import com.dodola.rocoo.Hack;
import com.netease.mpay.widget.EventTracker;
import com.netease.mpay.widget.TrackerConfig;
import com.netease.mpay.widget.UiHelper;

class RegistClickListener extends UiHelper.ClickListener {

    final UrsLoginPage page;

    RegistClickListener(UrsLoginPage page_) {
        page = page_;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void handleClick(View v) {

        // Records an "email" click only when statistics are enabled. loginConfig must already be
        // loaded by initViews.
        if (page.loginConfig.statisticsEnabled) {
            EventTracker.getInstance(page.activity, MpayConstants.secretKey)
                    .track(page.activity,
                            page.loginConfig.statisticsId,
                            TrackerConfig.from(page.activity),
                            "email",
                            "click",
                            "");
        }

        // Registration opens prefilled with loginConfig.registAccount.
        page.openRegist(page.loginConfig.registAccount);
    }
}
