package com.netease.mpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.mpay.storage.model.LoginConfig;
import com.netease.mpay.widget.EventTracker;
import com.netease.mpay.widget.TrackerConfig;
import com.netease.mpay.widget.UiHelper;

/**
 * The guest bind page's "register" link, as RegistClickListener is the URS login page's: it records
 * the click when statistics are on and opens "urs_regist" with request code 1.
 */
class RegisterClickListener extends UiHelper.ClickListener {
    final UrsBindLoginPage page;

    RegisterClickListener(UrsBindLoginPage page) {
        this.page = page;
    }

    @Override
    protected void handleClick(View v) {
        LoginConfig loginConfig = page.accountManager.configStore().load();
        if (loginConfig.statisticsEnabled) {
            EventTracker.getInstance(page.activity, MpayConstants.secretKey).track(page.activity,
                    loginConfig.statisticsId, TrackerConfig.from(page.activity), "email", "click", "");
        }
        Bundle b = new Bundle();
        b.putString("0", page.gameId);
        b.putString("user_type", page.userType);
        b.putString("1", loginConfig.registAccount);
        b.putSerializable("2", page.config);
        b.putBoolean("3", true);
        Intent intent = MpayActivity.getLaunchIntent(page.activity, "urs_regist", b);
        page.activity.startActivityForResult(intent, 1);
    }
}
