/*
 * Completes a mobile ticket login with an account already in storage. loginMobile finds the
 * account by id and requires it to have a token. It sends the ticket with the device id, the
 * account token and the stored client key, then saves the account marked as masked and newly
 * created. Its fields listener, account and accountId2 are read by MobileTicketCallback, which
 * dispatchResult uses in place of the given callback after starting an AccountSyncTask.
 */
package com.netease.mpay.task;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.request.MobileTicketRequest;
import com.netease.mpay.server.response.TicketResponse;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.storage.prefs.DevicePrefs;
import com.netease.mpay.task.base.BaseTask;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.task.base.TaskExecutor;
import com.netease.mpay.widget.R;

public class MobileTicketTask extends BaseTask {

    public static interface MobileTicketListener {
        void onSuccess( String accountId, PayInfo account );
        void onError(QueryCallback.ErrorType errorType, String message);
    }

    MobileTicketListener listener;
    PayInfo account;
    /**
     * Holds the account id the task was given, which the success callback reports.
     */
    String accountId2;
    private String accountId;
    private TicketResponse loginResponse;

    /**
     * 手机登录票据信息
     *
     * @param activity 上下文容器
     * @param gameId 游戏Id
     * @param userId 游戏用户Id
     * @param accountId 登陆一卡通Id
     * @param loginResponse 登陆返回一卡通信息
     * @param listener
     */
    public MobileTicketTask(Activity activity, String gameId, String userId, String accountId,
                            TicketResponse loginResponse, MobileTicketListener listener) {
        // BaseTask gets no callback; the listener is reached through MobileTicketCallback instead.
        super(activity, gameId, userId, null);
        this.accountId = accountId;
        this.loginResponse = loginResponse;
        this.listener = listener;
        super.showProgress();
    }

    protected Void loginMobile( BaseTask.Request req ) throws ServerException {
        account = req.store.accountStore().find(accountId);
        accountId2 = accountId;
        // Set before the check, so the request is given a null account when none is found.
        req.setAccount(account);
        // 匹配是否有可用帐号
        if (null == account || TextUtils.isEmpty(account.token)) {
            // An account without a token counts as not logged in and stops the task before any
            // request is sent.
            throw new ServerException( activity.getString(R.string.netease_mpay__login_mobile_err_no_login));
        }
        DevicePrefs.Info storage = req.store.devicePrefs().load();
        ServerClient server = new ServerClient(activity, gameId, userId);
        // The send result is not read.
        server.send(new MobileTicketRequest(loginResponse.ticket, req.getLoginInfo().deviceId, account.token, storage.clientKey));
        account.maskAccount = true;
        account.newlyCreated = true;
        req.store.accountStore().save(account, userId, true);
        return null;
    }

    @Override
    protected void dispatchResult(TaskExecutor.Handle helper, QueryCallback callback) {
        new AccountSyncTask(activity, gameId, userId).start();
        super.dispatchResult(helper, new MobileTicketCallback(this));
    }

    @Override
    protected Object runInBackground(BaseTask.Request req) throws ServerException {
        return loginMobile(req);
    }

}
