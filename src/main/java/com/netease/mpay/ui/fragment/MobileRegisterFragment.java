/*
 * Registers the mobile given in Params on a page built by SmsPanelFragment. The panel sends a code
 * to params.mobile when it opens and on each resend. On submit, the typed code is sent with the
 * password from the layout's password field. A successful MobileRegisterTask calls keepLogin with
 * the mobile and then onLogin. Server errors and a failed local password-length check are reported
 * through onMessage, and back and close go straight to the host.
 */
package com.netease.mpay.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.netease.mpay.server.response.ListResponse;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.task.AccountActionTask;
import com.netease.mpay.task.BaseAuthTask;
import com.netease.mpay.task.MobileRegisterTask;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.ui.login.sms.MobileSmsLoginView;
import com.netease.mpay.widget.R;

/** Registers a new mobile: a code is sent to it, and the code with a password makes the account. */
public class MobileRegisterFragment extends SmsPanelFragment {

    public static class Params {
        public final String gameId;
        public final String uid;
        public final String mobile;

        public Params(String gameId, String uid, String mobile) {
            this.gameId = gameId;
            this.uid = uid;
            this.mobile = mobile;
        }
    }

    public interface Callback {
        void onBack();

        void onMessage(String tip);

        void onLogin(String loginName, LoginResponse response);

        void onAccountAction(AccountActionTask.ActionType actionType);

        void onClose();

        void onRelatedAccounts(ListResponse response);
    }

    Params params;
    Callback callback;
    private EditText passwordInput;

    public static MobileRegisterFragment newInstance(Params params, Callback callback) {
        MobileRegisterFragment f = new MobileRegisterFragment();
        f.update(params, callback);
        return f;
    }

    /**
     * Replaces params and callback; every later action reads these fields, so calls after update
     * use the new values.
     */
    public void update(Params params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Looked up after super.onCreateView, which inflates layoutId's layout and adds the panel
        // to it.
        passwordInput = v.findViewById(R.id.netease_mpay__login_password);
        // The resource string is a format whose argument is the mobile; setPanelMessage needs the
        // root view created by super.onCreateView.
        setPanelMessage(String.format(getString(R.string.netease_mpay__login_mobile_register_verify_number), params.mobile));
        return v;
    }

    @Override
    MobileSmsLoginView createPanel() {
        return new Panel(params.mobile).useLoginVerify();
    }

    @Override
    int layoutId() {
        return R.layout.netease_mpay__login_mobile_register;
    }

    @Override
    int titleId() {
        return R.string.netease_mpay__login_registration_title;
    }

    @Override
    void onBackClick() {
        callback.onBack();
    }

    @Override
    void onCloseClick() {
        callback.onClose();
    }

    @Override
    void showMessage(String message) {
        callback.onMessage(message);
    }

    @Override
    void sendCode() {
        sendSms(params.gameId, params.uid, params.mobile);
    }

    @Override
    void submit(String code) {
        String password = passwordInput.getText().toString();
        // Length must be 6 to 16 characters inclusive, so 5 or 17 characters stop here with the
        // size message and no request. The text is not trimmed, so spaces count.
        if (password.length() < 6 || password.length() > 16) {
            callback.onMessage(getString(R.string.netease_mpay__login_login_failed_password_size));
            return;
        }
        new MobileRegisterTask(getActivity(), params.gameId, params.uid, params.mobile, code, password, new BaseAuthTask.AuthTaskCallback() {
            @Override
            public void onSuccess(String loginEmail, LoginResponse response) {
                // keepLogin gets the mobile as the login name before the host hears onLogin.
                keepLogin(params.gameId, params.uid, params.mobile, response);
                callback.onLogin(params.mobile, response);
            }

            @Override
            public void onError(QueryCallback.ErrorType errorType, String message) {
                callback.onMessage(message);
            }
        }).start();
    }
}
