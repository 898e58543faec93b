package com.netease.mpay.widget;

import android.app.Activity;
import android.content.DialogInterface;

/** The login screens' message and question dialogs; a new one replaces the one showing. */
public class AlertDialog {
    private final Activity activity;
    private android.app.AlertDialog dialog;

    public AlertDialog(Activity activity) {
        this.activity = activity;
    }

    /** A message with an OK button. */
    public void show(String message) {
        show(message, activity.getString(R.string.netease_mpay__alert_dialog_ok), null, null, null, true);
    }

    /** A message with one action button that the user must take. */
    public void showWithAction(String message, String action, DialogInterface.OnClickListener listener) {
        show(message, action, listener, null, null, false);
    }

    /** A message with up to two buttons; a null text leaves its button out. */
    public void show(String message, String positive, DialogInterface.OnClickListener positiveListener,
            String negative, DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        if (activity.isFinishing()) {
            return;
        }
        dismiss();
        android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(activity, R.style.NeteaseMpay_AlertDialog)
                .setMessage(message)
                .setCancelable(cancelable);
        if (positive != null) {
            b.setPositiveButton(positive, positiveListener);
        }
        if (negative != null) {
            b.setNegativeButton(negative, negativeListener);
        }
        dialog = b.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
