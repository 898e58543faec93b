package com.netease.epay.sdk.event;

public class CloseEvent {
    public boolean closed;
    /** A password flow ended well (ResetPwdResultCallback). */
    public boolean success;

    public CloseEvent() {
    }

    /** A password flow that ended well: closed to the wallet home, success to the payment settings. */
    public CloseEvent(boolean success) {
        this.closed = this.success = success;
    }

    /** Screens of the flow that hear it close too. */
    public boolean shouldFinish;
}
