/*
 * Shows the accounts returned for a mobile and logs in as the one the user picks. onCreateView
 * fills the title and text from Params, uses a single-account view when items holds one element
 * and a list view otherwise, and either view hands the chosen account's ticket to login. login
 * sends the mobile and ticket through AccountBindTask. On success the login is kept and reported
 * under the account name the response carries. ERR_LOGOUT sends the host back to mobile entry with
 * the message, and other errors are shown.
 */
package com.netease.mpay.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.mpay.LoginFragment;
import com.netease.mpay.server.response.ListResponse;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.task.AccountBindTask;
import com.netease.mpay.task.BaseAuthTask;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.ui.login.sms.AccountListView;
import com.netease.mpay.ui.login.sms.AccountViewBase;
import com.netease.mpay.ui.login.sms.RelatedAccountView;
import com.netease.mpay.widget.R;
import com.netease.mpay.widget.UiHelper;

import java.util.ArrayList;

/** Lists the accounts related to a mobile (ListResponse.KeyValue items); choosing one logs in as it. */
public class RelatedLoginFragment extends LoginFragment {

    /**
     * items is a raw ArrayList: the single-item path casts its element to ListResponse.KeyValue,
     * and the list path passes it whole to AccountListView.
     */
    public static class Params {
        public final String gameId;
        public final String uid;
        public final String mobile;
        public final boolean fromMobileLogin;
        public final String title;
        public final String content;
        public final ArrayList items;

        public Params(String gameId, String uid, String mobile, boolean fromMobileLogin, String title, String content, ArrayList items) {
            this.gameId = gameId;
            this.uid = uid;
            this.mobile = mobile;
            this.fromMobileLogin = fromMobileLogin;
            this.title = title;
            this.content = content;
            this.items = items;
        }
    }

    /**
     * onPopBack comes from the back button and onReset from the close button; the other three
     * report the result of a login.
     */
    public interface Callback {
        void onPopBack();

        void onError(String errorMessage);

        /** A login as the chosen account, with the name it was chosen by. */
        void onResponse(String loginName, LoginResponse response);

        /** The chosen account's ticket has expired: start again at the mobile entry with a message. */
        void onResult(String mobile, String message);

        void onReset();
    }

    Params params;
    Callback callback;

    public static RelatedLoginFragment newInstance(Params params, Callback callback) {
        RelatedLoginFragment f = new RelatedLoginFragment();
        f.update(params, callback);
        return f;
    }

    /**
     * Replaces params and callback; onCreateView and each later selection read the current values.
     */
    public void update(Params params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.netease_mpay__login_mobile_select_related_logins, container, false);
        ((TextView) v.findViewById(R.id.netease_mpay__login_title)).setText(params.title);
        ((TextView) v.findViewById(R.id.netease_mpay__login_related_mobile_text)).setText(params.content);
        v.findViewById(R.id.netease_mpay__login_back).setOnClickListener(new UiHelper.ClickListener() {
            @Override
            protected void handleClick(View view) {
                callback.onPopBack();
            }
        });
        v.findViewById(R.id.netease_mpay__login_cancel_login).setOnClickListener(new UiHelper.ClickListener() {
            @Override
            protected void handleClick(View view) {
                callback.onReset();
            }
        });
        AccountViewBase.AccountSelectListener listener = new AccountViewBase.AccountSelectListener() {
            @Override
            public void onSelected(String ticket) {
                login(ticket);
            }
        };
        // Exactly one item gets RelatedAccountView with that item cast to KeyValue; an empty list
        // or two or more items go to AccountListView. A null items would throw here.
        AccountViewBase accounts = params.items.size() == 1
                ? new RelatedAccountView(params.mobile, (ListResponse.KeyValue) params.items.get(0), listener)
                : new AccountListView(params.mobile, params.items, listener);
        // bindView attaches the chosen account view to the inflated layout, using the activity as
        // its context.
        accounts.bindView(getActivity(), v);
        return v;
    }

    private void login(String ticket) {
        // The selected ticket goes to AccountBindTask together with the mobile; each selection
        // starts a new task.
        new AccountBindTask(getActivity(), params.gameId, params.uid, params.mobile, ticket, null, new BaseAuthTask.AuthTaskCallback() {
            @Override
            public void onSuccess(String loginEmail, LoginResponse response) {
                // The name stored and reported is response.account, not the mobile, because the
                // login is as the chosen account.
                keepLogin(params.gameId, params.uid, response.account, response);
                callback.onResponse(response.account, response);
            }

            @Override
            public void onError(QueryCallback.ErrorType errorType, String message) {
                // Only ERR_LOGOUT goes to onResult with the mobile; every other error type goes to
                // onError with the server message.
                if (QueryCallback.ErrorType.ERR_LOGOUT == errorType) {
                    callback.onResult(params.mobile, message);
                } else {
                    callback.onError(message);
                }
            }
        }).start();
    }
}
