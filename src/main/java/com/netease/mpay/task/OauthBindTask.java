/*
 * Logs in with a uid and an encoded access token through PasswordLoginRequest and saves the result
 * as a PasswordAccount. It runs outside bind mode with progress shown, so BaseAuthTask adds only
 * its previous-account check.
 */
package com.netease.mpay.task;

import android.app.Activity;

import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.request.PasswordLoginRequest;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.storage.model.PasswordAccount;
import com.netease.mpay.widget.ResourceUtil;

public class OauthBindTask extends BaseAuthTask {

    private String uid;
    private String oauthToken;

    public OauthBindTask(Activity activity, String gameId, String userId, String uid, String accessToken, AuthTaskCallback callback) {
        super(activity, gameId, userId, false, true, callback);
        this.uid = uid;
        this.oauthToken = accessToken;
    }

    @Override
    protected LoginResponse doRequest(TaskContext ctx) {
        LoginResponse response = (LoginResponse) new ServerClient(activity, gameId, userId).send(
                new PasswordLoginRequest(ctx.loginInfo.deviceId, userId, uid, ResourceUtil.encode(oauthToken)));
        // Unlike AccountBindTask, the sixth PasswordAccount argument is false; the last save flag
        // is false when forcePasswd is set.
        ctx.store.accountStore().save(new PasswordAccount(response.account, response.clientUsername, response.needMask,
                response.uid, response.token, false, response.nickname, response.avatarUrl, true, true), userId,
                !response.forcePasswd);
        return response;

    }



}
