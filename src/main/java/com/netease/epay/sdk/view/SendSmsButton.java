/*
 * A button that disables itself on each startCountDown call and runs a fresh 60-second timer that
 * ticks every second.
 */
package com.netease.epay.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * "获取验证码": off for 60 s after each code sent, counting down.
 */
public class SendSmsButton extends Button {
    private SmsCountDownTimer timer;

    public SendSmsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // Cancelling first means a repeated call does not leave an earlier timer running.
        cancelCountDown();
        setEnabled(false);
        timer = new SmsCountDownTimer(this, 60000, 1000);
        timer.start();
    }

    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
