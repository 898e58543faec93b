/*
 * Click handler that restarts the countdown on its binding, which also hides the send label and
 * calls the panel's resetState.
 */
package com.netease.mpay.ui.login.sms;

import android.view.View;

import com.netease.mpay.widget.UiHelper;

class RefreshClickListener extends UiHelper.ClickListener {

    final MobileSmsLoginView.CaptchaInputView binding;

    RefreshClickListener(final MobileSmsLoginView.CaptchaInputView binding) {
        this.binding = binding;
    }

    @Override
    protected void handleClick(View v) {
        binding.showCountdown();
    }

}
