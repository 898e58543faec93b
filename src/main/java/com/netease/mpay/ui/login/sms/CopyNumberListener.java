/*
 * Copies the phone number when its link in the dialog text is tapped. A short "copied" toast
 * appears only if TextLinks.copyText reports success.
 */
package com.netease.mpay.ui.login.sms;

import android.view.View;
import android.widget.Toast;

import com.netease.mpay.widget.R;
import com.netease.mpay.widget.TextLinks;

class CopyNumberListener implements View.OnClickListener {

    final SmsAlertDialog dialog;
    /**
     * The number as passed to SmsAlertDialog, also used as the link text.
     */
    final String number;

    CopyNumberListener(final SmsAlertDialog dialog, final String number) {
        this.dialog = dialog;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        if (TextLinks.copyText(dialog.activity, number)) {
            Toast.makeText(dialog.activity, dialog.resources.getString(R.string.netease_mpay__login_upload_sms_copied), Toast.LENGTH_SHORT).show();
        }
    }

}
