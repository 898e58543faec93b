/*
 * Passes a MobileTicketTask's outcome to its listener: failures go to onError, and completion goes
 * to onSuccess with the task's accountId2 and account. A null listener drops both.
 */
package com.netease.mpay.task;

import com.netease.mpay.task.base.QueryCallback;

class MobileTicketCallback implements QueryCallback {

    final MobileTicketTask task;

    MobileTicketCallback(MobileTicketTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(ErrorType errorType, String message) {
        if ( null != task.listener ) {
            task.listener.onError(errorType, message);
        }
    }

    public void onResult(Void v) {
        if ( null != task.listener ) {
            // Reports the account id held in accountId2 together with the account found in storage.
            task.listener.onSuccess(task.accountId2, task.account);
        }
    }

    @Override
    public void onComplete(Object result) {
        // The result is the null returned by loginMobile.
        onResult((Void) result);
    }
}
