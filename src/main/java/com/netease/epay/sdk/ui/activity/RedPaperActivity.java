/*
 * Opens the red packet ("红包") screen with the list hidden and a loading state shown, then sends
 * "get_hongbao_info.htm". The answer goes to a RedPaperResponseListener that the constructor
 * builds with this activity. mListView and mEmptyView are package-visible fields.
 */
package com.netease.epay.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.view.ScrollListView;

public class RedPaperActivity extends BaseActivity {

    IOnResponseListener mHongbaoListener;
    ScrollListView mListView;
    View mEmptyView;

    public RedPaperActivity() {
        mHongbaoListener = new RedPaperResponseListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar(R.layout.epaysdk_actv_redpapers, "红包");
        mListView = findViewById(R.id.lvRedPaper);
        mListView.setVisibility(View.GONE);
        showLoading("");
        // mEmptyView is assigned only after this request has been sent.
        new BaseRequest(true).startRequest("get_hongbao_info.htm", mHongbaoListener);
        mEmptyView = findViewById(R.id.ivEmptyRedpaper);
    }


}
