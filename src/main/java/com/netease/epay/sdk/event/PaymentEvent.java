package com.netease.epay.sdk.event;

public class PaymentEvent {
    /** The wallet's cards or balance changed, so open lists reload. */
    public boolean needRefresh;

    /** The unbind request's answer (EventPostListener); a finished event is only a notice. */
    public boolean finished;
    public boolean success;
    public String message;

    /** Success: tip is what the request was for; the wallet changed. */
    public PaymentEvent(boolean finished, String tip) {
        this(finished, true, tip);
    }

    public PaymentEvent(boolean finished, boolean success, String message) {
        this.finished = finished;
        this.success = success;
        this.message = message;
        this.needRefresh = success;
    }

    public String getTip() {
        return success ? message : null;
    }
}
