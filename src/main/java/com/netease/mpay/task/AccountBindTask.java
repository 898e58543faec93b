/*
 * Logs in through AccountLoginRequest with a uid, an OAuth token and optional extra data, then
 * stores the account the server returns. It runs under BaseAuthTask with bindMode false and
 * progress shown, so runTask only wraps doRequest and adds its previous-account check.
 */
package com.netease.mpay.task;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.request.AccountLoginRequest;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.storage.model.PasswordAccount;

public class AccountBindTask extends BaseAuthTask {

    private String uid;
    private String oauthToken;
    private String oauthExtra;

    public AccountBindTask( Activity activity, String gameId, String userId, String uid, String oauthToken,
                            String oauthExtra, AuthTaskCallback callback) {
        super(activity, gameId, userId, false, true, callback);
        this.uid = uid;
        this.oauthToken = oauthToken;
        this.oauthExtra = oauthExtra;
    }

    @Override
    protected LoginResponse doRequest(TaskContext ctx) {
        // The cast assumes the server answers this request with a LoginResponse; any other type
        // throws ClassCastException.
        LoginResponse response = (LoginResponse) new ServerClient(activity, gameId, userId).send(
                new AccountLoginRequest(ctx.loginInfo.deviceId, userId, uid, oauthToken, oauthExtra));

        // Without extra data the result is kept as a PasswordAccount, saved with its last flag
        // false when the server sets forcePasswd; with extra data saveResult stores it as a
        // MobileAccount marked as newly created.
        if ( TextUtils.isEmpty(oauthExtra) ) {
            ctx.store.accountStore().save(new PasswordAccount(response.account, response.clientUsername, response.needMask,
                    response.uid, response.token, true, response.nickname, response.avatarUrl, true, true), userId,
                    !response.forcePasswd);
        } else {
            saveResult(ctx, response, true);
        }

        return response;
    }

}
