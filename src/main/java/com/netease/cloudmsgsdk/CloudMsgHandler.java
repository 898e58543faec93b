/*
 * Callback set via CloudMsgSDK.cmSetMessageHandler that receives incoming cloud messages as
 * CloudMsgInfo.
 */
package com.netease.cloudmsgsdk;

public interface CloudMsgHandler {
    void onReceiveMessage(CloudMsgInfo cloudMsg);
}
