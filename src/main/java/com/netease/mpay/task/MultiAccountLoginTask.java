/*
 * Logs in with a user name and password in two steps. doRequest first asks for the account list.
 * When the list has any items, it is kept in pendingResponse and an empty ServerException sends
 * the task down the error path, where MultiAccountCallback reports it through onAccountList. With
 * no items, the task logs in with the user name and the list response's title, saves a
 * PasswordAccount and returns the login.
 */
package com.netease.mpay.task;

import android.app.Activity;

import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.request.AccountListRequest;
import com.netease.mpay.server.request.AccountLoginRequest;
import com.netease.mpay.server.response.ListResponse;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.storage.model.PasswordAccount;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.task.base.TaskExecutor;

public class MultiAccountLoginTask extends BaseAuthTask {

    public interface MultiAccountListener {
        void onAccountList( ListResponse response );
        void onSuccess( String loginEmail, LoginResponse response );
        void onError(QueryCallback.ErrorType errorType, String message);
    }

    private String userName;
    private String password;
    MultiAccountListener listener;
    ListResponse pendingResponse;

    public MultiAccountLoginTask(Activity activity, String gameId, String userId, String userName, String password,
                                 MultiAccountListener listener) {
        // No AuthTaskCallback is given, because deliverResult always substitutes a
        // MultiAccountCallback that talks to listener.
        super(activity, gameId, userId, false, true, null );

        this.userName = userName;
        this.password = password;
        this.listener = listener;
        this.pendingResponse = null;
    }

    @Override
    protected LoginResponse doRequest(TaskContext ctx) throws ServerException {
        ServerClient server = new ServerClient(activity, gameId, userId);
        ListResponse response = (ListResponse) server.send(new AccountListRequest(ctx.loginInfo.deviceId, userId, userName, password));
        // A null or empty item list goes straight to the login step.
        if ( null != response.items && response.items.size() >= 1 ) {
            pendingResponse = response;
            throw new ServerException("");
        } else {
            // The list response's title is sent where AccountBindTask sends a uid, and no extra
            // data is passed.
            LoginResponse login = (LoginResponse) new ServerClient(activity, gameId, userId).send(
                    new AccountLoginRequest(ctx.loginInfo.deviceId, userId, userName, response.title, null));
            // The last save flag is false when the server sets forcePasswd.
            ctx.store.accountStore().save(new PasswordAccount(login.account, login.clientUsername, login.needMask,
                    login.uid, login.token, true, login.nickname, login.avatarUrl, true, true), userId,
                    !login.forcePasswd);
            return login;
        }
    }

    @Override
    protected void deliverResult(TaskExecutor.Handle helper, BaseAuthTask.AuthTaskCallback callback) {
        super.deliverResult(helper, new MultiAccountCallback(this));
    }

}
