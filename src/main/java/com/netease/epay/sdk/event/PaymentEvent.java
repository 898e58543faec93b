package com.netease.epay.sdk.event;

public class PaymentEvent {
    /** The wallet's cards or balance changed, so open lists reload. */
    public boolean needRefresh;
}
