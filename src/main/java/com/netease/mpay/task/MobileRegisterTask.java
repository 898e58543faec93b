/*
 * Registers a new account for a mobile through BaseAuthTask, showing progress with bind mode off.
 * doRequest sends the device id, mobile, code and password, then passes the reply to saveResult
 * before returning it for BaseAuthTask to report.
 */
package com.netease.mpay.task;

import android.app.Activity;

import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.request.MobileRegisterRequest;
import com.netease.mpay.server.response.LoginResponse;

/** Registers a mobile with the code sent to it and a password; the new account is logged in and kept. */
public class MobileRegisterTask extends BaseAuthTask {
    private final String mobile;
    private final String captcha;
    private final String password;

    public MobileRegisterTask(Activity activity, String gameId, String userId, String mobile, String captcha, String password, AuthTaskCallback callback) {
        super(activity, gameId, userId, false, true, callback);
        this.mobile = mobile;
        this.captcha = captcha;
        this.password = password;
    }

    @Override
    protected LoginResponse doRequest(TaskContext ctx) throws ServerException {
        LoginResponse response = (LoginResponse) ctx.server.send(new MobileRegisterRequest(ctx.loginInfo.deviceId, mobile, captcha, password));
        // Passes true here, where SmsLoginTask passes false; the same saveResult step stores both
        // replies.
        saveResult(ctx, response, true);
        return response;
    }
}
