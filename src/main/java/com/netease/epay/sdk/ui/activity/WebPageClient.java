/*
 * Page client for the web screen. It sets the title from the page when loading finishes, and
 * before each navigation it shows the progress bar and puts the target's host in the host label.
 */
package com.netease.epay.sdk.ui.activity;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.MalformedURLException;
import java.net.URL;

class WebPageClient extends WebViewClient {

    final WebActivity activity;

    WebPageClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = activity.webView.getTitle();
        activity.setTitleText(title);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.progressBar.setVisibility(View.VISIBLE);
        try {
            // A URL that cannot be parsed leaves the host label unchanged; the navigation still
            // proceeds as the base client decides.
            URL pageUrl = new URL(url);
            activity.hostText.setText(String.format("网页由 %s 提供", pageUrl.getHost()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
