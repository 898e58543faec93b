/*
 * When the countdown finishes, calls startCountDown, which shows the get-SMS link again.
 */
package com.netease.mpay;

import com.netease.mpay.widget.UiHelper;

class LoginCountDownListener implements UiHelper.CountDown.OnFinishListener {
    final PasswordSmsLoginPage owner;

    LoginCountDownListener(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.startCountDown();
    }
}
