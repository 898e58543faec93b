/*
 * Shows a progress dialog whose message comes from the "content" argument and which back or
 * outside taps cannot close.
 */
package com.netease.epay.sdk.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class LoadingDialog extends DialogFragment {

    /**
     * The message is kept in the arguments Bundle, which the fragment framework restores when it
     * recreates the fragment.
     */
    public static LoadingDialog newInstance(String content) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        dialog.setArguments(args);
        // Since the user cannot cancel it, the caller must dismiss it when its work ends.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getArguments().getString("content"));
        return dialog;
    }
}
