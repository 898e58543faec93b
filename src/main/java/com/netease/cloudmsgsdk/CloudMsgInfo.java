/*
 * Mutable holder pairing a message id with its payload string, returned by
 * CloudMsgSDK.cmSendMessage and passed to CloudMsgHandler.
 */
package com.netease.cloudmsgsdk;

public class CloudMsgInfo {

    private String mid;
    private String payload;

    /**
     * Leaves both fields null until the setters are called.
     */
    public CloudMsgInfo() {
    }

    public CloudMsgInfo(String mid, String payload) {
        this.mid = mid;
        this.payload = payload;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
