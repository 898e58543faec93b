package com.netease.epay.sdk.net;

/**
 * A request whose outcome every screen hears on EventBus as a PaymentEvent.
 */
public class RequestContext extends BaseRequest {

    public RequestContext() {
        super(true);
    }

    /** eventTag is the success event's tip. */
    public void start(String page, String eventTag) {
        startRequest(page, new EventPostListener(this, eventTag));
    }
}
