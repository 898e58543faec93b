/*
 * Queries a session for an account id through AccountSessionTask, which calls fetch. The request
 * carries the game id, the device id and the token of the inherited account, and the answer is
 * returned as SessionData.
 */
package com.netease.mpay.task;

import android.app.Activity;

import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.SessionData;
import com.netease.mpay.server.request.SessionQueryRequest;
import com.netease.mpay.task.base.BaseTask;
import com.netease.mpay.task.base.QueryCallback;

public class SessionQueryTask extends AccountSessionTask {

    private String accountId;

    public SessionQueryTask(Activity activity, String gameId, String userId, String accountId, QueryCallback callback ) {
        super(activity, gameId, userId, callback);
        this.accountId = accountId;

        super.setRetryable();
    }

    @Override
    protected Object fetch(BaseTask.Request req) throws ServerException.RequestError {
        return fetchSession(req);
    }

    protected SessionData fetchSession( BaseTask.Request request) throws ServerException.RequestError {
        ServerClient server = new ServerClient(activity, gameId, userId);
        // account must already be set and hold a token; it comes from AccountSessionTask, not from
        // this class.
        return (SessionData) server.send(new SessionQueryRequest(gameId, request.getDeviceInfo().deviceId, account.token, accountId));
    }
}
