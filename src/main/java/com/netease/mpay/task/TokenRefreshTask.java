/*
 * Refreshes an account token on the server and stores the new one. refreshToken sends the old
 * token, the extra data and the type together with the device id. A response with non-empty text
 * becomes the account's token, and the account is saved with its flag true only when its uid
 * matches the request's current account. showDialog is a separate helper that shows a prompt
 * handled by a TokenRefreshPromptListener.
 */
package com.netease.mpay.task;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.request.TokenRefreshRequest;
import com.netease.mpay.server.response.TextResponse;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.task.base.BaseTask;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.widget.PromptDialog;

public class TokenRefreshTask extends BaseTask {

    public interface TokenRefreshListener {
        void onConfirm();
        void onSubmit(String token);
    }

    private String accountId;
    private String token;
    private String extra;
    /**
     * Sent unchanged in the refresh request.
     */
    int type;

    /**
     * 修复Token行为的构造函数
     * @param activity 上下文容器
     * @param gameId 游戏Id
     * @param userId 游戏用户Id
     * @param accountId 一卡通Id
     * @param token 一卡通Token
     * @param extra 账号修复额外返回数据
     * @param type
     * @param callback 回调函数
     */
    public TokenRefreshTask(Activity activity, String gameId, String userId, String accountId,
                            String token, String extra, int type, QueryCallback callback) {
        super(activity, gameId, userId, callback);
        this.accountId = accountId;
        this.token = token;
        this.extra = extra;
        this.type = type;
        super.showProgress();
    }

    /**
     * Only shows the prompt; it neither creates nor starts a task.
     */
    public static void showDialog(Activity activity, String gameId, String userId, String userMsg, String accountId,
                                  String extra, final TokenRefreshListener listener) {
        PromptDialog dialog = new PromptDialog(activity);

        dialog.show(userMsg, new TokenRefreshPromptListener(activity, gameId, userId, accountId, extra, dialog, listener));
    }

    protected TextResponse refreshToken( BaseTask.Request req ) throws ServerException.RequestError {
        ServerClient server = new ServerClient(activity, gameId, userId);
        TextResponse response = (TextResponse) server.send(new TokenRefreshRequest(req.getDeviceInfo().deviceId, token, extra, type));

        // Looked up before the check, and must exist whenever the response has text, since its
        // token is then overwritten.
        PayInfo account = req.store.accountStore().find(accountId);
        if (null != response && !TextUtils.isEmpty(response.text)) {
            account.token = response.text;
            // 修改当前默认登录帐号
            PayInfo defaultAccount = req.getCurrentAccount();
            // For example, a current account with uid "u1" and a refreshed account with uid "u1"
            // give true; a different uid, or no current account, gives false.
            boolean switchAccount = null != defaultAccount && TextUtils.equals(defaultAccount.uid, account.uid);
            req.store.accountStore().save(account, userId, switchAccount);
        }
        // A null or empty response is returned too, and storage is left unchanged.
        return response;
    }

    @Override
    protected Object runInBackground(BaseTask.Request req) throws ServerException.RequestError {
        return refreshToken(req);
    }
}
