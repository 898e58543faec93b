/*
 * Runs one SMS-code page in two modes chosen by the Params subclass: SmsLoginParams sets
 * mobileLogin true for SMS login with a mobile, GuideVerifyParams sets it false for verifying a
 * stored account. Methods cast params to the subclass that matches mobileLogin, so the flag and
 * the subclass must agree, which the two subclass constructors guarantee. SmsPanelFragment drives
 * the page: it builds the panel through createPanel, calls sendCode when the panel opens or
 * resends, and calls submit with the typed code. Guide mode routes both of its task results
 * through GuideCallback, and login mode reports through Callback directly.
 */
package com.netease.mpay.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.mpay.server.response.ListResponse;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.storage.AccountManager;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.task.AccountActionTask;
import com.netease.mpay.task.AccountSecurityTask;
import com.netease.mpay.task.BaseAuthTask;
import com.netease.mpay.task.MobileQueryTask;
import com.netease.mpay.task.SmsLoginTask;
import com.netease.mpay.server.request.AccountSecurityRequest;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.ui.login.sms.MobileSmsLoginView;
import com.netease.mpay.widget.R;

/**
 * Two pages on one SMS panel: SMS login with a mobile (SmsLoginParams), and the guided SMS check of
 * a stored account (GuideVerifyParams).
 */
public class MobileLoginFragment extends SmsPanelFragment {

    /**
     * mobileLogin picks the mode and every cast of params in this class is chosen by it: true
     * comes from SmsLoginParams, false from GuideVerifyParams.
     */
    public static class Params {
        public final boolean mobileLogin;
        public final String gameId;
        public final String uid;

        Params(boolean mobileLogin, String gameId, String uid) {
            this.mobileLogin = mobileLogin;
            this.gameId = gameId;
            this.uid = uid;
        }
    }

    /**
     * directLogin: the code logs in as the mobile's account; otherwise it lists the accounts related
     * to the mobile. needConfirm shows the mobile login rules the user agrees to.
     */
    public static class SmsLoginParams extends Params {
        public final String mobile;
        public final boolean directLogin;
        public final boolean needConfirm;

        public SmsLoginParams(String gameId, String uid, String mobile, boolean directLogin, boolean needConfirm) {
            super(true, gameId, uid);
            this.mobile = mobile;
            this.directLogin = directLogin;
            this.needConfirm = needConfirm;
        }
    }

    /** standalone: the check is the whole flow, with no skip. */
    public static class GuideVerifyParams extends Params {
        public final String accountId;
        public final boolean standalone;

        public GuideVerifyParams(String gameId, String uid, String accountId, boolean standalone) {
            super(false, gameId, uid);
            this.accountId = accountId;
            this.standalone = standalone;
        }
    }

    /**
     * Host side of both modes: onBack, onLogin and onRelatedAccounts come from SMS login,
     * onSwitchAccount and onVerified from the guide check, and onMessage and onClose from either.
     */
    public interface Callback {
        void onBack();

        void onMessage(String tip);

        void onAccountAction(AccountActionTask.ActionType actionType);

        void onLogin(String loginName, LoginResponse response);

        void onSwitchAccount(String uid, String message);

        void onClose();

        void onVerified();

        void onRelatedAccounts(ListResponse response);
    }

    Params params;
    Callback callback;

    public static MobileLoginFragment newInstance(Params params, Callback callback) {
        MobileLoginFragment f = new MobileLoginFragment();
        f.update(params, callback);
        return f;
    }

    /**
     * Replaces params and callback; later clicks and task results use the new values, and
     * onCreateView must see them set because it reads params.
     */
    public void update(Params params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    MobileSmsLoginView createPanel() {
        if (params.mobileLogin) {
            // The SMS login panel shows the mobile and uses the login verification mode.
            return new Panel(((SmsLoginParams) params).mobile).useLoginVerify();
        }
        // Guide mode looks up the stored account by accountId; if none is found the panel gets an
        // empty name. The second option is true only when the account exists and its type is not
        // 7.
        PayInfo account = new AccountManager(getActivity(), params.gameId).accountStore().find(((GuideVerifyParams) params).accountId);
        return new Panel(null == account ? "" : account.getDisplayName())
                .setOptions(((GuideVerifyParams) params).standalone, null != account && 7 != account.type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The rules notice shows only on the SMS login page with needConfirm; the &&
        // short-circuits before the SmsLoginParams cast, which would throw in guide mode.
        v.findViewById(R.id.netease_mpay__login_mobile_rule).setVisibility(
                params.mobileLogin && ((SmsLoginParams) params).needConfirm ? View.VISIBLE : View.GONE);
        return v;
    }

    @Override
    int layoutId() {
        return R.layout.netease_mpay__login_mobile_login_sms_or_password;
    }

    @Override
    int titleId() {
        return params.mobileLogin ? R.string.netease_mpay__login_mobile_login_sms : R.string.netease_mpay__login_verify;
    }

    @Override
    void onBackClick() {
        // Back in guide mode closes the flow, matching onBackPressed.
        if (params.mobileLogin) {
            callback.onBack();
        } else {
            callback.onClose();
        }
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
        // Login mode uses the shared sendSms. Guide mode sends a VERIFY_SMS request with a null
        // code, and GuideCallback(false) keeps success silent while errors are still shown or
        // switch the account.
        if (params.mobileLogin) {
            sendSms(params.gameId, params.uid, ((SmsLoginParams) params).mobile);
        } else {
            new AccountSecurityTask(getActivity(), params.gameId, params.uid, ((GuideVerifyParams) params).accountId,
                    AccountSecurityRequest.VERIFY_SMS, null, new GuideCallback(false)).start();
        }
    }

    @Override
    void submit(String code) {
        // Guide mode sends the same VERIFY_SMS request, now with the code; GuideCallback(true)
        // reports success as onVerified.
        if (!params.mobileLogin) {
            new AccountSecurityTask(getActivity(), params.gameId, params.uid, ((GuideVerifyParams) params).accountId,
                    AccountSecurityRequest.VERIFY_SMS, code, new GuideCallback(true)).start();
            return;
        }
        // Captured as final so the callbacks below can report this mobile as the login name.
        final String mobile = ((SmsLoginParams) params).mobile;
        // With directLogin, SmsLoginTask logs in with mobile and code. Otherwise MobileQueryTask
        // sends the code and its result, cast to ListResponse, goes to onRelatedAccounts.
        if (((SmsLoginParams) params).directLogin) {
            new SmsLoginTask(getActivity(), params.gameId, params.uid, mobile, code, null, true, new BaseAuthTask.AuthTaskCallback() {
                @Override
                public void onSuccess(String loginEmail, LoginResponse response) {
                    // keepLogin from LoginFragment is called with the mobile before the host is
                    // told about the login.
                    keepLogin(params.gameId, params.uid, mobile, response);
                    callback.onLogin(mobile, response);
                }

                @Override
                public void onError(QueryCallback.ErrorType errorType, String message) {
                    callback.onMessage(message);
                }
            }).start();
        } else {
            new MobileQueryTask(getActivity(), params.gameId, params.uid, mobile, code, new QueryCallback() {
                @Override
                public void onFailure(ErrorType errorType, String message) {
                    callback.onMessage(message);
                }

                @Override
                public void onComplete(Object result) {
                    callback.onRelatedAccounts((ListResponse) result);
                }
            }).start();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The SMS login page is on the back stack, which the host pops; the guide page is the first.
        if (!params.mobileLogin) {
            callback.onClose();
        }
        // True only in guide mode, after onClose; false in SMS login mode leaves the back press to
        // the host.
        return !params.mobileLogin;
    }

    /** The guided check: a login that expired switches to logging in that account again. */
    private class GuideCallback implements QueryCallback {
        /**
         * False for the request made by sendCode and true for the one made by submit; only the
         * second reports success to the host.
         */
        final boolean checking;

        GuideCallback(boolean checking) {
            this.checking = checking;
        }

        @Override
        public void onFailure(ErrorType errorType, String message) {
            // ERR_LOGOUT passes the account id and the server message to onSwitchAccount; every
            // other error type only shows the message.
            if (ErrorType.ERR_LOGOUT == errorType) {
                callback.onSwitchAccount(((GuideVerifyParams) params).accountId, message);
            } else {
                callback.onMessage(message);
            }
        }

        @Override
        public void onComplete(Object result) {
            if (checking) {
                callback.onVerified();
            }
        }
    }
}
