package com.netease.epay.sdk.event;

/**
 * The answer to a request for a new SMS code.
 */
public class SmsEvent {
    public final boolean success;
    public final String token;
    public final String message;

    public SmsEvent(boolean success, String token, String message) {
        this.success = success;
        this.token = token;
        this.message = message;
    }
}
