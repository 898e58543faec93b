/*
 * Submits the typed code. On click it hides the soft keyboard, then passes the code field's
 * current text to the host's onAccountChanged.
 */
package com.netease.mpay.ui.login.sms;

import android.app.Activity;
import android.view.View;

import com.netease.mpay.widget.UiHelper;

class CaptchaSubmitListener extends UiHelper.ClickListener {

    final MobileSmsLoginView.CaptchaInputView owner;
    final MobileSmsLoginView host;
    final Activity activity;

    CaptchaSubmitListener(final MobileSmsLoginView.CaptchaInputView owner, final MobileSmsLoginView host, final Activity activity) {
        this.owner = owner;
        this.host = host;
        this.activity = activity;
    }

    @Override
    protected void handleClick(View v) {
        UiHelper.hideKeyboard(activity, v.getWindowToken());
        // The same instance is installed on the login button and on the code field's editor
        // action, so both paths submit the same way.
        host.onAccountChanged(owner.codeInput.getText().toString());
    }

}
