package com.netease.mpay;

import android.view.View;

import com.dodola.rocoo.Hack;

class ClearClickListener implements View.OnClickListener {

    final UrsLoginPage page;

    ClearClickListener(UrsLoginPage page_) {
        page = page_;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onClick(View v) {
        page.usernameInput.setText("");
        // The button is hidden directly, then the same refresh as setUsername is scheduled.
        page.clearButton.setVisibility(View.GONE);
        page.scheduleRefresh();
    }
}
