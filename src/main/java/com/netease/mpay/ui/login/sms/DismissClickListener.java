package com.netease.mpay.ui.login.sms;

import android.view.View;

import com.dodola.rocoo.Hack;
import com.netease.mpay.widget.UiHelper;

/**
 * Cancel-button action: closes the dialog without sending anything.
 */
class DismissClickListener extends UiHelper.ClickListener {

    final SmsAlertDialog host;

    DismissClickListener(final SmsAlertDialog host) {
        this.host = host;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void handleClick(View v) {
        host.dialog.dismiss();
    }

}
