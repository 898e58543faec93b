/*
 * Opens a DatePickerDialog for the card's validity date. The picked date goes to a
 * CardExpiryDateListener built around this listener.
 */
package com.netease.epay.sdk.ui.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens the date picker for the card's validity date.
 */
class ExpiryDateClickListener implements View.OnClickListener {

    final AddCardSecondActivity activity;

    ExpiryDateClickListener(AddCardSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, and the initial day is fixed
        // at 1.
        new DatePickerDialog(activity, new CardExpiryDateListener(this), now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), 1).show();
    }
}
