/*
 * Removes a stored account in the background without showing progress, then logs its token out on
 * the server. With unbindAll the account store does the whole removal. Otherwise each account
 * returned by unbind has its session and cache entries removed, with extra local cleanup for type
 * 4 accounts and a skip for type 1 accounts whose uid still has a stored type 1 entry.
 */
package com.netease.mpay.task;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.mpay.local.LocalAccounts;
import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.request.LogoutRequest;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.task.base.BaseTask;

import java.util.ArrayList;

/**
 * 清除指定账户信息
 */
public class ClearAccountTask extends BaseTask {
    private PayInfo account;
    /**
     * True makes the store call unbindAll and skips the per-account session and cache cleanup.
     */
    private boolean unbindAll;

    public ClearAccountTask( Activity activity, String gameId, String userId, PayInfo account, boolean unbindAll ) {
        super(activity, gameId, userId, null);
        super.setSilent();
        this.account = account;
        this.unbindAll = unbindAll;
    }

    protected Void unbindAccount( BaseTask.Request req ) {
        // A null account, or one with an empty uid, makes the task do nothing, not even the
        // logout.
        if (null != account && !TextUtils.isEmpty(account.uid)) {
            if ( unbindAll ) {
                req.store.accountStore().unbindAll(account.uid, account.token);
            } else {
                ArrayList<PayInfo> accounts = req.store.accountStore().unbind(account.uid, account.token);
                for ( PayInfo payInfo : accounts ) {
                    // Returned accounts missing a uid or a token are left as they are.
                    if ( !TextUtils.isEmpty(payInfo.uid) && !TextUtils.isEmpty(payInfo.token) ) {
                        if ( 4 == payInfo.type ) {
                            LocalAccounts.clearAccount(activity, payInfo);
                            LocalAccounts.clearCache(activity, payInfo);
                        }
                        // 特别处理：登录本地帐号并且与传入帐号需要解绑的帐号已经绑定，则不删除该帐号
                        if (1 == payInfo.type) {
                            // For type 1, a stored type 1 account with the same uid keeps its
                            // session and cache; the other accounts and the logout go on.
                            boolean boolDelete=true;
                            // Read after unbind, so it lists the type 1 accounts the store still
                            // holds.
                            ArrayList<PayInfo> infos = req.store.accountStore().listByType(1);
                            for ( PayInfo info :infos ) {
                                if (TextUtils.equals(payInfo.uid, info.uid)) {
                                    boolDelete=false;
                                    break;
                                }
                            }
                            if (!boolDelete) {
                                // 已经绑定，则不删除该帐号登录信息
                                continue;
                            }
                        }
                        req.store.sessionStore().remove( payInfo.uid );
                        req.store.cacheStore().remove( payInfo.uid);
                    }
                }
            }
            // The logout is sent after the local cleanup, and only when the account has a token.
            if ( !TextUtils.isEmpty(account.token) ) {
                ServerClient server = new ServerClient(activity, gameId, userId);
                server.send(new LogoutRequest(gameId, req.getLoginInfo().deviceId, req.getLoginInfo().deviceKey, account.token, account.uid));
            }
        }
        return null;
    }

    @Override
    protected Object runInBackground(BaseTask.Request req) {
        return unbindAccount( req );
    }
}
