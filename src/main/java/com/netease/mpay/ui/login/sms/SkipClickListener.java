/*
 * Handles the skip link, which exists only when skipping is not hidden. A click calls the host
 * panel's onSkipped hook.
 */
package com.netease.mpay.ui.login.sms;

import android.view.View;

import com.netease.mpay.widget.UiHelper;

class SkipClickListener extends UiHelper.ClickListener {

    final MobileSmsLoginView.RelatedVerifyStrategy owner;
    final MobileSmsLoginView host;

    SkipClickListener(final MobileSmsLoginView.RelatedVerifyStrategy owner, final MobileSmsLoginView host){
        this.owner = owner;
        this.host = host;
    }

    @Override
    protected void handleClick(View v) {
        host.onSkipped();
    }

}
