package com.netease.epay.sdk.event;

/**
 * A fingerprint check failed: errorCode 101 too many tries, 102 cancelled.
 */
public class FingerprintErrorEvent {
    public boolean active;
    public int errorCode;
}
