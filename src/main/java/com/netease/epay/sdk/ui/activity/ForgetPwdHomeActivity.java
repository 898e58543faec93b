/*
 * Lists the user's bound cards from get_pay_quickPay_list.htm for setting or recovering the short
 * password. Tapping a card opens ForgetPwdValidateActivity with that card's JSON, and the new-card
 * link opens the add-card flow. The reply goes to ForgetPwdHomeResponseListener, and the request
 * is kept so that onDestroy can detach its listener.
 */
package com.netease.epay.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.ui.adapter.BankCardAdapter;
import com.netease.epay.sdk.util.ActivityNavigator;
import com.netease.epay.sdk.util.ActivityUtils;

/**
 * Setting (902) or forgetting (903) the short password, first step: the bound card that proves
 * who the user is, or a new one. The cards come from get_pay_quickPay_list.htm.
 */
public class ForgetPwdHomeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Not set in this class; onItemClick reads its selection and items.
     */
    BankCardAdapter adapter;
    ListView cardListView;
    private BaseRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bizType 902 titles the screen for setting the password; any other value, e.g. 903,
        // titles it for recovering it.
        setupTitleBar(R.layout.epaysdk_actv_forgetpwd_home, SdkConfig.bizType == 902 ? "设置支付密码" : "找回支付密码");
        cardListView = findViewById(R.id.lv_forgetpwd_cards);
        cardListView.setOnItemClickListener(this);
        findViewById(R.id.tv_forgetpwd_new_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddCard();
            }
        });
        showLoading("");
        request = new BaseRequest(true, true);
        request.startRequest("get_pay_quickPay_list.htm", new ForgetPwdHomeResponseListener(this));
    }

    void showCardList(boolean show) {
        cardListView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void startAddCard() {
        ActivityNavigator.startAddCard(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marking the row and notifying the adapter redraws the list with this card selected
        // before the next screen opens.
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        BankCardInfo card = (BankCardInfo) adapter.getItem(position);
        // The card travels as its JSON text under "card", which the next screen parses back into a
        // BankCardInfo.
        startActivity(new Intent(this, ForgetPwdValidateActivity.class).putExtra("card", card.json.toString()));
    }

    @Override
    public void back(View view) {
        // The extra defaults to false, so back only closes this screen unless the opener asked
        // otherwise; when it is set, the flow ends with code -100.
        if (getIntent().getBooleanExtra("exitOnBack", false)) {
            ActivityUtils.exitWithError(this, "-100", "用户手动退出该业务");
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the card-list request's listener once this screen is gone.
        request.removeResponseListener();
    }
}
