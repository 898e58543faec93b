package com.netease.mpay;

import android.view.View;

import com.netease.mpay.storage.model.PayInfo;

/** Removes a saved account from the device and shows the login home again without it. */
class DeleteUserClickListener implements View.OnClickListener {
    final LoginDelegate home;
    final PayInfo user;

    DeleteUserClickListener(LoginDelegate home, PayInfo user) {
        this.home = home;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        home.accountManager.accountStore().unbind(user.uid, user.token);
        if (null != home.userListPopup) {
            home.userListPopup.dismiss();
        }
        home.loadUserList();
    }
}
