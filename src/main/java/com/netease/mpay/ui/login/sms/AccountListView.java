/*
 * Shows several related accounts as a list inside the shared login layout and hides the
 * single-account item. Rows are filled by AccountItemCallback, and taps go through
 * AccountItemClickListener; both read this view's accounts and listener. The list height is then
 * computed from resource dimensions, so that about one and a half, two, or two and a half rows are
 * visible, depending on orientation and account count.
 */
package com.netease.mpay.ui.login.sms;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.mpay.widget.AdapterHelper;
import com.netease.mpay.widget.R;

import java.util.ArrayList;

public class AccountListView extends AccountViewBase {

    /**
     * Raw list of ListResponse.KeyValue entries. The click listener casts its elements to that
     * type, and the portrait height rule depends on its size.
     */
    ArrayList accounts;

    public AccountListView(String username, ArrayList accounts, AccountViewBase.AccountSelectListener listener){
        super(username, listener);

        this.accounts = accounts;
    }

    @Override
    public void bindView(Activity activity, View v) {
        Resources res = activity.getResources();

        TextView relatedUrsTextView = v.findViewById(R.id.netease_mpay__login_related_urs_text);
        relatedUrsTextView.setText(R.string.netease_mpay__related_login_urs);

        v.findViewById(R.id.netease_mpay__login_select_item).setVisibility(View.GONE);
        AdapterView accountsView = v.findViewById(R.id.netease_mpay__login_select_item_list);
        accountsView.setVisibility(View.VISIBLE);

        // Rows use the list-item layout, with AccountItemCallback as the binder that fills each
        // one.
        new AdapterHelper.UserDropdownAdapter(activity,
                accountsView,
                accounts,
                R.layout.netease_mpay__select_login_account_list_item,
                new AccountItemCallback(this));
        accountsView.setOnItemClickListener(new AccountItemClickListener(this));

        // layout size setting
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)relatedUrsTextView.getLayoutParams();
        // Landscape gets the smaller interval above the related-account label.
        params.topMargin = res.getDimensionPixelOffset(
                res.getBoolean(R.bool.netease_mpay__config_landscape) ? R.dimen.netease_mpay__login_interval_size_10 :
                        R.dimen.netease_mpay__login_interval_size_15);
        relatedUrsTextView.setLayoutParams(params);

        int itemHeight = res.getDimensionPixelSize(R.dimen.netease_mpay__login_secondary_channel_height);
        int listTopPadding = res.getDimensionPixelSize(R.dimen.netease_mpay__editable_border_size);
        int listBottomPadding = res.getDimensionPixelSize(R.dimen.netease_mpay__editable_border_size);
        // With itemHeight 40 and both paddings 2: landscape gives 40+20+2+4=66. Portrait with
        // exactly two accounts gives 80+2+4=86. Any other portrait count gives 20+80+4+4=108. The
        // half item uses integer division, so an itemHeight of 41 still adds 20.
        int listHeight;
        // about one and a half item heights when landscape
        if(res.getBoolean(R.bool.netease_mpay__config_landscape)){
            listHeight = itemHeight +  itemHeight / 2 + listTopPadding + listBottomPadding * 2;
        }
        else{
            if(accounts.size() == 2){
                listHeight = itemHeight * 2 + listTopPadding + listBottomPadding * 2;
            }
            else{
                listHeight = itemHeight / 2 + itemHeight * 2 + listTopPadding * 2 + listBottomPadding * 2;
            }
        }

        // The height is written back through setLayoutParams so that the new value takes effect.
        ViewGroup.LayoutParams params2 = accountsView.getLayoutParams();
        params2.height = listHeight;
        accountsView.setLayoutParams(params2);
    }

}
