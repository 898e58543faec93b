package com.netease.mpay;

import android.view.View;

import com.dodola.rocoo.Hack;
import com.netease.mpay.widget.UiHelper;

class BackClickListener extends UiHelper.ClickListener {

    final UrsLoginPage page;

    BackClickListener(UrsLoginPage page_) {
        page = page_;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void handleClick(View v) {
        // Result 2 matches what isBackEnabled sets for the system back key.
        page.activity.setResult(2);
        page.activity.finish();
    }
}
