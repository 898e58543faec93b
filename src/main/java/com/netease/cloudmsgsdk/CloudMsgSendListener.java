/*
 * Callback reporting whether a send succeeded, along with the message id.
 */
package com.netease.cloudmsgsdk;

public interface CloudMsgSendListener {
    void onResult(boolean success, String mid);
}
