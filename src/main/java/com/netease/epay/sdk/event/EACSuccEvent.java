package com.netease.epay.sdk.event;

/**
 * The H5 page bound a card.
 */
public class EACSuccEvent {
    public final String quickpayId;

    public EACSuccEvent(String quickpayId) {
        this.quickpayId = quickpayId;
    }
}
