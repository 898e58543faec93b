/*
 * Shows the service agreement: onCreate sets the title bar and a fixed heading, makes the body
 * scrollable, and runs the ServePactTask built in the constructor with this activity.
 */
package com.netease.epay.sdk.ui.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.net.AsyncRequest;

public class ServeCompactActivity extends BaseActivity {

    private AsyncRequest pactRequest;
    TextView contentView;

    public ServeCompactActivity() {
        pactRequest = new ServePactTask(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar(R.layout.epaysdk_actv_serve_pact, "服务协议");
        contentView = findViewById(R.id.tv_servpact_content);
        // ScrollingMovementMethod lets the TextView scroll long text by itself, with no ScrollView
        // needed.
        contentView.setMovementMethod(new ScrollingMovementMethod());
        ((TextView) findViewById(R.id.tv_servpact_title)).setText("示例支付-银行卡快捷支付服务协议");
        pactRequest.execute();
    }

}
