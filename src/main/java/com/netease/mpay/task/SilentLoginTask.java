/*
 * Logs a stored account in again through BaseAuthTask using its saved uid and token, with progress
 * shown only if asked. fillAccount merges the reply into that same PayInfo, which is then saved
 * back for userId and the response returned.
 */
package com.netease.mpay.task;

import android.app.Activity;

import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.request.TokenLoginRequest;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.storage.model.PayInfo;

/** Logs a stored account in again with its saved token, with no input from the user. */
public class SilentLoginTask extends BaseAuthTask {
    private final PayInfo account;

    public SilentLoginTask(Activity activity, String gameId, String userId, PayInfo account, boolean showProgress, AuthTaskCallback callback) {
        super(activity, gameId, userId, false, showProgress, callback);
        this.account = account;
    }

    @Override
    protected LoginResponse doRequest(TaskContext ctx) throws ServerException {
        LoginResponse response = (LoginResponse) ctx.server.send(new TokenLoginRequest(ctx.loginInfo.deviceId, account.uid, account.token));
        // Passes the account's own maskAccount, so the stored masking setting carries over into
        // the merged login.
        fillAccount(account, response, false, account.maskAccount);
        ctx.store.accountStore().save(account, userId, true);
        return response;
    }
}
