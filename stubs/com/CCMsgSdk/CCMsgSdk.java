// Stand-in for the live-room message SDK com.CCMsgSdk.CCMsgSdk, called by com.netease.messiah.CCLive.
// There is no live room here: each control(action, param) is kept as the message "action:param",
// and fetchMessage() hands the kept messages back, oldest first, and forgets them.
package com.CCMsgSdk;

import java.util.ArrayList;
import java.util.List;

public class CCMsgSdk {
    private static final CCMsgSdk sInstance = new CCMsgSdk();
    private final List<String> mMessages = new ArrayList<>();

    public static CCMsgSdk shareInstance() {
        return sInstance;
    }

    // 0: taken.
    public synchronized int control(String action, int param) {
        mMessages.add(action + ":" + param);
        return 0;
    }

    public synchronized List<String> fetchMessage() {
        List<String> messages = new ArrayList<>(mMessages);
        mMessages.clear();
        return messages;
    }
}
