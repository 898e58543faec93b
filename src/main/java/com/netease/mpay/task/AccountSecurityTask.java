/*
 * Sends one account security request for a chosen stored account. The constructor opens a progress
 * dialog at once. On the worker thread, runInBackground looks the account up by accountId and
 * fails locally when it is missing or has no token. Otherwise it sends path and value with the
 * device id and the account's uid and token, and BaseTask hands the reply to the callback.
 */
package com.netease.mpay.task;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.request.AccountSecurityRequest;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.task.base.BaseTask;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.widget.R;

/** Runs a security step (AccountSecurityRequest's path) for the stored account accountId. */
public class AccountSecurityTask extends BaseTask {
    private final String accountId;
    private final String path;
    private final String value;

    public AccountSecurityTask(Activity activity, String gameId, String userId, String accountId, String path, String value, QueryCallback callback) {
        super(activity, gameId, userId, callback);
        this.accountId = accountId;
        this.path = path;
        this.value = value;
        showProgress();
    }

    @Override
    protected Object runInBackground(BaseTask.Request req) throws ServerException {
        PayInfo account = req.store.accountStore().find(accountId);
        // Stops before any request when the account is gone or holds no token, so the callback
        // gets the no-login message instead of a server refusal.
        if (null == account || TextUtils.isEmpty(account.token)) {
            throw new ServerException.LocalError(activity.getString(R.string.netease_mpay__login_mobile_err_no_login));
        }
        return new ServerClient(activity, gameId, userId).send(new AccountSecurityRequest(path, req.getLoginInfo().deviceId, account.uid, account.token, value));
    }
}
