/*
 * When the SMS help view is tapped, shows the guide text from the launching intent as a toast with
 * the introduction icon.
 */
package com.netease.mpay;

import android.view.View;

import com.netease.mpay.widget.R;

class IntroClickListener implements View.OnClickListener {
    final PasswordSmsLoginPage owner;

    IntroClickListener(PasswordSmsLoginPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toaster.showWithIcon(R.drawable.netease_mpay__ic_introduction_press, owner.guideText);
    }
}
