/*
 * Shows a non-cancelable "支付成功" notice whose one button either ends the SDK flow with success or
 * only closes the notice.
 */
package com.netease.epay.sdk.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.netease.epay.sdk.util.ActivityUtils;

/**
 * The order is paid. isClose: its button ends the flow with success for the host; otherwise it
 * only closes the notice.
 */
public class PayResultFragment extends DialogFragment {

    public static PayResultFragment newInstance(boolean isClose) {
        PayResultFragment fragment = new PayResultFragment();
        Bundle args = new Bundle();
        args.putBoolean("isClose", isClose);
        fragment.setArguments(args);
        // Back cannot dismiss it, so with isClose the button is the only way out, and the success
        // result is always sent.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read once and captured as final for the click listener.
        final boolean isClose = getArguments().getBoolean("isClose");
        return new AlertDialog.Builder(getActivity())
                .setMessage("支付成功")
                .setPositiveButton(isClose ? "完成" : "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isClose) {
                            // This reports code "000000" with an empty message, then closes the
                            // SDK screens that hear "finish".
                            ActivityUtils.exitWithSuccess(getActivity());
                        }
                    }
                }).create();
    }
}
