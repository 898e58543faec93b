package com.netease.epay.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.netease.epay.sdk.util.LogUtil;

/**
 * Checks the session that the host put into SessionState: realName (sent as platformId) and,
 * where a session id is needed, bankCode (sent as sessionId). Each check returns true to stop.
 */
public class SessionChecker {

    public boolean checkFlag(boolean needSessionId) {
        boolean stop = TextUtils.isEmpty(SessionState.realName)
                || (needSessionId && TextUtils.isEmpty(SessionState.bankCode));
        if (stop) {
            LogUtil.e("SessionChecker: SessionState.realName or bankCode is not set");
        }
        return stop;
    }

    public boolean checkContext(Context context) {
        return context == null || checkFlag(true);
    }

    public boolean checkSession() {
        return checkFlag(true);
    }

    /** Called when the wallet home closes: the wallet-mode flow is over. */
    public boolean check() {
        SdkConfig.walletMode = false;
        return checkSession();
    }

    public void clear() {
        SessionState.reset();
    }
}
