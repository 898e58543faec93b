/*
 * Takes the date chosen in a picker dialog and stores it as a card expiry on the activity reached
 * through host. The text view gets MM/yy, expiryDate gets yyyyMM, and that value is passed on to
 * expiryDateListener when one is set.
 */
package com.netease.epay.sdk.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class CardExpiryDateListener implements DatePickerDialog.OnDateSetListener {

    final ExpiryDateClickListener host;

    CardExpiryDateListener(ExpiryDateClickListener listener) {
        this.host = listener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        Calendar cal = Calendar
                .getInstance();
        cal.set(Calendar.YEAR, year);
        // monthOfYear counts from zero, as Calendar months do, so picking index 2 yields "03/yy"
        // on screen and "yyyy03" as the stored value; the day only affects the Calendar, not
        // either output.
        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Date date = cal.getTime();

        String formatDate = new SimpleDateFormat("MM/yy").format(date);
        host.activity.tvExpiryDate.setText(formatDate);
        host.activity.expiryDate = new SimpleDateFormat("yyyyMM").format(date);
        if (host.activity.expiryDateListener != null) {
            host.activity.expiryDateListener.onExpiryDateSet(host.activity.expiryDate);
        }
    }
}
