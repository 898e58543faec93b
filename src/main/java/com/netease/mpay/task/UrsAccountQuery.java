/*
 * Looks up the mobiles related to a URS account name. The constructor opens a progress dialog, the
 * worker sends the device id with the name, and BaseTask passes the reply or error to the
 * callback.
 */
package com.netease.mpay.task;

import android.app.Activity;

import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.request.RelatedMobilesRequest;
import com.netease.mpay.task.base.BaseTask;
import com.netease.mpay.task.base.QueryCallback;

/** Asks which mobiles are related to a URS account; the callback gets a RelatedMobilesResponse. */
public class UrsAccountQuery extends BaseTask {
    private final String email;

    public UrsAccountQuery(Activity activity, String gameId, String userId, String email, QueryCallback callback) {
        super(activity, gameId, userId, callback);
        this.email = email;
        showProgress();
    }

    @Override
    protected Object runInBackground(BaseTask.Request req) throws ServerException {
        return new ServerClient(activity, gameId, userId).send(new RelatedMobilesRequest(req.getLoginInfo().deviceId, email));
    }
}
