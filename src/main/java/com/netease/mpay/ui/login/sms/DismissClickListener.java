/*
 * Negative button of the SMS alert. A click only dismisses the host dialog and sends nothing.
 */
package com.netease.mpay.ui.login.sms;

import android.view.View;

import com.netease.mpay.widget.UiHelper;

class DismissClickListener extends UiHelper.ClickListener {

    final SmsAlertDialog host;

    DismissClickListener(final SmsAlertDialog host) {
        this.host = host;
    }

    @Override
    protected void handleClick(View v) {
        host.dialog.dismiss();
    }

}
