/*
 * A clickable text span on the first add-card screen that opens the bank chooser dialog for the
 * given bank name and draws its text in the SDK theme color.
 */
package com.netease.epay.sdk.ui.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.ui.fragment.ChooseBankFragment;

class ChooseBankSpan extends ClickableSpan {

    final AddCardFirstActivity activity;
    final String bankName;

    ChooseBankSpan(AddCardFirstActivity activity,String bankName) {
        this.activity = activity;
        this.bankName = bankName;
    }

    @Override
    public void onClick(View view) {
        ChooseBankFragment.newInstance(bankName).show(activity.getSupportFragmentManager(), "chooseCardBank");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the base span's default link underline is not applied; only the
        // theme color is set.
        ds.setColor(SdkConfig.themeColor);
    }
}
