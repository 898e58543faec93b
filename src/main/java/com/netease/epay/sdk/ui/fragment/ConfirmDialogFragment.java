/*
 * Builds a non-cancelable alert from the title, msg and tag arguments. The tag both decides
 * whether "取消" appears and picks what "确定" does: cancel a card, turn fingerprint pay off, or
 * nothing beyond closing. Each dismissal on the registration screen also backs out of it.
 */
package com.netease.epay.sdk.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.netease.epay.sdk.ui.activity.DeviceRegisterActivity;
import com.netease.epay.sdk.ui.activity.WalletBankCardDetailActivity;
import com.netease.epay.sdk.ui.activity.WalletPayManagerActivity;

/**
 * A message with a title; tag "onlyMsg" has one button, other tags "取消" and "确定".
 */
public class ConfirmDialogFragment extends DialogFragment {

    public static ConfirmDialogFragment newInstance(String title, String msg, String tag) {
        return withArguments(new ConfirmDialogFragment(), title, msg, tag);
    }

    /**
     * Generic so that a subclass, such as WarningTip, gets its own instance back filled with the
     * same Bundle keys that onCreateDialog reads.
     */
    static <T extends ConfirmDialogFragment> T withArguments(T fragment, String title, String msg, String tag) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("tag", tag);
        fragment.setArguments(args);
        // Non-cancelable, so only a button closes the dialog and the tag's action cannot be
        // skipped by pressing back.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("msg"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // the tag names what "确定" does
                        if ("cancelCard_confirm".equals(getArguments().getString("tag"))) {
                            ((WalletBankCardDetailActivity) getActivity()).cancelCard();
                        } else if ("closeFinger_confirm".equals(getArguments().getString("tag"))) {
                            // Turning it off needs no password or input view, so both are null;
                            // the host must be WalletPayManagerActivity.
                            ShortPwdFragment.switchFingerprintPay((WalletPayManagerActivity) getActivity(), false, null, null);
                        }
                    }
                });
        // A null tag also fails this equals, so it gets the "取消" button too; only "onlyMsg" leaves
        // a single button.
        if (!"onlyMsg".equals(getArguments().getString("tag"))) {
            builder.setNegativeButton("取消", null);
        }
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // the registration screen has nothing to show once its error is read
        if (getActivity() instanceof DeviceRegisterActivity && !getActivity().isFinishing()) {
            // The isFinishing check means a dialog dismissed while the screen is already closing
            // triggers no second back press.
            getActivity().onBackPressed();
        }
    }
}
