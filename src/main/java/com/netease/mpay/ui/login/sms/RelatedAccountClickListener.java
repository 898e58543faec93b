/*
 * Handles a tap on the single related-account item. It reports the account's value to the owner's
 * listener and does nothing when no listener is set.
 */
package com.netease.mpay.ui.login.sms;

import android.view.View;

import com.netease.mpay.widget.UiHelper;

class RelatedAccountClickListener extends UiHelper.ClickListener {

    final RelatedAccountView owner;

    RelatedAccountClickListener(final RelatedAccountView owner) {
        this.owner = owner;
    }

    @Override
    protected void handleClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSelected(owner.account.value);
        }
    }

}
