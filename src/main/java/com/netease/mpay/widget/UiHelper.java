/*
 * Small view helpers for the login screens. They turn keyboard actions into clicks, count seconds
 * down on a label through a Handler on the main thread, and hide the keyboard or enable buttons
 * while tolerating null inputs.
 */
package com.netease.mpay.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

public class UiHelper {

    /** Base of the screens' click handlers: a click runs handleClick. */
    public abstract static class ClickListener implements View.OnClickListener {
        public ClickListener() {
        }

        @Override
        public void onClick(View v) {
            handleClick(v);
        }

        protected abstract void handleClick(View v);
    }

    /** The keyboard's action key (or Enter) clicks the given listener. */
    public static class EditorActionListener implements TextView.OnEditorActionListener {
        private final View.OnClickListener listener;

        public EditorActionListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // A null event is allowed; only an Enter key-down counts as Enter.
            boolean enterDown = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            // An unspecified action passes through unless it is an Enter key-down, so Enter's
            // key-up is left unconsumed; any other action id clicks.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && !enterDown) {
                return false;
            }
            listener.onClick(v);
            return true;
        }
    }

    /** Counts `seconds` down in steps of `step` seconds on a label, then tells the listener. */
    public static class CountDown implements Runnable {
        public interface OnFinishListener {
            void onFinish();
        }

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final TextView label;
        private final int seconds;
        private final int step;
        private final OnFinishListener listener;
        /**
         * Seconds still to show; each start resets it to seconds.
         */
        private int left;

        public CountDown(TextView label, int seconds, int step, OnFinishListener listener) {
            this.label = label;
            this.seconds = seconds;
            this.step = step;
            this.listener = listener;
        }

        /**
         * Cancelling first keeps a restart from leaving two posts of this Runnable running.
         */
        public void start() {
            cancel();
            left = seconds;
            label.setText(left + "s");
            handler.postDelayed(this, step * 1000L);
        }

        public void cancel() {
            // Only removes the pending tick; onFinish is not called.
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // With seconds 10 and step 3 the label reads 10s, 7s, 4s, 1s. The next run reaches -2
            // and calls onFinish, leaving "1s" on the label.
            left -= step;
            if (left > 0) {
                label.setText(left + "s");
                handler.postDelayed(this, step * 1000L);
            } else if (listener != null) {
                listener.onFinish();
            }
        }
    }

    public static void hideKeyboard(Activity activity, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null token or a missing input service leaves the keyboard alone.
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void setButtonEnabled(Button button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
    }
}
