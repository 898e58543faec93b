/*
 * Binds each account row of the list. The row view is filled through the owner's bindChosenUser,
 * which shows the entry's key as the user name.
 */
package com.netease.mpay.ui.login.sms;

import android.view.View;

import com.netease.mpay.server.response.ListResponse;
import com.netease.mpay.widget.AdapterHelper;

class AccountItemCallback implements AdapterHelper.ItemAdapter.ViewBinder<ListResponse.KeyValue> {

    final AccountListView owner;

    AccountItemCallback(final AccountListView owner) {
        this.owner = owner;
    }

    @Override
    public void bindItem(View v, ListResponse.KeyValue account, int pos) {
        // Only the key is displayed here; a click on the row reports the entry's value instead.
        owner.bindChosenUser(v, account.key);
    }

}
