/*
 * Runs when the captcha countdown ends and switches the owner back to its send label, using the
 * resend wording.
 */
package com.netease.mpay.ui.login.sms;

import com.netease.mpay.widget.UiHelper;

class CountdownFinishedListener implements UiHelper.CountDown.OnFinishListener {

    final MobileSmsLoginView.CaptchaInputView owner;
    final MobileSmsLoginView host;

    CountdownFinishedListener(final MobileSmsLoginView.CaptchaInputView owner, final MobileSmsLoginView host){
        this.owner = owner;
        this.host = host;
    }

    @Override
    public void onFinish() {
        // Passing true selects the resend text in showSendButton.
        owner.showSendButton(true);
    }

}
