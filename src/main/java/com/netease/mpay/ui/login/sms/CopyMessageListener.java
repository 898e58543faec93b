/*
 * Copies the dialog's message text when its link is tapped. A short "copied" toast appears only if
 * TextLinks.copyText reports success.
 */
package com.netease.mpay.ui.login.sms;

import android.view.View;
import android.widget.Toast;

import com.netease.mpay.widget.R;
import com.netease.mpay.widget.TextLinks;

class CopyMessageListener implements View.OnClickListener {

    final SmsAlertDialog dialog;
    /**
     * Holds the code string that SmsAlertDialog links in its message.
     */
    final String message;

    CopyMessageListener(final SmsAlertDialog dialog, final String message) {
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (TextLinks.copyText(dialog.activity, message)) {
            Toast.makeText(dialog.activity, dialog.resources.getString(R.string.netease_mpay__login_upload_sms_copied), Toast.LENGTH_SHORT).show();
        }
    }

}
