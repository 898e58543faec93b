/*
 * Logs in with a Weibo OAuth token and stores the result as a WeiboAccount. bindMode comes from
 * the caller, so in bind mode BaseAuthTask first requires a stored type 2 account and unbinds it
 * after the login.
 */
package com.netease.mpay.task;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.mpay.auth.QqInstallChecker;
import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.request.WeiboLoginRequest;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.storage.model.WeiboAccount;
import com.netease.mpay.widget.R;

public class WeiboLoginTask extends BaseAuthTask {

    private QqInstallChecker.Token oauthInfo;

    public WeiboLoginTask(Activity activity, String gameId, String userId, QqInstallChecker.Token oauthInfo, boolean bindMode, AuthTaskCallback callback) {
        super(activity, gameId, userId, bindMode, true, callback);
        this.oauthInfo = oauthInfo;
    }

    @Override
    protected LoginResponse doRequest(TaskContext ctx) throws ServerException.LocalError {

        String errorStr = activity.getString(R.string.netease_mpay__login_oauth_weibo_login_failed);
        // A missing token, uid or access token fails locally before any request is sent.
        if (null == oauthInfo || TextUtils.isEmpty(oauthInfo.uid)
                || TextUtils.isEmpty(oauthInfo.accessToken)) {
            throw new ServerException.LocalError(errorStr);
        }

        LoginResponse response = (LoginResponse) ctx.server.send(new WeiboLoginRequest(ctx.loginInfo.deviceId, oauthInfo.uid, oauthInfo.accessToken, oauthInfo.type));
        // Keeps the OAuth uid, access token and refresh token alongside the server's uid and
        // token, and is saved with flag true.
        ctx.store.accountStore().save(new WeiboAccount(response.type, response.clientUsername, response.needMask, response.uid,
                response.token, oauthInfo.uid, oauthInfo.accessToken, oauthInfo.refreshToken, response.nickname, response.avatarUrl, true, true), userId,
                true);
        return response;
    }


}
