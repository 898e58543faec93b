/*
 * Submits the code typed into its binding. On click it hides the soft keyboard, then passes the
 * code field's current text to the host's onAccountChanged, the same steps CaptchaSubmitListener
 * takes.
 */
package com.netease.mpay.ui.login.sms;

import android.app.Activity;
import android.view.View;

import com.netease.mpay.widget.UiHelper;

class SubmitClickListener extends UiHelper.ClickListener {

    final MobileSmsLoginView.CaptchaInputView binding;
    final MobileSmsLoginView host;
    final Activity activity;

    SubmitClickListener(final MobileSmsLoginView.CaptchaInputView binding, final MobileSmsLoginView host, final Activity activity) {
        this.binding = binding;
        this.host = host;
        this.activity = activity;
    }

    @Override
    protected void handleClick(View v) {
        // The keyboard is hidden using the clicked view's window token.
        UiHelper.hideKeyboard(activity, v.getWindowToken());
        host.onAccountChanged(binding.codeInput.getText().toString());
    }

}
