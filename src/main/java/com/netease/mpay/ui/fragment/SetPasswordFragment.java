/*
 * Lets the user set a password for the stored account named by accountId. onCreateView builds the
 * page, shows the forced notice only when forced is true, and wires back, close, the submit button
 * and the keyboard action. setPassword checks the length locally, then sends an
 * AccountSecurityTask with SET_PASSWORD and the password. Success calls onPasswordSet and failure
 * shows the server message. The title-bar back and the system back key both call onCancel.
 */
package com.netease.mpay.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.mpay.LoginFlowType;
import com.netease.mpay.LoginFragment;
import com.netease.mpay.server.request.AccountSecurityRequest;
import com.netease.mpay.task.AccountSecurityTask;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.widget.R;
import com.netease.mpay.widget.UiHelper;

/** Sets a password for the stored account accountId; forced says the login waits for it. */
public class SetPasswordFragment extends LoginFragment {

    public static class Params {
        public final String gameId;
        public final String uid;
        public final LoginFlowType.FlowPage page;
        public final String accountId;
        public final boolean forced;

        public Params(String gameId, String uid, LoginFlowType.FlowPage page, String accountId, boolean forced) {
            this.gameId = gameId;
            this.uid = uid;
            this.page = page;
            this.accountId = accountId;
            this.forced = forced;
        }
    }

    /**
     * onCancel comes from both back paths, onClose from the close button, and onPasswordSet only
     * after the server accepts the password.
     */
    public interface Callback {
        void onCancel();

        void onMessage(String tip);

        void onClose();

        void onPasswordSet();
    }

    Params params;
    Callback callback;
    private EditText passwordInput;

    public static SetPasswordFragment newInstance(Params params, Callback callback) {
        SetPasswordFragment f = new SetPasswordFragment();
        f.update(params, callback);
        return f;
    }

    /**
     * Replaces params and callback; onCreateView and setPassword read the current values.
     */
    public void update(Params params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.netease_mpay__login_set_security_set_password, container, false);
        ((TextView) v.findViewById(R.id.netease_mpay__login_title)).setText(R.string.netease_mpay__login_set_security);
        // The forced notice is visible only when forced is true, otherwise GONE so it takes no
        // space.
        v.findViewById(R.id.netease_mpay__login_mobile_force_set_password).setVisibility(params.forced ? View.VISIBLE : View.GONE);
        v.findViewById(R.id.netease_mpay__login_back).setOnClickListener(new UiHelper.ClickListener() {
            @Override
            protected void handleClick(View view) {
                callback.onCancel();
            }
        });
        v.findViewById(R.id.netease_mpay__login_cancel_login).setOnClickListener(new UiHelper.ClickListener() {
            @Override
            protected void handleClick(View view) {
                callback.onClose();
            }
        });
        passwordInput = v.findViewById(R.id.netease_mpay__login_password);
        // One listener is shared by the submit button and the keyboard's editor action, so both
        // run the same setPassword.
        UiHelper.ClickListener submit = new UiHelper.ClickListener() {
            @Override
            protected void handleClick(View view) {
                setPassword();
            }
        };
        v.findViewById(R.id.netease_mpay__login_login).setOnClickListener(submit);
        passwordInput.setOnEditorActionListener(new UiHelper.EditorActionListener(submit));
        return v;
    }

    private void setPassword() {
        String password = passwordInput.getText().toString();
        // Same 6-to-16 inclusive rule as registration: 5 or 17 characters stop here with the size
        // message and no request, and untrimmed spaces count.
        if (password.length() < 6 || password.length() > 16) {
            callback.onMessage(getString(R.string.netease_mpay__login_login_failed_password_size));
            return;
        }
        // The same task MobileLoginFragment uses for guide verification, here with SET_PASSWORD
        // and the password in place of the code.
        new AccountSecurityTask(getActivity(), params.gameId, params.uid, params.accountId, AccountSecurityRequest.SET_PASSWORD, password, new QueryCallback() {
            @Override
            public void onFailure(ErrorType errorType, String message) {
                callback.onMessage(message);
            }

            @Override
            public void onComplete(Object result) {
                callback.onPasswordSet();
            }
        }).start();
    }

    @Override
    public boolean onBackPressed() {
        callback.onCancel();
        // Returns true after onCancel, the same call the title-bar back makes.
        return true;
    }
}
