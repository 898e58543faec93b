/*
 * Runs page commands that arrive on this handler as message 1001 carrying a WebEvent. The event's
 * data holds a cmd name and a params object. payResult ends the web screen with success or error,
 * addCardSuccess posts the new card id on the EventBus, and setNavigationStytle sets the title.
 * Other messages, unknown commands and commands without a params object are ignored.
 */
package com.netease.epay.sdk.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.netease.epay.sdk.event.EACSuccEvent;
import com.netease.epay.sdk.model.WebEvent;
import com.netease.epay.sdk.util.ActivityUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class WebMessageHandler extends Handler {

    final WebActivity activity;

    WebMessageHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1001 && msg.obj != null && msg.obj instanceof WebEvent) {
            WebEvent jsCall = ((WebEvent) msg.obj);
            if (jsCall.data != null) {
                JSONObject params = jsCall.data.optJSONObject("params");
                String cmd = jsCall.data.optString("cmd");
                if ("payResult".equals(cmd)) {
                    if (params != null) {
                        // A missing code counts as -100, so such a payResult ends with error
                        // "-100". Only 0 means success; any other code is passed on as its decimal
                        // string together with the message.
                        int code = params.optInt("code", -100);
                        if (code == 0) {
                            ActivityUtils.exitWithSuccess(activity);
                        } else {
                            ActivityUtils.exitWithError(activity, "" + code, params.optString("message"));
                        }
                    }
                } else if ("addCardSuccess".equals(cmd)) {
                    if (params != null) {
                        String quickpayId = params.optString("quickpayId");
                        // Only a non-empty card id is posted.
                        if (quickpayId != null && quickpayId.length() > 0) {
                            EventBus.getDefault().post(new EACSuccEvent(quickpayId));
                        }
                    }
                } else if ("setNavigationStytle".equals(cmd)) {
                    if (params != null) {
                        String title = params.optString("title");
                        activity.setTitleText(title);
                    }
                }
            }
        }
    }
}
