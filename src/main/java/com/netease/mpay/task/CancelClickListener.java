/*
 * Abort button for the security-state failure dialog; it keeps the handler, but its click runs no
 * code of its own.
 */
package com.netease.mpay.task;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final SecurityStateTask.SecurityStateHandler handler;

    CancelClickListener(SecurityStateTask.SecurityStateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
