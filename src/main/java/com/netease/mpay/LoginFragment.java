package com.netease.mpay;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.storage.AccountManager;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.storage.model.SessionInfo;

/** Base of the mobile login flow's pages, which MobileLoginController swaps in one container. */
public class LoginFragment extends Fragment {

    /** True when the page handled a result of a screen it started. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /** Told of a back press before the host's own back handling. */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Keeps what the flow reads back after a login: the name typed (the session's loginName) and
     * whether the stored account needs no further step before it may be used (secured).
     */
    protected void keepLogin(String gameId, String userType, String loginName, LoginResponse response) {
        AccountManager store = new AccountManager(getActivity(), gameId);
        SessionInfo session = store.sessionStore().getSession();
        session.loginName = loginName;
        store.sessionStore().save(session);
        PayInfo account = store.accountStore().find(response.uid);
        if (null != account && !TextUtils.isEmpty(response.token)) {
            account.secured = !response.needsVerification();
            store.accountStore().save(account, userType, false);
        }
    }
}
