/*
 * Runs a countdown on an SMS code button, showing the remaining seconds and, when done, enabling
 * the button again with its original prompt.
 */
package com.netease.epay.sdk.view;

import android.os.CountDownTimer;

class SmsCountDownTimer extends CountDownTimer {

        final SendSmsButton button;
        SmsCountDownTimer(SendSmsButton button, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.button=button;
        }

        @Override
        public void onFinish() {
            button.setEnabled(true);
            button.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 59,500 ms shows 59s.
            button.setText("重新获取(" + (millisUntilFinished/1000) + "s)");
        }
    }
