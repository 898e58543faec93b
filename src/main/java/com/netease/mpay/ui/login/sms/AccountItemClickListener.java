/*
 * Turns a tap on an account row into a selection. It looks up the entry at the tapped position in
 * the owner's list and reports that entry's value to the owner's listener.
 */
package com.netease.mpay.ui.login.sms;

import android.view.View;
import android.widget.AdapterView;

import com.netease.mpay.server.response.ListResponse;

class AccountItemClickListener implements AdapterView.OnItemClickListener {

    final AccountListView owner;

    AccountItemClickListener(AccountListView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing is reported when no listener is set or the slot holds null. A position outside
        // the list throws from get. The raw element is cast to KeyValue, so every entry must be
        // one.
        if(null != owner.listener && null != owner.accounts.get(position)) {
            owner.listener.onSelected(((ListResponse.KeyValue)owner.accounts.get(position)).value);
        }
    }

}
