/*
 * Shows exactly one related account in the shared login layout. The list is hidden, the single
 * item is shown and filled with the account key, and a tap reports the account value through
 * RelatedAccountClickListener. It uses the same view ids as AccountListView, so one layout serves
 * both.
 */
package com.netease.mpay.ui.login.sms;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.netease.mpay.server.response.ListResponse;
import com.netease.mpay.widget.R;

public class RelatedAccountView extends AccountViewBase {

    /**
     * The key is the text shown; the value is what a selection reports.
     */
    ListResponse.KeyValue account;

    public RelatedAccountView(String username, ListResponse.KeyValue account,
                              AccountViewBase.AccountSelectListener listener) {
        super(username, listener);

        this.account = account;
    }

    @Override
    public void bindView(Activity activity, View v) {
        ((TextView) v.findViewById(R.id.netease_mpay__login_related_urs_text))
                .setText(R.string.netease_mpay__related_login_urs);

        v.findViewById(R.id.netease_mpay__login_select_item_list).setVisibility(View.GONE);
        View accountView = v.findViewById(R.id.netease_mpay__login_select_item);
        accountView.setVisibility(View.VISIBLE);
        bindChosenUser(accountView, account.key);
        accountView.setOnClickListener(new RelatedAccountClickListener(this));
    }

}
