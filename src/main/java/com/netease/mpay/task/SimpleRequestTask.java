/*
 * Fetches account information for a user name and password in the background. The AccountInfo
 * returned by the server is passed to the QueryCallback given to BaseTask.
 */
package com.netease.mpay.task;

import android.app.Activity;

import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.request.AccountInfoRequest;
import com.netease.mpay.server.response.AccountInfo;
import com.netease.mpay.task.base.BaseTask;
import com.netease.mpay.task.base.QueryCallback;

public class SimpleRequestTask extends BaseTask {

    private String userName;
    private String password;

    public SimpleRequestTask(Activity activity, String gameId, String userId, String userName, String password, QueryCallback callback) {
        // Unlike most tasks here, it does not call showProgress.
        super(activity, gameId, userId, callback);
        this.userName = userName;
        this.password = password;
    }

    protected AccountInfo fetchInfo( BaseTask.Request request) throws ServerException.RequestError {
        ServerClient server = new ServerClient(activity, gameId, userId);
        // The request also carries the game id and the device id taken from the device info.
        return (AccountInfo) server.send(new AccountInfoRequest(gameId, request.getDeviceInfo().deviceId, userName, password));
    }

    @Override
    protected Object runInBackground(BaseTask.Request req) throws ServerException.RequestError {
        return fetchInfo(req);
    }
}
