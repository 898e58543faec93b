/*
 * Chrome client for the web screen: it routes JavaScript prompts to the bridge, drives the
 * progress bar and forwards received titles to the screen.
 */
package com.netease.epay.sdk.ui.activity;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeHandler extends WebChromeClient {

    final WebActivity activity;

    WebChromeHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        boolean success = false;
        // Prompts the bridge accepts are confirmed, so the page's prompt call returns; any other
        // prompt gets the default handling.
        if (activity.jsBridge.handlePrompt(message)) {
            result.confirm();
            success = true;
        } else {
            success = super.onJsPrompt(view, url, message, defaultValue, result);
        }
        return success;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // For example, a progress of 40 sets the bar to 40. Reaching 100 tells the bridge the load
        // has finished and hides the bar, which WebPageClient shows again on the next navigation.
        if (newProgress < 100) {
            activity.progressBar.setProgress(newProgress);
        } else {
            activity.jsBridge.onLoadFinished(activity);
            activity.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitleText(title);
    }
}
