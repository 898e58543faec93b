/*
 * Asks for the pay password in a grid input. In mode 2 a completed password is sent to open
 * fingerprint pay. switchFingerprintPay is also used without a password to close it, shows loading
 * until the reply, and tells WalletPayManagerActivity the outcome on success.
 */
package com.netease.epay.sdk.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.net.BaseResponse;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.ui.activity.WalletPayManagerActivity;
import com.netease.epay.sdk.util.PasswordEncryptor;
import com.netease.epay.sdk.util.ToastUtil;
import com.netease.epay.sdk.view.gridpwd.GridPasswordView;
import com.netease.epay.sdk.view.gridpwd.PasswordChangedListener;

/**
 * Asks for the pay password (title, message). Mode 2: the password turns fingerprint pay on.
 */
public class ShortPwdFragment extends DialogFragment implements PasswordChangedListener {
    private GridPasswordView pwdView;

    public static ShortPwdFragment newInstance(String title, String msg, int mode) {
        ShortPwdFragment fragment = new ShortPwdFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field so onPasswordComplete can hand it to switchFingerprintPay, which clears
        // it when the request is refused.
        pwdView = new GridPasswordView(getActivity(), null);
        pwdView.setOnPasswordChangedListener(this);
        return new AlertDialog.Builder(getActivity()).setTitle("请输入支付密码")
                .setMessage(getArguments().getString("msg")).setView(pwdView).create();
    }

    @Override
    public void onPasswordComplete(String password) {
        // In every other mode a completed password is ignored and nothing is sent.
        if (getArguments().getInt("mode") == 2) {
            switchFingerprintPay((WalletPayManagerActivity) getActivity(), true, password, pwdView);
        }
    }

    /**
     * Turns fingerprint pay on (with the pay password in pwdView) or off; the manager hears the
     * outcome. A refused password is told and cleared from pwdView.
     */
    public static void switchFingerprintPay(final WalletPayManagerActivity activity, final boolean open, String password,
                                            final GridPasswordView pwdView) {
        // Loading is shown before sending and dismissed first thing in the reply, on success and
        // failure alike.
        activity.showLoading("");
        BaseRequest request = new BaseRequest(true, false);
        // Only opening carries the encrypted password; closing sends no parameters.
        if (open) {
            request.addParam("password", new PasswordEncryptor().encrypt(password));
        }
        request.startRequest(open ? "open_fingerprint_pay.htm" : "close_fingerprint_pay.htm", new IOnResponseListener(activity) {
            @Override
            public void response(String respStr) {
                activity.dismissLoading();
                BaseResponse response = new BaseResponse(respStr);
                if (response.isSuccess()) {
                    // The manager gets the new state and a message matching it.
                    activity.onFingerprintResult(open, open ? "指纹支付已开通" : "指纹支付已关闭");
                } else {
                    ToastUtil.show(activity, response.retdesc);
                    // pwdView is null when closing from ConfirmDialogFragment, so there is no
                    // input to clear.
                    if (pwdView != null) {
                        pwdView.clear();
                    }
                }
            }
        });
    }
}
