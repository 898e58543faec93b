/*
 * Builds an alert from a title and a styled message. The message is stored as a CharSequence, so
 * its spans reach setMessage.
 */
package com.netease.epay.sdk.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;

/**
 * An explanation with a title; withCancel adds a "取消" button to "知道了".
 */
public class TipDialog extends DialogFragment {
    public static TipDialog newInstance(String title, SpannableString message, boolean withCancel) {
        TipDialog dialog = new TipDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putCharSequence("message", message);
        args.putBoolean("withCancel", withCancel);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getCharSequence("message")).setPositiveButton("知道了", null);
        // Neither button has a listener, so both only close the dialog; back also closes it, since
        // cancelable is left at its default.
        if (getArguments().getBoolean("withCancel")) {
            builder.setNegativeButton("取消", null);
        }
        return builder.create();
    }
}
