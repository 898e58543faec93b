// Stand-in for the live data SDK com.netease.cc.cclivedatasdk.CCLiveDataSdk, called by
// com.netease.messiah.CCLive. There is no live data feed here: control(action) keeps the action
// and getData() hands back the last action kept (null before any).
package com.netease.cc.cclivedatasdk;

public class CCLiveDataSdk {
    private static String sData;

    // 0: taken.
    public static synchronized int control(String action) {
        sData = action;
        return 0;
    }

    public static synchronized String getData() {
        return sData;
    }
}
