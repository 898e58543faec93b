/*
 * Creates a guest login through BaseAuthTask, with bind mode off and progress shown. doRequest
 * sends only the device id, stores the returned account for userId and returns the response for
 * BaseAuthTask to report.
 */
package com.netease.mpay.task;

import android.app.Activity;

import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.request.GuestLoginRequest;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.storage.model.PayInfo;

/** Login as a new guest account, which becomes the user type's current account. */
public class GuestLoginTask extends BaseAuthTask {

    public GuestLoginTask(Activity activity, String gameId, String userId, AuthTaskCallback callback) {
        super(activity, gameId, userId, false, true, callback);
    }

    @Override
    protected LoginResponse doRequest(TaskContext ctx) throws ServerException {
        LoginResponse response = (LoginResponse) ctx.server.send(new GuestLoginRequest(ctx.loginInfo.deviceId));
        // The reply's fields go into a plain PayInfo marked logged in and valid, so the store
        // keeps the channel type the server gave rather than a fixed one.
        ctx.store.accountStore().save(new PayInfo(response.type, response.account, response.clientUsername, response.needMask,
                response.uid, response.token, response.nickname, response.avatarUrl, true, true), userId, true);
        return response;
    }
}
