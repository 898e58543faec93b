package com.netease.mpay.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.mpay.LoginFragment;
import com.netease.mpay.server.data.DialogInfo;
import com.netease.mpay.task.SendSmsTask;
import com.netease.mpay.ui.login.sms.MobileSmsLoginView;
import com.netease.mpay.widget.R;
import com.netease.mpay.widget.UiHelper;

/**
 * A page of the mobile login around a MobileSmsLoginView: its layout holds the title bar, and the
 * panel (code input, send countdown, bottom links) is added below. Opening the panel sends a code.
 */
abstract class SmsPanelFragment extends LoginFragment {
    private MobileSmsLoginView panel;
    private View root;
    private boolean paused;

    /** The panel, with useLoginVerify or setOptions already called. */
    abstract MobileSmsLoginView createPanel();

    abstract int layoutId();

    abstract int titleId();

    abstract void onBackClick();

    abstract void onCloseClick();

    /** Sends a code; runs when the panel opens and on each resend. */
    abstract void sendCode();

    /** The typed code, trimmed and not empty. */
    abstract void submit(String code);

    abstract void showMessage(String message);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(layoutId(), container, false);
        ((TextView) root.findViewById(R.id.netease_mpay__login_title)).setText(titleId());
        root.findViewById(R.id.netease_mpay__login_back).setOnClickListener(new UiHelper.ClickListener() {
            @Override
            protected void handleClick(View v) {
                onBackClick();
            }
        });
        root.findViewById(R.id.netease_mpay__login_cancel_login).setOnClickListener(new UiHelper.ClickListener() {
            @Override
            protected void handleClick(View v) {
                onCloseClick();
            }
        });
        panel = createPanel();
        ((ViewGroup) root).addView(panel.createView(getActivity(), inflater, (ViewGroup) root));
        return root;
    }

    /** Sends a code to mobile; the server may answer with a message to show. */
    void sendSms(String gameId, String uid, String mobile) {
        new SendSmsTask(getActivity(), gameId, uid, new SendSmsTask.Request(mobile, null), false, new SendSmsTask.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String message, DialogInfo info) {
                showMessage(message);
            }
        }).start();
    }

    void setPanelMessage(String message) {
        ((TextView) root.findViewById(R.id.netease_mpay__login_guide_verfiy_sms)).setText(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            panel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        panel.onPause();
    }

    class Panel extends MobileSmsLoginView {
        Panel(String mobile) {
            super(mobile);
        }

        @Override
        protected void resetState() {
            sendCode();
        }

        @Override
        protected void onAccountChanged(String code) {
            if (code.trim().length() == 0) {
                showMessage(getString(R.string.netease_mpay__login_login_failed_sms_empty));
            } else {
                submit(code.trim());
            }
        }

        @Override
        protected void clearInput() {
            ((EditText) root.findViewById(R.id.netease_mpay__login_captcha)).setText("");
        }

        @Override
        protected void onSkipped() {
            onCloseClick();
        }
    }
}
