package com.netease.epay.sdk.event;

public class CloseEvent {
    public boolean closed;
    /** A password flow ended well (ResetPwdResultCallback). */
    public boolean success;

    public CloseEvent() {
    }

    public CloseEvent(boolean success) {
        this.success = success;
    }
}
