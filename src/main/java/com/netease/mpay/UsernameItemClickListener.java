package com.netease.mpay;

import android.view.View;
import android.widget.AdapterView;

class UsernameItemClickListener implements AdapterView.OnItemClickListener {

    final UrsLoginPage page;
    /** Set instead of page when the guest bind page uses this listener for its own field. */
    UrsBindLoginPage bindPage;

    UsernameItemClickListener(UrsLoginPage page_) {
        page = page_;
    }

    UsernameItemClickListener(UrsBindLoginPage bindPage) {
        this((UrsLoginPage) null);
        this.bindPage = bindPage;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The view already holds the chosen item's text. Passing it through setUsername updates
        // the clear button and schedules a refresh.
        if (null != bindPage) {
            bindPage.setUrs(bindPage.ursInput.getText().toString(), true);
            return;
        }
        String text = page.usernameInput.getText().toString();
        page.setUsername(text, true);
    }
}
