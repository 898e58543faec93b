/*
 * Watches the SMS code field of AddCard3SmsActivity and sets the enabled state of its
 * confirmButton after every edit.
 */
package com.netease.epay.sdk.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The confirm button is on while a code is typed.
 */
class SmsTextWatcher implements TextWatcher {

    final AddCard3SmsActivity activity;

    SmsTextWatcher(AddCard3SmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text enables it, with no length or digit check; deleting the last
        // character disables it again.
        activity.confirmButton.setEnabled(s.length() > 0);
    }
}
