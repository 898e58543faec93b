package com.netease.epay.sdk.event;

public class EpayEvent {
    /** 29: the wallet home closed. */
    public int msg;
}
