/*
 * Logs in with an SMS code through BaseAuthTask, with bind mode off and progress optional.
 * doRequest sends the device id, mobile, code and loginUrs, saves the reply in one of two ways
 * depending on loginUrs, and returns it.
 */
package com.netease.mpay.task;

import android.app.Activity;

import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.request.SmsLoginRequest;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.storage.model.PayInfo;

/** Login with the code that SendSmsTask had sent to the mobile (related to loginUrs when one is given). */
public class SmsLoginTask extends BaseAuthTask {
    private final String mobile;
    private final String captcha;
    private final String loginUrs;

    public SmsLoginTask(Activity activity, String gameId, String userId, String mobile, String captcha, String loginUrs,
                        boolean showProgress, AuthTaskCallback callback) {
        super(activity, gameId, userId, false, showProgress, callback);
        this.mobile = mobile;
        this.captcha = captcha;
        this.loginUrs = loginUrs;
    }

    @Override
    protected LoginResponse doRequest(TaskContext ctx) throws ServerException {
        LoginResponse response = (LoginResponse) ctx.server.send(new SmsLoginRequest(ctx.loginInfo.deviceId, mobile, captcha, loginUrs));
        // Only null counts as no URS name; an empty loginUrs takes the other branch. Here
        // saveResult stores the reply, with false where MobileRegisterTask passes true.
        if (null == loginUrs) {
            saveResult(ctx, response, false);
        } else {
            // With a URS name, the reply is kept as a plain PayInfo of the server's type, logged
            // in and valid, as GuestLoginTask does.
            ctx.store.accountStore().save(new PayInfo(response.type, response.account, response.clientUsername, response.needMask,
                    response.uid, response.token, response.nickname, response.avatarUrl, true, true), userId, true);
        }
        return response;
    }
}
