/*
 * Process-wide entry point that lazily builds one instance and forwards messaging calls to a
 * single MessageImpl bound to the application context. Log switching sets a static LogPrinter
 * flag, and the cloud check goes to MessageUtils.
 */
package com.netease.cloudmsgsdk;

import android.content.Context;

import com.netease.cloudmsgsdk.impl.MessageImpl;
import com.netease.cloudmsgsdk.util.LogPrinter;
import com.netease.cloudmsgsdk.util.MessageUtils;

public class CloudMsgSDK {

    private static final String versionName = "1.0.1";

    private static volatile CloudMsgSDK sInstance;

    private MessageImpl mMessageImpl;
    private Context mAppContext;

    /**
     * Double-checked locking on the volatile field creates exactly one instance; once it exists,
     * the context passed by later calls is ignored.
     */
    public static CloudMsgSDK getInstance(Context context, String appkey) {
        if (sInstance == null) {
            synchronized (CloudMsgSDK.class) {
                if (sInstance == null) {
                    sInstance = new CloudMsgSDK(context);
                }
            }
        }
        return sInstance;
    }

    private CloudMsgSDK(Context context) {
        // Keeping the application context instead of the caller's stops the singleton from holding
        // an Activity alive.
        mAppContext = context.getApplicationContext();
        mMessageImpl = new MessageImpl(mAppContext);
    }

    public void cmSetLogEnable(boolean enable) {
        // Static flag, so it switches logging for the whole process.
        LogPrinter.DEBUG = enable;
    }

    public boolean cmIsRunningCloud() {
        return MessageUtils.isBridgeEnable(mAppContext);
    }

    public String cmGetConfigInfo() {
        return null;
    }

    public void cmSetMessageHandler(CloudMsgHandler messageHandler) {
        mMessageImpl.setMessageHandler(messageHandler);
    }

    public CloudMsgInfo cmSendMessage(String message, CloudMsgSendListener sendListener) {
        return mMessageImpl.sendMessage(message, sendListener);
    }

    public void cmDisconnect() {
        mMessageImpl.disconnect();
    }

    public static String getVersion() {
        return versionName;
    }

}
