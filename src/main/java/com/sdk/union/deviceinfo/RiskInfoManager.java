/*
 * Collects device information while the game runs in a cloud environment and caches it for later
 * reads. onGameActivityCreate keeps the activity and, if the bridge service resolves, starts a
 * worker HandlerThread and posts WHAT_GET_IP. Each such message POSTs the flow id to a server
 * whose address comes from system properties, parses the JSON reply, saves device_info and extra
 * through SpUtils, and re-posts itself after POLL_TIME. The getters read that cache through the
 * stored activity, and onGameActivityDestroy or WHAT_FINISH stops the loop by quitting the looper.
 */
package com.sdk.union.deviceinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.sdk.union.deviceinfo.utils.LogUtil;
import com.sdk.union.deviceinfo.utils.SpUtils;
import com.sdk.union.deviceinfo.utils.SystemPropertiesProxy;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class RiskInfoManager implements Handler.Callback {
    private static final String TAG = "RiskInfoManager";
    public static final int WHAT_GET_IP = 1;
    public static final int WHAT_FINISH = 2;
    public static final String VERSION = "1.1.0";
    public static final String SOURCE = "dashenV4";
    /**
     * One minute between polls (60 * 1000 ms), used as the delay before the next WHAT_GET_IP.
     */
    public static final int POLL_TIME = 60 * 1000;
    /**
     * Set by onGameActivityCreate and never cleared. Until it is set, every public getter returns
     * null or false. It supplies the Context for preference and property reads.
     */
    private Activity activity;
    /**
     * Handler on the worker thread; null means polling is stopped. It is written by initWorkHandle
     * and releaseWorkHandle and read in handleMessage.
     */
    private Handler mWorkHandle;

    public String getSource() {
        return SOURCE;
    }
    public String getVersion() {
        return VERSION;
    }
    public String getDeviceInfo() {
        LogUtil.d(TAG, "API-> getDeviceInfo");
        // Returns null before any activity is registered, but the empty string once an activity
        // exists and nothing has been cached yet.
        if (activity == null) return null;
        return SpUtils.getInputData(activity);
    }
    public String getExtra(String key) {
        LogUtil.d(TAG, "API-> getExtra");
        if (activity == null) return null;
        // Only the key "extra" is served; any other key is logged and yields an empty string. key
        // must be non-null here.
        if (!key.equals("extra")) {
            LogUtil.d(TAG, "extra key error ,key:" + key);
            return "";
        }
        return SpUtils.getInputDataExtra(activity);
    }

    public boolean isSupport() {
        LogUtil.d(TAG, "API-> isSupport");
        if (activity == null) {
            LogUtil.e(TAG, "activity null ,pls check ");
            return false;
        }
        // Both conditions must hold: the bridge service must resolve, and a poll must already have
        // stored a non-empty device_info.
        return isBridgeEnable(activity) && !TextUtils.isEmpty(SpUtils.getInputData(activity));
    }

    public void onGameActivityCreate(Activity activity) {
        // LogUtil.init runs before the first log call, so that call and later ones go to the disk
        // adapter built on this application context.
        if (activity != null) {
            LogUtil.init(activity.getApplicationContext());
        }
        LogUtil.d(TAG, "API-> onGameActivityCreate");
        if (activity == null) {
            LogUtil.e(TAG, "activity null ,pls check ");
            return;
        }
        this.activity = activity;
        // Outside the cloud environment the activity is still kept, so the getters work, but no
        // worker starts and the cache keeps whatever was saved before.
        if (!isBridgeEnable(activity)) {
            LogUtil.d(TAG, "current is not running in cloud env ,return ");
            return;
        }
        initWorkHandle();
        if (mWorkHandle != null) {
            mWorkHandle.sendEmptyMessage(WHAT_GET_IP);
        }
    }

    public void onGameActivityDestroy(Activity activity) {
        LogUtil.d(TAG, "API-> onGameActivityDestroy: ");
        releaseWorkHandle();
    }

    /*---------------------------------------------------------------------------------------------------------*/
    private void initWorkHandle() {
        LogUtil.d(TAG, "initWorkHandle: ");
        // A repeated create call reuses the running thread and handler instead of starting another
        // thread.
        if (mWorkHandle == null) {
            HandlerThread handlerThread = new HandlerThread(this.toString());
            handlerThread.start();
            mWorkHandle = new Handler(handlerThread.getLooper(), this);
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the worker thread, so the blocking HTTP request stays off the thread that called
        // onGameActivityCreate.
        if (msg.what == WHAT_GET_IP) {
            LogUtil.d(TAG, "start getDeviceInfo");
            getDeviceInfoFromBe();
            // poll again until the handler is released
            if (mWorkHandle != null) {
                mWorkHandle.sendEmptyMessageDelayed(WHAT_GET_IP, POLL_TIME);
            }
        } else if (msg.what == WHAT_FINISH) {
            // Stops polling from inside the worker thread by quitting its looper.
            releaseWorkHandle();
        }
        return true;
    }

    // Requests the device info from the cloud server and caches the result
    private void getDeviceInfoFromBe() {
        String flowId = SystemPropertiesProxy.get(activity, "vrviu.client.flowid");
        String ip = SystemPropertiesProxy.get(activity, "vrviu.ls.ip_addr");
        LogUtil.d(TAG, "flowid:" + flowId + ",ip:" + ip);
        // Without a server address no request is made, and handleMessage still schedules the next
        // try a minute later.
        if (TextUtils.isEmpty(ip)) {
            LogUtil.e(TAG, "ip_addr null pls check server");
            return;
        }
        try {
            JSONObject requestJSON = new JSONObject();
            requestJSON.put("flow_id", flowId);
            String url = "http://" + ip + ":51901/v1/cloudgame/userdeviceinfo";
            LogUtil.d(TAG, "url:" + url + ",body:" + requestJSON.toString());
            URL userRequest = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) userRequest.openConnection();
            // Only the connect timeout is set. A connection failure throws and is caught and
            // logged below.
            connection.setConnectTimeout(5 * 1000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.writeBytes(String.valueOf(requestJSON));
            out.flush();
            out.close();

            int state = connection.getResponseCode();
            // Non-200 responses are dropped, leaving the previously cached values in place.
            if (state == 200) {
                InputStreamReader inStream = new InputStreamReader(connection.getInputStream());
                BufferedReader buffer = new BufferedReader(inStream);
                String line = "";
                String result = "";
                while ((line = buffer.readLine()) != null) {
                    // Each line gets a trailing newline, which the JSON parser treats as
                    // whitespace.
                    result += line + "\n";
                }
                inStream.close();
                connection.disconnect();
                parseStringResult(result);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "ex:" + e.getMessage());
        }
    }

    /**
     * Expects a reply like {"ret":{"code":0},"body":{"device_info":..,"extra":..}}. ret and body
     * are read with optString and parsed again, so each may be a nested object or a JSON string.
     */
    private void parseStringResult(String rsp) {
        LogUtil.d(TAG,"rsp:"+rsp);
        try {
            JSONObject response = new JSONObject(rsp);
            String ret = response.optString("ret");
            JSONObject retObj = new JSONObject(ret);
            int code = retObj.optInt("code");
            // A nonzero code keeps the old cache. A missing ret yields an empty string, which
            // makes the parse above throw, and the catch below handles it.
            if (code != 0) {
                LogUtil.e(TAG, "result error,msg :" + rsp);
                return;
            }
            // 成功
            String body = response.optString("body");
            JSONObject bodyJson = new JSONObject(body);
            // A missing field becomes an empty string that overwrites the cache, and an empty
            // device_info then makes isSupport return false.
            String deviceInfo = bodyJson.optString("device_info");
            String extra = bodyJson.optString("extra");
            LogUtil.d(TAG, "saveDevice:" + deviceInfo + ",saveExtra:" + extra);
            SpUtils.saveInputData(activity, deviceInfo);
            SpUtils.saveInputDataExtra(activity, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * quitSafely lets messages already due finish and drops delayed ones; quit, used below API 18,
     * drops all pending messages. Clearing the field lets a later onGameActivityCreate start a
     * fresh thread.
     */
    private void releaseWorkHandle() {
        if (mWorkHandle != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mWorkHandle.getLooper().quitSafely();
            } else {
                mWorkHandle.getLooper().quit();
            }
            mWorkHandle = null;
        }
    }

    /**
     * Reports a cloud environment when the package manager resolves a service for the BIND_CREATE
     * action in the bridge package. Nothing is bound or started here.
     */
    public boolean isBridgeEnable(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent();
        intent.setAction("com.vrviu.ls.bridge.BIND_CREATE");
        intent.setPackage("com.vrviu.ls.bridge");
        ResolveInfo info = pm.resolveService(intent, PackageManager.GET_SERVICES);
        LogUtil.d(TAG, "info: " + info);
        if (info != null) {
            return true;
        }
        return false;
    }

}
