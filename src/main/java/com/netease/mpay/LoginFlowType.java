package com.netease.mpay;

import android.os.Bundle;

import com.netease.mpay.server.response.ActionList;

import java.io.Serializable;

/**
 * The launch arguments of the mobile login flow ("mobile_login"): what to show first (action), for
 * which game and user type (uid), and whom to tell (callback, kept in ContextHolder's registry).
 */
public class LoginFlowType implements Serializable {
    private static final String KEY = "login_flow";
    private static final String KEY_CALLBACK = "login_flow_callback";

    public enum FlowAction {MOBILE_LOGIN, SET_PASSWORD, GUIDE_SET_SECURITY, ENTER_MOBILE}

    /** The page that opened the flow. */
    public enum FlowPage {LOGIN, USER_CENTER, PREPAY}

    public String gameId;
    public String uid;
    public MpayConfig config;
    public transient AuthenticationCallback callback;
    public FlowAction action;

    LoginFlowType(FlowAction action, String gameId, String uid, MpayConfig config, AuthenticationCallback callback) {
        this.action = action;
        this.gameId = gameId;
        this.uid = uid;
        this.config = config;
        this.callback = callback;
    }

    public static Bundle toBundle(LoginFlowType params) {
        Bundle b = new Bundle();
        b.putSerializable(KEY, params);
        if (null != params.callback) {
            b.putLong(KEY_CALLBACK, ContextHolder.getInstance().registerCallback(params.callback));
        }
        return b;
    }

    /** The flow's arguments, or null when the extras hold none. */
    public static LoginFlowType fromBundle(Bundle extras) {
        if (null == extras || !(extras.getSerializable(KEY) instanceof LoginFlowType)) {
            return null;
        }
        LoginFlowType params = (LoginFlowType) extras.getSerializable(KEY);
        Object callback = ContextHolder.getInstance().callbackRegistry.get(extras.getLong(KEY_CALLBACK, -1));
        params.callback = callback instanceof AuthenticationCallback ? (AuthenticationCallback) callback : null;
        return params;
    }

    /** Starts at the phone number entry, prefilled with account, showing message when given. */
    public static class EnterMobileParams extends LoginFlowType {
        public String account;
        public String message;

        public EnterMobileParams(String gameId, String uid, MpayConfig config, String account, String message, AuthenticationCallback callback) {
            super(FlowAction.ENTER_MOBILE, gameId, uid, config, callback);
            this.account = account;
            this.message = message;
        }
    }

    /** Verifies the account accountId by an SMS code, on its own. */
    public static class MobileLoginParams extends LoginFlowType {
        public String accountId;

        public MobileLoginParams(String gameId, String uid, MpayConfig config, String accountId, AuthenticationCallback callback) {
            super(FlowAction.MOBILE_LOGIN, gameId, uid, config, callback);
            this.accountId = accountId;
        }
    }

    /** Sets a password for the account accountId, opened from page. */
    public static class SetPasswordParams extends LoginFlowType {
        public FlowPage page;
        public String accountId;

        public SetPasswordParams(String gameId, String uid, MpayConfig config, String accountId, FlowPage page, AuthenticationCallback callback) {
            super(FlowAction.SET_PASSWORD, gameId, uid, config, callback);
            this.accountId = accountId;
            this.page = page;
        }
    }

    /** Guides the account accountId through the security actions it still has. */
    public static class SecurityGuideParams extends LoginFlowType {
        public transient ActionList actions;
        public String accountId;
        private final String actionsJson;

        public SecurityGuideParams(String gameId, String uid, MpayConfig config, String accountId, ActionList actions, AuthenticationCallback callback) {
            super(FlowAction.GUIDE_SET_SECURITY, gameId, uid, config, callback);
            this.accountId = accountId;
            this.actions = actions;
            this.actionsJson = null == actions ? null : actions.toJson().toString();
        }

        private Object readResolve() {
            actions = null == actionsJson ? null : ActionList.fromJson(actionsJson);
            return this;
        }
    }
}
