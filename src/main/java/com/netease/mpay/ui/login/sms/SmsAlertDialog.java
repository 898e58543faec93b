/*
 * Builds a centered alert dialog that asks the user to send a verification SMS. The message embeds
 * the number and the code, and each is linked to a listener that copies it. The positive button
 * sends through ConfirmClickListener and the negative one dismisses. These listeners reach back
 * through the package-private activity, resources and dialog fields. The dialog appears only when
 * show is called.
 */
package com.netease.mpay.ui.login.sms;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.netease.mpay.widget.R;
import com.netease.mpay.widget.TextLinks;

public class SmsAlertDialog {

    Activity activity;
    Resources resources;
    Dialog dialog;

    public SmsAlertDialog(final Activity activity, final String number, final String message) {
        this.activity = activity;
        resources = activity.getResources();
        dialog = new Dialog(activity, R.style.NeteaseMpay_AlertDialog);
        dialog.setContentView(R.layout.netease_mpay__login_alert_dialog);
        // A zero color int is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(Gravity.CENTER);

        // The back key can close the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        ((TextView)dialog.findViewById(R.id.netease_mpay__alert_title)).setText(R.string.netease_mpay__login_attention);
        // The message argument is used as the verification code text throughout.
        setupMessage((TextView)dialog.findViewById(R.id.netease_mpay__alert_message), number, message);
        setupButtons(number, message);
    }

    private void setupMessage(final TextView message, final String number, final String code) {
        // The format string takes the number first and the code second.
        String str = String.format(resources.getString(R.string.netease_mpay__login_upload_sms), number, code);
        TextLinks.setupLinks(message, str, number, new CopyNumberListener(this, number), code, new CopyMessageListener(this, code));
    }

    private void setupButtons(final String number, final String code) {
        Button forward = dialog.findViewById(R.id.netease_mpay__alert_positive);
        Button back = dialog.findViewById(R.id.netease_mpay__alert_negative);

        forward.setText(R.string.netease_mpay__login_send_captcha);
        back.setText(R.string.netease_mpay__login_cancel);

        forward.setOnClickListener(new ConfirmClickListener(this, number, code));
        back.setOnClickListener(new DismissClickListener(this));
    }

    public void show() {
        dialog.show();
    }
}
