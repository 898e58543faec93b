package com.netease.epay.sdk.ui.fragment;

/**
 * A notice with one button.
 */
public class WarningTip extends ConfirmDialogFragment {

    public static WarningTip newInstance(String msg) {
        return withArguments(new WarningTip(), null, msg, "onlyMsg");
    }
}
