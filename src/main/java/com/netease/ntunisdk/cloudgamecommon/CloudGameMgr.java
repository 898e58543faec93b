/*
 * Keeps one shared registry of cloud-game handlers, keyed by source string, and forwards the host
 * activity's create and destroy events to every handler in it. Device-info and extra-data queries
 * go to the first handler, in registration order, whose isSupport returns true; that handler is
 * stored in mCurrentHandler, which is chosen again on each query. A query returns null when no
 * handler reports support. The single instance is reached only through getInst.
 */
package com.netease.ntunisdk.cloudgamecommon;

import android.app.Activity;

import com.micro.cloud.instance.CloudGameHandler;
import com.netease.ntunisdk.base.UniSdkUtils;
import com.netease.ntunisdk.cloudplugin.AbsCloudGameHandler;
import com.sdk.union.deviceinfo.RiskCloudGameHandler;

import java.util.LinkedHashMap;
import java.util.Map;

public class CloudGameMgr {
    private static final String WEIER = "dashen.weier";
    private static final String HAIMA = "dashen.haima";
    private static final String LOCAL = "local";

    private static final boolean IS_LOCAL_TEST = false;
    private static CloudGameMgr sGameMgr;

    /**
     * Insertion order sets priority: the WEIER handler is asked about support before the HAIMA
     * one.
     */
    private final Map<String, AbsCloudGameHandler> mHandlerMap = new LinkedHashMap<>();
    /**
     * Written only by isSupport and read right after it in getDeviceInfo and getExtra, so it is
     * never read before being set.
     */
    private AbsCloudGameHandler mCurrentHandler;

    private CloudGameMgr() {
        mHandlerMap.put(WEIER, new RiskCloudGameHandler());
        mHandlerMap.put(HAIMA, new HaiMaCloudGameHandler());
    }

    /**
     * Lazily builds the single instance; the second null check inside the lock keeps two threads
     * that both passed the first check from each constructing one.
     */
    public static CloudGameMgr getInst() {
        if (sGameMgr == null) {
            synchronized (CloudGameMgr.class) {
                if (sGameMgr == null) {
                    sGameMgr = new CloudGameMgr();
                }
            }
        }

        return sGameMgr;
    }

    /**
     * Reaches every registered handler, whether or not it reports support.
     */
    public void onCreate(Activity activity) {
        onGameActivityCreate(activity);
    }

    public void onDestroy(Activity activity) {
        onGameActivityDestroy(activity);
    }

    /**
     * 云游戏设备信息
     *
     * @return 设备信息
     */
    public String getDeviceInfo() {
        // This check also picks mCurrentHandler, so the call below acts on the handler just
        // chosen.
        if (!isSupport()) {
            return null;
        }

        return mCurrentHandler.getDeviceInfo();
    }

    public String getExtra(String method) {
        if (!isSupport()) {
            return null;
        }

        return mCurrentHandler.getExtra(method);
    }

    // Picks the first handler that reports support as the current one
    private boolean isSupport() {
        // If the first handler reports false, the HAIMA handler is picked, because its isSupport
        // always returns true; with this map the loop always stops at one of the two.
        for (AbsCloudGameHandler handler : mHandlerMap.values()) {
            if (handler.isSupport()) {
                mCurrentHandler = handler;
                return true;
            }
        }

        return false;
    }

    private void onGameActivityCreate(Activity activity) {
        // The map key is used only in the log line, next to the handler's own source and version.
        for (Map.Entry<String, AbsCloudGameHandler> entry : mHandlerMap.entrySet()) {
            String source = entry.getKey();
            AbsCloudGameHandler handler = entry.getValue();
            handler.onGameActivityCreate(activity);

            UniSdkUtils.d("UniSDK CloudGameCommon", String.format("", source, handler.getSource(), handler.getVersion()));
        }
    }

    private void onGameActivityDestroy(Activity activity) {
        // Like creation, this reaches every handler regardless of support.
        for (AbsCloudGameHandler handler : mHandlerMap.values()) {
            handler.onGameActivityDestroy(activity);
        }
    }

    private static final class LocalCloudGameHandler extends AbsCloudGameHandler {

        @Override
        public void onGameActivityCreate(Activity activity) {
            super.onGameActivityCreate(activity);
        }

        @Override
        public String getDeviceInfo() {
            String res = "{\n" +
                    "    \"cid\": \"22222222\",\n" +
                    "    \"cid_time\": \"1670296022045\",\n" +
                    "    \"client_ip\": \"172.16.206.65\",\n" +
                    "    \"device_id\": \"88888888\",\n" +
                    "    \"source\": \"localtest\",\n" +
                    "    \"source_info\": \"localtest-888\",\n" +
                    "    \"uid\": \"111\"\n" +
                    "}";
            return res;
        }

        @Override
        public String getExtra(String method) {
            return "localtest_extra";
        }

        @Override
        public String getSource() {
            return "localtest";
        }

        @Override
        public String getVersion() {
            return "1.1.0";
        }

        @Override
        public boolean isSupport() {
            return true;
        }
    }

    private static final class HaiMaCloudGameHandler extends AbsCloudGameHandler {
        /**
         * Each method below delegates to this wrapped object; the lifecycle methods are not
         * overridden, so the base class handles them.
         */
        private final CloudGameHandler mHaiMaHandler = new CloudGameHandler();

        @Override
        public String getSource() {
            return mHaiMaHandler.getSource();
        }

        @Override
        public String getVersion() {
            return mHaiMaHandler.getVersion();
        }

        @Override
        public String getDeviceInfo() {
            return mHaiMaHandler.getDeviceInfo();
        }

        @Override
        public String getExtra(String method) {
            return mHaiMaHandler.getExtra(method);
        }

        @Override
        public boolean isSupport() {
            // Returning true unconditionally makes this handler the fallback when it is checked.
            return true;
        }
    }
}
