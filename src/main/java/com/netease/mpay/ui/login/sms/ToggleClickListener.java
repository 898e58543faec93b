/*
 * On click, switches which field of the host SmsLoginPanel is enabled: its mobile input gets
 * onEnabledChanged(true), and its captcha input gets onEnabledChanged(false).
 */
package com.netease.mpay.ui.login.sms;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final SmsLoginPanel.CodeInput binding;
    final SmsLoginPanel host;

    ToggleClickListener(final SmsLoginPanel.CodeInput binding, final SmsLoginPanel host) {
        this.binding = binding;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.mobileInput.onEnabledChanged(true);
        host.captchaInput.onEnabledChanged(false);
    }

}
