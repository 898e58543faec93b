package com.netease.mpay.storage.model;

/** This device's identity towards the login server, made once per game on first use. */
public class SessionInfo {
    public String deviceId;
    public String deviceKey;
    public String loginName;
}
