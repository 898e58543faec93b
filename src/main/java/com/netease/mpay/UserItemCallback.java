/*
 * Adapts the saved-account list adapter to the login delegate: each row bind goes straight to
 * LoginDelegate.bindUserItem, and the row's position is not used.
 */
package com.netease.mpay;

import android.view.View;

import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.widget.AdapterHelper;

/** Fills a row of the login home's saved-account popup. */
class UserItemCallback implements AdapterHelper.ItemAdapter.ViewBinder<PayInfo> {
    final LoginDelegate home;

    UserItemCallback(LoginDelegate home) {
        this.home = home;
    }

    @Override
    public void bindItem(View itemView, PayInfo item, int position) {
        home.bindUserItem(itemView, item);
    }
}
