package com.netease.mpay.task;

import android.app.Activity;

import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.request.CheckMobileRequest;
import com.netease.mpay.server.request.RelatedAccountsRequest;
import com.netease.mpay.task.base.BaseTask;
import com.netease.mpay.task.base.QueryCallback;

/**
 * Asks about a mobile: without a code, whether it is registered (a FlagResponse); with the code
 * sent to it, the accounts related to it (a ListResponse).
 */
public class MobileQueryTask extends BaseTask {
    private final String mobile;
    private final String captcha;

    public MobileQueryTask(Activity activity, String gameId, String userId, String mobile, String captcha, QueryCallback callback) {
        super(activity, gameId, userId, callback);
        this.mobile = mobile;
        this.captcha = captcha;
        showProgress();
    }

    @Override
    protected Object runInBackground(BaseTask.Request req) throws ServerException {
        String deviceId = req.getLoginInfo().deviceId;
        return new ServerClient(activity, gameId, userId).send(null == captcha ? new CheckMobileRequest(deviceId, mobile)
                : new RelatedAccountsRequest(deviceId, mobile, captcha));
    }
}
