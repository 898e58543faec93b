package com.netease.mpay.task;

import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.task.base.QueryCallback;

/**
 * 统一处理登陆操作的回调信息
 */
class AuthCallbackAdapter implements QueryCallback {

    final BaseAuthTask task;
    final BaseAuthTask.AuthTaskCallback callback;

    AuthCallbackAdapter(BaseAuthTask task, BaseAuthTask.AuthTaskCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorType errorType, String message) {
        if ( null != callback ) {
            callback.onError(errorType, message);
        }
    }

    /**
     * 登录成功
     * @param response 返回信息
     */
    public void onSuccess( LoginResponse response ) {
        if ( null != callback ) {
            // The first argument is the login name, which the screens hand on as the user's name.
            callback.onSuccess(response.account, response);
        }
    }

    @Override
    public void onComplete(Object result) {
        // result is the LoginResponse returned by runTask.
        onSuccess((LoginResponse)result);
    }
}
