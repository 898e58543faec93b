/*
 * Turns a MultiAccountLoginTask's outcome into MultiAccountListener calls: success passes through,
 * and an error becomes onAccountList when the task has stored an account list.
 */
package com.netease.mpay.task;

import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.task.base.QueryCallback;

class MultiAccountCallback implements BaseAuthTask.AuthTaskCallback {

    final MultiAccountLoginTask task;

    MultiAccountCallback(MultiAccountLoginTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String loginEmail, LoginResponse response) {
        task.listener.onSuccess(loginEmail, response);
    }

    @Override
    public void onError(QueryCallback.ErrorType errorType, String message) {
        // The list case arrives here as an error because doRequest throws after storing the list.
        if (null != task.pendingResponse) {
            task.listener.onAccountList(task.pendingResponse);
        } else {
            task.listener.onError(errorType, message);
        }
    }
}
