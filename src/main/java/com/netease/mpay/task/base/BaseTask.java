package com.netease.mpay.task.base;

import android.app.Activity;
import android.app.ProgressDialog;

import com.netease.mpay.storage.AccountManager;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.storage.model.SessionInfo;

/**
 * A task that works off the UI thread (runInBackground) and reports on it (dispatchResult). Every
 * ServerException, whether the server's or the task's own, reaches the callback's onFailure.
 */
public abstract class BaseTask {
    protected Activity activity;
    protected String gameId;
    protected String userId;
    final QueryCallback callback;
    private boolean silent;
    private ProgressDialog progress;

    protected BaseTask(Activity activity, String gameId, String userId, QueryCallback callback) {
        this.activity = activity;
        this.gameId = gameId;
        this.userId = userId;
        this.callback = callback;
    }

    /** What the background part works with: the game's store and this device's session. */
    public class Request {
        public final AccountManager store = new AccountManager(activity, gameId);
        private PayInfo bindAccount;
        private PayInfo account;

        public SessionInfo getLoginInfo() {
            return store.sessionStore().getSession();
        }

        public SessionInfo getDeviceInfo() {
            return getLoginInfo();
        }

        public void setBindAccount(PayInfo account) {
            bindAccount = account;
        }

        public void setAccount(PayInfo account) {
            this.account = account;
        }

        /** The account set for this run, else the user type's current one. */
        public PayInfo getCurrentAccount() {
            return null != account ? account : store.accountStore().findByUser(userId);
        }
    }

    /** Shows a progress dialog from now until the result is dispatched. */
    protected void showProgress() {
        if (!silent && null == progress && !activity.isFinishing()) {
            progress = ProgressDialog.show(activity, null, null, true, false);
        }
    }

    protected void setSilent() {
        silent = true;
    }

    void hideProgress() {
        if (null != progress && progress.isShowing()) {
            progress.dismiss();
        }
        progress = null;
    }

    public void start() {
        TaskExecutor.run(this, new Request());
    }

    public void execute() {
        start();
    }

    protected abstract Object runInBackground(Request req) throws com.netease.mpay.server.ServerException;

    /** On the UI thread: the result to onComplete, or the error's type and message to onFailure. */
    protected void dispatchResult(TaskExecutor.Handle handle, QueryCallback callback) {
        if (null == callback) {
            return;
        }
        if (handle.isSuccess()) {
            callback.onComplete(handle.result);
        } else {
            callback.onFailure(handle.error.errorType, handle.error.getMessage());
        }
    }
}
