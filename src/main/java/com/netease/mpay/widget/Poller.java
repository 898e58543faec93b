package com.netease.mpay.widget;

import android.os.Handler;
import android.os.Looper;

public class Poller {

    /** Starts itself when built: onTick on the main thread every nextDelay() ms until isTimeUp(). */
    public abstract static class PollTask implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public PollTask() {
            handler.post(this);
        }

        @Override
        public final void run() {
            if (isTimeUp()) {
                return;
            }
            onTick();
            handler.postDelayed(this, nextDelay());
        }

        protected abstract long nextDelay();

        protected abstract boolean isTimeUp();

        protected abstract void onTick();
    }
}
