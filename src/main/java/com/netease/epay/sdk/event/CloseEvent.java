package com.netease.epay.sdk.event;

public class CloseEvent {
    public boolean closed;
}
