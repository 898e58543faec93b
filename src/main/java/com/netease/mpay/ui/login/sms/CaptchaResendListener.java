/*
 * Click handler for the send label. Tapping it hides the label and restarts the owner's countdown
 * through showCountdown.
 */
package com.netease.mpay.ui.login.sms;

import android.view.View;

import com.netease.mpay.widget.UiHelper;

class CaptchaResendListener extends UiHelper.ClickListener {

    final MobileSmsLoginView.CaptchaInputView owner;

    CaptchaResendListener(final MobileSmsLoginView.CaptchaInputView owner){
        this.owner = owner;
    }

    @Override
    protected void handleClick(View v) {
        owner.showCountdown();
    }

}
