/*
 * Connects native code to the cloud message SDK. The constructor registers the class with native
 * code, and initialize publishes the singleton. Every method fetches the SDK from the application
 * context of the stored activity, using a fixed key string. setMessageHandler sends each incoming
 * message's id and payload to native code. sendMessage returns the id at once and later reports
 * the result through NativeOnReceiveCloudMsgCallback.
 */
package com.netease.messiah;

import android.app.Activity;
import android.util.Log;

import com.netease.cloudmsgsdk.CloudMsgHandler;
import com.netease.cloudmsgsdk.CloudMsgInfo;
import com.netease.cloudmsgsdk.CloudMsgSDK;
import com.netease.cloudmsgsdk.CloudMsgSendListener;

public class CloudMsg {
    /**
     * Registration with native code happens here, not in initialize, so native calls become
     * possible before getInstance returns this object.
     */
    public CloudMsg(Activity activity) {
        Log.d("CloudMsg", "inited");
        mActivity = activity;
        NativeRegisterClass();
    }

    public void initialize()
    {
        instance = this;
    }

    public static native void NativeRegisterClass();

    public static native void NativeOnReceiveCloudMsgMessage(String mid, String payload);

    public static native void NativeOnReceiveCloudMsgCallback(boolean success, String mid);

    /**
     * Returns the field in both branches; a null result is only logged.
     */
    public static CloudMsg getInstance() {
        Log.d("CloudMsg", "getCloudMsg");
        if(instance != null) {
            return instance;
        } else {
            Log.d("CloudMsg", "instance is null");
            return instance;
        }
    }

    public static CloudMsg instance;

    private Activity mActivity = null;

    /**
     * Requires mActivity to be non-null; unlike the other methods, it calls the SDK without
     * checking for null.
     */
    public void setLogEnable(boolean enable) {
        CloudMsgSDK cloudMsgSDK = CloudMsgSDK.getInstance(mActivity.getApplicationContext(), "com.netease.messiah");
        Log.d("CloudMsg", "enable log");
        cloudMsgSDK.cmSetLogEnable(enable);
        Log.d("CloudMsg", "enable logend");
    }

    public boolean isRunningInCloud() {
        Log.d("CloudMsg", "isrunning enter");
        CloudMsgSDK cloudMsgSDK = CloudMsgSDK.getInstance(mActivity.getApplicationContext(), "com.netease.messiah");
        if(cloudMsgSDK == null) {
            Log.d("CloudMsg", "sdk is null");
            return false;
        } else {
            return cloudMsgSDK.cmIsRunningCloud();
        }
    }

    /**
     * Incoming messages reach native code only after this runs; if the SDK is unavailable it
     * returns without installing a handler.
     */
    public void setMessageHandler() {
        CloudMsgSDK cloudMsgSDK = CloudMsgSDK.getInstance(mActivity.getApplicationContext(), "com.netease.messiah");
        if(cloudMsgSDK == null) {
            return;
        }
        cloudMsgSDK.cmSetMessageHandler(new CloudMsgHandler() {
            @Override
            public void onReceiveMessage(CloudMsgInfo info) {
                NativeOnReceiveCloudMsgMessage(info.getMid(), info.getPayload());
            }
        });
    }

    /**
     * Returns "" when the SDK is unavailable. Otherwise it returns the id of the queued message,
     * and the same kind of id later comes back with the success flag in the callback.
     */
    public String sendMessage(String payload) {
        Log.d("CloudMsg", "sendmsg enter");
        CloudMsgSDK cloudMsgSDK = CloudMsgSDK.getInstance(mActivity.getApplicationContext(), "com.netease.messiah");
        if(cloudMsgSDK == null) {
            return "";
        }
        Log.d("CloudMsg", "sendmsg sendbef");
        CloudMsgInfo info = cloudMsgSDK.cmSendMessage(payload, new CloudMsgSendListener() {
            @Override
            public void onResult(boolean success, String mid) {
                NativeOnReceiveCloudMsgCallback(success, mid);
            }
        });
        Log.d("CloudMsg", "sendmsg sendend");
        String mid = info.getMid();
        Log.d("CloudMsg", mid);
        return mid;
    }



}
