/*
 * Poll task that keeps closing an account-name field's suggestion dropdown for a bounded time. The
 * poller asks nextDelay for the gap between ticks and stops once isTimeUp is true. Each onTick
 * notes whether the popup was seen open. After it has been seen and is no longer showing, the task
 * marks itself done.
 */
package com.netease.mpay;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

import com.netease.mpay.widget.Poller;

class DropdownPollTask extends Poller.PollTask {
    final UrsLoginPage page;
    /** Set instead of page when the guest bind page uses this task for its name field. */
    UrsBindLoginPage bindPage;
    final long startTime;
    final long timeoutMillis;
    private boolean dismissed = false;
    private boolean wasPopupShowing = false;

    DropdownPollTask(UrsLoginPage page, long startTime, long timeoutMillis){
        super();
        this.page = page;
        this.startTime = startTime;
        this.timeoutMillis = timeoutMillis;
    }

    DropdownPollTask(UrsBindLoginPage bindPage, long startTime, long timeoutMillis) {
        this((UrsLoginPage) null, startTime, timeoutMillis);
        this.bindPage = bindPage;
    }

    @Override
    protected long nextDelay() {
        // Elapsed time is measured on the same clock as startTime. The delay grows with it: 1
        // before 25 ms, 3 before 100 ms, then 6.
        if (SystemClock.elapsedRealtime() - startTime < 25) {
            return 1;
        } else if (SystemClock.elapsedRealtime() - startTime < 100) {
            return 3;
        } else {
            return 6;
        }
    }

    @Override
    protected boolean isTimeUp() {
        // Ends once more than timeoutMillis has elapsed, or earlier once a popup that was seen
        // showing has closed.
        return SystemClock.elapsedRealtime() - startTime > timeoutMillis || dismissed;
    }

    @Override
    protected void onTick() {
        // The bind page's field is used whenever bindPage is set; otherwise page must be non-null.
        AutoCompleteTextView input = null != bindPage ? bindPage.ursInput : page.usernameInput;
        if (input.isPopupShowing()) {
            wasPopupShowing = true;
        } else if (wasPopupShowing) {
            dismissed = true;
        }
        // The dropdown is dismissed on every tick, whether or not it was showing.
        input.dismissDropDown();
    }
}
