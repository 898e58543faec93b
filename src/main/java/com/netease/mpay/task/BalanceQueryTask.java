/*
 * Fetches the balance of the current account. start runs the onLoadStart hook before handing the
 * work to TaskExecutor. runInBackground takes the account set for this run, or else the user
 * type's stored one, and sends its uid and token with the device id.
 */
package com.netease.mpay.task;

import android.app.Activity;

import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.request.BalanceRequest;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.task.base.BaseTask;
import com.netease.mpay.task.base.QueryCallback;

/** Asks for the balance of the user type's current account; the callback gets an IntegerResponse. */
public class BalanceQueryTask extends BaseTask {

    public BalanceQueryTask(Activity activity, String gameId, String userId, QueryCallback callback) {
        super(activity, gameId, userId, callback);
    }

    /** Called on the UI thread as the query starts. */
    public void onLoadStart() {
    }

    @Override
    public void start() {
        // Runs before super.start, so an override sees the query begin before the background part
        // is queued.
        onLoadStart();
        super.start();
    }

    @Override
    protected Object runInBackground(BaseTask.Request req) throws ServerException {
        PayInfo account = req.getCurrentAccount();
        // Without a current account there is no token to send, so the query fails locally.
        if (null == account) {
            throw new ServerException.LocalError(activity.getString(com.netease.mpay.widget.R.string.netease_mpay__login_mobile_err_no_login));
        }
        return new ServerClient(activity, gameId, userId).send(new BalanceRequest(req.getLoginInfo().deviceId, account.uid, account.token));
    }
}
