/*
 * Sends a session id and key supplied by the game to the server, along with the device id, and
 * shows progress while it runs. The value returned by send, cast to Void, becomes the task result
 * handed to the QueryCallback.
 */
package com.netease.mpay.task;

import android.app.Activity;

import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.request.SessionRequest;
import com.netease.mpay.task.base.BaseTask;
import com.netease.mpay.task.base.QueryCallback;

public class SessionTask extends BaseTask {
    private String sessionId;
    private String sessionKey;

    /**
     * SessionTask 的构造函数
     * @param activity
     * @param gameId
     * @param userId
     * @param sessionId 游戏侧传入的sessionId
     * @param sessionKey 游戏侧传入的sessionKey
     * @param callback
     */
    public SessionTask(Activity activity, String gameId, String userId, String sessionId, String sessionKey, QueryCallback callback) {
        super(activity, gameId, userId, callback);
        this.sessionId = sessionId;
        this.sessionKey = sessionKey;
        super.showProgress();
    }

    protected Void submitRequest(BaseTask.Request req) {
        ServerClient server = new ServerClient(this.activity, this.gameId, this.userId);
        // Takes the device id from the login info, whereas SessionQueryTask takes it from the
        // device info.
        return (Void) server.send(new SessionRequest(req.getLoginInfo().deviceId, sessionId, sessionKey));
    }

    @Override
    protected Object runInBackground(BaseTask.Request req) {
        return submitRequest(req);
    }
}
