/*
 * Collects a mobile number, checks it locally, then asks the server about it and passes every
 * result to the host through Callback. Params and callback are set once by newInstance and read in
 * onCreateView, onResume and checkMobile. The back button, the close button, the system back key
 * and each outcome of the check are all forwarded to Callback, so the host decides where the flow
 * goes. A non-empty message in Params is shown on the first resume and not again.
 */
package com.netease.mpay.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.mpay.AuthenticationCallback;
import com.netease.mpay.LoginFragment;
import com.netease.mpay.TextHelper;
import com.netease.mpay.server.response.FlagResponse;
import com.netease.mpay.task.MobileQueryTask;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.widget.R;
import com.netease.mpay.widget.UiHelper;

/** The first page of the mobile login: the user types a mobile number, which the server checks. */
public class EnterMobileFragment extends LoginFragment {

    /**
     * Inputs for this page: a non-empty account pre-fills the mobile field, and a non-empty
     * message is reported once through onMessage when the page first resumes.
     */
    public static class Params {
        public final String gameId;
        public final String uid;
        public final String account;
        public final String message;
        public final AuthenticationCallback callback;

        public Params(String gameId, String uid, String account, String message, AuthenticationCallback callback) {
            this.gameId = gameId;
            this.uid = uid;
            this.account = account;
            this.message = message;
            this.callback = callback;
        }
    }

    /**
     * Implemented by the host; every button, back press, local check failure and server answer on
     * this page ends in one of these calls.
     */
    public interface Callback {
        void onCancel();

        /**
         * loginName is the trimmed mobile that was queried, and response is the query result cast
         * to FlagResponse.
         */
        void onMobileChecked(String loginName, FlagResponse response);

        void onMessage(String tip);

        void onClose();
    }

    /**
     * Assigned only in newInstance and not changed afterwards in this class.
     */
    Params params;
    Callback callback;
    /**
     * Stops the message in Params from being reported again each time the page resumes; the flag
     * belongs to this instance only.
     */
    private boolean messageShown;
    private EditText mobileInput;

    public static EnterMobileFragment newInstance(Params params, Callback callback) {
        EnterMobileFragment f = new EnterMobileFragment();
        f.params = params;
        f.callback = callback;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.netease_mpay__login_mobile_login_input_mobile, container, false);
        ((TextView) v.findViewById(R.id.netease_mpay__login_title)).setText(R.string.netease_mpay__login_phone_login);
        // The title-bar back reports onCancel, the same call the system back key makes in
        // onBackPressed.
        v.findViewById(R.id.netease_mpay__login_back).setOnClickListener(new UiHelper.ClickListener() {
            @Override
            protected void handleClick(View view) {
                callback.onCancel();
            }
        });
        // The close button reports onClose, a separate call from the onCancel used by both back
        // paths.
        v.findViewById(R.id.netease_mpay__login_cancel_login).setOnClickListener(new UiHelper.ClickListener() {
            @Override
            protected void handleClick(View view) {
                callback.onClose();
            }
        });
        mobileInput = v.findViewById(R.id.netease_mpay__login_mobile);
        // An empty or null account leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(params.account)) {
            mobileInput.setText(params.account);
        }
        // One listener is shared by the login button and the keyboard's editor action, so both
        // paths run the same checkMobile.
        UiHelper.ClickListener submit = new UiHelper.ClickListener() {
            @Override
            protected void handleClick(View view) {
                checkMobile();
            }
        };
        v.findViewById(R.id.netease_mpay__login_login).setOnClickListener(submit);
        mobileInput.setOnEditorActionListener(new UiHelper.EditorActionListener(submit));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message that reopened this page (a failed or switched login) is shown once.
        if (!messageShown && !TextUtils.isEmpty(params.message)) {
            messageShown = true;
            callback.onMessage(params.message);
        }
    }

    private void checkMobile() {
        // Trimmed so spaces around the number are dropped before the empty check, the format check
        // and the server query all see it.
        final String mobile = mobileInput.getText().toString().trim();
        // Two local checks run before any network call: empty input and a format that
        // TextHelper.isPhone rejects each show their own message and stop.
        if (TextUtils.isEmpty(mobile)) {
            callback.onMessage(getString(R.string.netease_mpay__login_login_failed_mobile_empty));
        } else if (!TextHelper.isPhone(mobile)) {
            callback.onMessage(getString(R.string.netease_mpay__login_login_failed_mobile_format));
        } else {
            // The keyboard is hidden before the query starts; the request passes null in the
            // position where MobileLoginFragment passes the typed SMS code.
            UiHelper.hideKeyboard(getActivity(), mobileInput.getWindowToken());
            new MobileQueryTask(getActivity(), params.gameId, params.uid, mobile, null, new QueryCallback() {
                @Override
                public void onFailure(ErrorType errorType, String message) {
                    callback.onMessage(message);
                }

                @Override
                public void onComplete(Object result) {
                    // The trimmed mobile, captured as final for this anonymous callback, goes to
                    // the host with the result cast to FlagResponse; any other result type would
                    // throw ClassCastException here.
                    callback.onMobileChecked(mobile, (FlagResponse) result);
                }
            }).start();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The first page: going back cancels the flow.
        callback.onCancel();
        // Returns true after onCancel, as MobileLoginFragment does in guide mode after onClose.
        return true;
    }
}
