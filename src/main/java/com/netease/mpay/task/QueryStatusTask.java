/*
 * Queries the security state of a given account without opening a progress dialog. runInBackground
 * sends the device id with the account's uid and token, and BaseTask hands the reply or error to
 * the callback.
 */
package com.netease.mpay.task;

import android.app.Activity;

import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.request.StatusRequest;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.task.base.BaseTask;
import com.netease.mpay.task.base.QueryCallback;

/** Asks for an account's security state; the callback gets a StatusResponse, or ERR_LOGOUT when its login expired. */
public class QueryStatusTask extends BaseTask {
    private final PayInfo account;

    public QueryStatusTask(Activity activity, String gameId, String userId, PayInfo account, QueryCallback callback) {
        super(activity, gameId, userId, callback);
        this.account = account;
    }

    @Override
    protected Object runInBackground(BaseTask.Request req) throws ServerException {
        // Unlike AccountSecurityTask, the account is not checked first, so it must be non-null
        // when the task is built.
        return new ServerClient(activity, gameId, userId).send(new StatusRequest(req.getLoginInfo().deviceId, account.uid, account.token));
    }
}
