package com.netease.epay.sdk.util.web;

import android.os.Handler;
import android.webkit.WebView;

import com.netease.epay.sdk.model.WebEvent;
import com.netease.epay.sdk.ui.activity.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The H5 page calls the SDK with prompt(JSON.stringify({cmd: ..., params: {...}})); each such
 * call reaches the handler as a Message with what 1001 and a WebEvent.
 */
public class JsBridge {
    private WebView webView;
    private Handler handler;

    public JsBridge(WebView webView) {
        this.webView = webView;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void register(WebView webView) {
        this.webView = webView;
    }

    /** Returns false for a prompt that is not a call, which the page then shows as usual. */
    public boolean handlePrompt(String message) {
        WebEvent event = new WebEvent();
        try {
            event.data = new JSONObject(message);
        } catch (JSONException | NullPointerException e) {
            return false;
        }
        if (!event.data.has("cmd")) {
            return false;
        }
        if (handler != null) {
            handler.obtainMessage(1001, event).sendToTarget();
        }
        return true;
    }

    public void onLoadFinished(WebActivity activity) {
    }

    public void release() {
        handler = null;
        webView = null;
    }
}
