package com.netease.mpay.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SmsSender {

    /** Hands number and body to the device's SMS app, where the user sends it. */
    public static void sendVerifyCode(Activity activity, String number, String body) {
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        i.putExtra("sms_body", body);
        activity.startActivity(i);
    }
}
