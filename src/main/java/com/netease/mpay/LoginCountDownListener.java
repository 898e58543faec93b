package com.netease.mpay;

import com.dodola.rocoo.Hack;
import com.netease.mpay.widget.UiHelper;

/**
 * Returns the SMS panel to idle when the countdown finishes, so a new code can be requested.
 */
class LoginCountDownListener implements UiHelper.CountDown.OnFinishListener {
    final PasswordSmsLoginPage owner;

    LoginCountDownListener(PasswordSmsLoginPage owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onFinish() {
        owner.startCountDown();
    }
}
