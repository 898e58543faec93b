package com.netease.mpay;

import android.widget.AdapterView;
import android.view.View;

import com.netease.mpay.storage.model.PayInfo;

/** Choosing a row of the saved-account popup makes it the account to log in with. */
class UserItemClickListener implements AdapterView.OnItemClickListener {
    final LoginDelegate home;

    UserItemClickListener(LoginDelegate home) {
        this.home = home;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        home.showChosenUser((PayInfo) parent.getItemAtPosition(position));
        home.userListPopup.dismiss();
    }
}
