/*
 * Logs in to a URS account by name and password through BaseAuthTask, with progress shown. In bind
 * mode the request also carries ctx.account; otherwise a plain password login is sent. Either way
 * the reply is saved as a PasswordAccount for userId and returned.
 */
package com.netease.mpay.task;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.request.BindLoginRequest;
import com.netease.mpay.server.request.PasswordLoginRequest;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.storage.model.PasswordAccount;

/** URS login with name and password; in bind mode it binds the current guest account to it. */
public class LoginTask extends BaseAuthTask {
    private final String urs;
    private final String password;

    public LoginTask(Activity activity, String gameId, String userId, String urs, String password, boolean bindMode, AuthTaskCallback callback) {
        super(activity, gameId, userId, bindMode, true, callback);
        this.urs = urs;
        this.password = password;
    }

    @Override
    protected LoginResponse doRequest(TaskContext ctx) throws ServerException {
        LoginResponse response = (LoginResponse) ctx.server.send(bindMode ? new BindLoginRequest(ctx.loginInfo.deviceId, userId, urs, password, ctx.account)
                : new PasswordLoginRequest(ctx.loginInfo.deviceId, userId, urs, password));
        // When the server returns no account name, the name the user typed is stored instead.
        // newlyCreated is stored as false for this channel.
        ctx.store.accountStore().save(new PasswordAccount(TextUtils.isEmpty(response.account) ? urs : response.account,
                response.clientUsername, response.needMask, response.uid, response.token, false, response.nickname,
                response.avatarUrl, true, true), userId, true);
        return response;
    }
}
