package com.netease.epay.sdk.event;

/**
 * The pay password typed on the paying screen's panel, for its flow.
 */
public class PayingEvent {
    public final String password;

    public PayingEvent(String password) {
        this.password = password;
    }
}
