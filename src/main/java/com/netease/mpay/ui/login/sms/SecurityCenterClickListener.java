/*
 * Handles the security-center link in related-verify mode. As in the login-verify variant, a click
 * only calls the host panel's clearInput.
 */
package com.netease.mpay.ui.login.sms;

import android.view.View;

import com.netease.mpay.widget.UiHelper;

class SecurityCenterClickListener extends UiHelper.ClickListener {

    final MobileSmsLoginView.RelatedVerifyStrategy owner;
    final MobileSmsLoginView host;

    SecurityCenterClickListener(final MobileSmsLoginView.RelatedVerifyStrategy owner, final MobileSmsLoginView host) {
        this.owner = owner;
        this.host = host;
    }

    @Override
    protected void handleClick(View v) {
        host.clearInput();
    }

}
