/*
 * Base for login tasks: runInBackground calls runTask, which builds a TaskContext, snapshots the
 * stored user list and lets the subclass's doRequest talk to the server and save the account. It
 * then looks for an older stored account with the same uid but a different token. In bind mode the
 * context first demands a stored type 2 account for userId, and after a successful doRequest that
 * account is unbound and the bind state reset. When the result is dispatched, any older account
 * found is cleared by a ClearAccountTask, and the outcome reaches the AuthTaskCallback through an
 * AuthCallbackAdapter.
 */
package com.netease.mpay.task;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.storage.AccountManager;
import com.netease.mpay.storage.model.MobileAccount;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.storage.model.SessionInfo;
import com.netease.mpay.storage.model.UserList;
import com.netease.mpay.task.base.BaseTask;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.task.base.TaskExecutor;
import com.netease.mpay.widget.R;

public abstract class BaseAuthTask extends BaseTask {

    public interface AuthTaskCallback {
        void onSuccess( String loginEmail, LoginResponse response );

        void onError(QueryCallback.ErrorType errorType, String message);
    }

    /**
     * Set at the start of runTask.
     */
    TaskContext taskContext;
    /**
     * Held here instead of in BaseTask, which is given null, because dispatchResult replaces
     * whatever callback BaseTask passes with this one.
     */
    protected AuthTaskCallback callback;
    /**
     * Older stored account with the response's uid and a different token; runTask sets it and
     * deliverResult clears it, with null meaning there is nothing to clear.
     */
    private PayInfo account;

    protected boolean bindMode;

    /**
     * startTask only decides whether the progress indicator is shown; nothing is started here.
     */
    protected BaseAuthTask(Activity activity, String gameId, String userId, boolean bindMode,
                           boolean startTask, AuthTaskCallback callback ) {
        super(activity, gameId, userId, null);
        this.bindMode = bindMode;
        this.callback = callback;
        this.account = null;
        if ( startTask ) {
            super.showProgress();
        }
    }

    public class TaskContext {
        protected ServerClient server;
        protected AccountManager store;
        protected PayInfo account;
        protected SessionInfo loginInfo;
        private BaseTask.Request request;

        /**
         * Throws LocalError in bind mode when there is nothing valid to bind to, which stops
         * runTask before any request is sent.
         */
        TaskContext( BaseTask.Request request ) throws ServerException.LocalError {
            this.request = request;
            this.store = request.store;
            this.server = new ServerClient(activity, gameId, userId);
            this.loginInfo = request.getLoginInfo();

            if ( bindMode ) {
                this.account = store.accountStore().findByUser(userId);
                // For example a stored account of type 4, or a type 2 account with an empty token,
                // fails this check with the login-expired message.
                if ( null == account
                        || 2 != account.type
                        || TextUtils.isEmpty(account.uid)
                        || TextUtils.isEmpty(account.token) ) {
                    throw new ServerException.LocalError(activity.getString(R.string.netease_mpay__login_bind_login_failed_login_expired));
                }
            } else {
                this.account = null;
            }
            // Outside bind mode the request's bind account is explicitly reset to null.
            request.setBindAccount(bindMode ? this.account : null);
        }

        protected void applyAccount(PayInfo newLogin) {
            request.setBindAccount(newLogin);
        }

    }

    protected final LoginResponse runTask( BaseTask.Request req ) throws ServerException {
        taskContext = new TaskContext(req);

        // Taken before doRequest, which saves the new login, so findPrevious can compare against
        // the list as it was.
        UserList prevUserList = taskContext.store.accountStore().getUserList();
        LoginResponse response = doRequest(taskContext);
        // Runs only after doRequest has returned; if doRequest throws, the old account stays
        // bound.
        if ( bindMode && null != taskContext.account ) {
            taskContext.store.accountStore().unbind(taskContext.account.uid, taskContext.account.token);
            taskContext.store.bindState().reset();
        }
        account = taskContext.store.accountStore().findPrevious(response.uid, prevUserList );
        // Keeps the older account only when both tokens are non-empty and differ. Tokens "a" and
        // "b" keep it for clearing, while "a" and "a", or any empty token, drop it.
        if (null != account && (TextUtils.isEmpty(response.token)
                || TextUtils.isEmpty(account.token)
                || TextUtils.equals(account.token, response.token))) {
            account = null;
        }
        return response;
    }

    /**
     * Must return a non-null response, since runTask reads its uid and token.
     */
    protected abstract LoginResponse doRequest(TaskContext ctx) throws ServerException;

    /**
     * Returns updated unless it is empty and acceptEmpty is false: ("old", "", false) gives "old",
     * and ("old", "", true) gives "".
     */
    private String pickNonEmpty(String existing, String updated, boolean acceptEmpty) {
        if ( acceptEmpty || !TextUtils.isEmpty(updated) ) {
            return updated;
        } else {
            return existing;
        }
    }

    /**
     * Copies a server response into an existing account. Username, token, bindUid and account keep
     * their old value when the response's value is empty, nickname and avatar always take the
     * response's value, and needBind keeps its old value when the response sends -1.
     */
    protected void fillAccount( PayInfo account, LoginResponse from, boolean isNewlyCreated, boolean isMaskAccount ) {
        account.clientUsername = pickNonEmpty( account.clientUsername, from.clientUsername, false );
        account.token = pickNonEmpty( account.token, from.token, false );
        account.bindUid = pickNonEmpty( account.bindUid, from.bindUid, false );
        account.nickname = pickNonEmpty( account.nickname, from.nickname, true );
        account.avatarUrl = pickNonEmpty( account.avatarUrl, from.avatarUrl, true );
        account.needBind = -1 == from.needBind ? account.needBind : from.needBind;

        account.newlyCreated = isNewlyCreated;
        account.maskAccount = isMaskAccount;

        account.setAccount(pickNonEmpty( account.getAccount(true), from.account, false ));
    }

    /**
     * Final and ignores the passed callback, so subclasses change delivery by overriding
     * deliverResult instead.
     */
    @Override
    protected final void dispatchResult(TaskExecutor.Handle helper, QueryCallback callback) {
        // wrap
        deliverResult(helper, this.callback);
    }

    /**
     * The ClearAccountTask is only started here, not waited for, before the result is handed on.
     */
    protected void deliverResult(TaskExecutor.Handle helper, AuthTaskCallback callback ) {
        if ( null != account ) {
            // on auth success, remove the previous account.
            new ClearAccountTask(this.activity, this.gameId, this.userId, account, true).start();
        }
        super.dispatchResult(helper, new AuthCallbackAdapter(this, callback));
    }

    /**
     * A related account's token is replaced only when relatedUid is set and differs from uid,
     * relatedToken is set, and the stored related account already has a token. That account is
     * saved with flag false; the new MobileAccount is saved with flag true.
     */
    protected void saveResult(TaskContext taskContext, @NonNull  LoginResponse response, boolean createdNew ) {

        if ( !TextUtils.isEmpty(response.relatedUid)
                && !TextUtils.equals(response.relatedUid, response.uid)
                && !TextUtils.isEmpty(response.relatedToken)) {

            PayInfo relative = taskContext.store.accountStore().find(response.relatedUid);
            if ( null != relative && !TextUtils.isEmpty(relative.token) ) {
                relative.token = response.relatedToken;
                taskContext.store.accountStore().save(relative, userId, false);
            }
        }
        taskContext.store.accountStore().save(new MobileAccount(response.account, response.clientUsername,  response.needMask,
                response.uid, response.token, response.bindUid, response.nickname, response.avatarUrl,
                response.maskRelatedMobile, createdNew, true, true), userId, true);
    }

    @Override
    protected Object runInBackground(BaseTask.Request req) throws ServerException {
        return runTask(req);
    }
}
