/*
 * Retry button for the security-state failure dialog. Each click starts a new SecurityStateTask
 * from the values the handler kept, which also builds a fresh handler and dialog.
 */
package com.netease.mpay.task;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

    final SecurityStateTask.SecurityStateHandler handler;

    RetryClickListener(SecurityStateTask.SecurityStateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new SecurityStateTask(handler.activity, handler.config, handler.gameId, handler.userId,
                handler.listener, handler.info, handler.mode).start();
    }
}
