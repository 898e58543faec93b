/*
 * Shows fixed steps for a missing SMS code, followed by the reserved-phone tip that SessionState
 * gives when the dialog is built.
 */
package com.netease.epay.sdk.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.netease.epay.sdk.core.SessionState;

/**
 * "收不到验证码？": what to check, with one button.
 */
public class NoSmsFragment extends DialogFragment {

    public static NoSmsFragment newInstance() {
        return new NoSmsFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The tip is read on every onCreateDialog, so a recreated dialog shows the current value.
        return new AlertDialog.Builder(getActivity()).setTitle("收不到验证码？")
                .setMessage("1. 请确认手机号为银行预留的手机号；\n2. 请检查短信是否被拦截；\n3. 稍后点击“获取验证码”重新获取。\n\n"
                        + SessionState.getReservedPhoneTip())
                .setPositiveButton("知道了", null).create();
    }
}
