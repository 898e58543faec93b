/*
 * Base for the related-account views. It stores the user name and the selection listener, and
 * supplies bindChosenUser, which fills an account row with a fixed logo drawable and a given name.
 * Subclasses implement bindView to fill a shared layout that holds both a list and a single item.
 */
package com.netease.mpay.ui.login.sms;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.mpay.widget.R;

public abstract class AccountViewBase {

    protected String username;
    protected AccountSelectListener listener;

    public AccountViewBase(String username, AccountSelectListener listener){
        this.username = username;
        this.listener = listener;
    }

    /**
     * Returns the same view it was given, after setting its logo image and name text.
     */
    protected View bindChosenUser(View v, String username){
        ((ImageView)v.findViewById(R.id.netease_mpay__login_chosen_type_logo)).setImageResource(R.drawable.netease_mpay__ic_userlist_netease);
        ((TextView)v.findViewById(R.id.netease_mpay__login_chosen_username)).setText(username);

        return v;
    }

    public abstract void bindView(Activity activity, View v);

    public interface AccountSelectListener {

        /**
         * Implementations receive the selected entry's value, not the key that is displayed.
         */
        void onSelected(String token);

    }

}
