/*
 * Hosts a payment web page in a WebView. onCreate reads the page URL from the intent, falling back
 * to a default, and styles the progress bar. It also wires a JsBridge whose messages go to
 * WebMessageHandler, plus WebPageClient and WebChromeHandler, which update the title, the host
 * label and the progress. Back walks the page history; at the start of the history it closes the
 * screen by querying the order status once, and CloseOrderResponseListener ends the screen from
 * the answer.
 */
package com.netease.epay.sdk.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.util.web.JsBridge;

public class WebActivity extends BaseActivity {

    ProgressBar progressBar;
    WebView webView;
    private TextView titleText;
    TextView hostText;
    private String h5PostUrl;
    JsBridge jsBridge;
    BaseRequest closeRequest;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity, so
     * page commands are handled on that thread.
     */
    Handler messageHandler = new WebMessageHandler(this);

    void setTitleText(String html) {
        String text = null;
        // Titles longer than 9 characters are cut to 9 plus "...", so "0123456789" shows as
        // "012345678...". Null or empty titles leave the current text unchanged.
        if (html!= null && html.length() > 9) {
            text = html.substring(0, 9) + "...";
        } else {
            text = html;
        }
        if (!TextUtils.isEmpty(text)) {
            titleText.setText(text);
        }
    }

    private void initProgressBar() {
        progressBar = findViewById(R.id.progressbar);

        // The clip drawable reveals the theme color from the left in proportion to the progress,
        // over a white background layer.
        ClipDrawable drawable = new ClipDrawable(new ColorDrawable(SdkConfig.themeColor), Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
        Drawable[] drawables = new Drawable[] { new ColorDrawable(Color.parseColor("#ffffff")), drawable };
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // These ids tell ProgressBar which layer is the background and which layer is clipped by
        // the progress level.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);

        progressBar.setProgressDrawable(layerDrawable);
    }

    @Override
    public void back(View v) {
        // Page history is walked back first; only at the start of the history does back close the
        // screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            close(v);
        }

    }

    public void close(View v) {
        // While a close query is pending, further close calls do nothing; the response listener
        // resets the field.
        if (closeRequest == null) {
            showLoading("");
            closeRequest = new BaseRequest(true,false);
            closeRequest.startRequest("query_order_info.htm", new CloseOrderResponseListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        back(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaysdk_actv_web);
        if (getIntent() != null) {
            h5PostUrl = getIntent().getStringExtra("WebActivity_h5PostUrl");
        }
        webView = findViewById(R.id.webView);
        titleText = findViewById(R.id.tv_titlebar_title);
        hostText = findViewById(R.id.tv_web_host);
        initProgressBar();
        jsBridge = new JsBridge(webView);
        jsBridge.setHandler(messageHandler);

        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebChromeHandler(this));
        // JavaScript is enabled and the bridge handler is set before the bridge registers with the
        // view and the page loads.
        webView.getSettings().setJavaScriptEnabled(true);

        jsBridge.register(webView);

        if (TextUtils.isEmpty(h5PostUrl)) {
            h5PostUrl = "http://wallet.example";
        }
        webView.loadUrl(h5PostUrl);
        webView.requestFocus();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        jsBridge.release();

        // The listener is detached so a late reply cannot act on the destroyed screen.
        if (closeRequest != null) {
            closeRequest.removeResponseListener();
        }
    }

}
