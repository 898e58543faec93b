/*
 * Lists the user's bank cards. onCreate builds the list with a selectable footer and an empty
 * adapter and sets a refresh flag. onResume loads the list from the server whenever that flag is
 * set, and CardListResponseListener fills the adapter and clears the flag. A PaymentEvent asking
 * for a refresh sets the flag again so the next resume reloads. Tapping a card opens its detail
 * screen with the card's JSON.
 */
package com.netease.epay.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.event.PaymentEvent;
import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.ui.adapter.WalletBankCardAdapter;
import com.netease.epay.sdk.util.ActivityNavigator;

public class WalletBankCardListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    WalletBankCardAdapter adapter = null;
    boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar(R.layout.epaysdk_actv_wallet_bankcard_list, "银行卡");
        ListView lv = findViewById(R.id.lv_wallet_bank_card_list);

        View view = getLayoutInflater().inflate(R.layout.epaysdk_view_bankcard_list_foot, null);
        lv.addFooterView(view, "footer", true);
        adapter = new WalletBankCardAdapter(this, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        // Set here so that the first onResume loads the list.
        needRefresh = true;
    }

    BaseRequest listRequest;

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            showLoading("加载中");
            // The request is kept in a field so onDestroy can detach its listener if the screen
            // closes before the reply.
            listRequest = new BaseRequest(true);
            listRequest.startRequest("get_pay_quickPay_list.htm", new CardListResponseListener(this));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listRequest != null) {
            listRequest.removeResponseListener();
        }
    }

    public void onEvent(PaymentEvent event) {
        if (event.needRefresh) {
            needRefresh = true;
        }
    }


    // “+”跳转
    public void onAddCard(View v) {
        // SdkConfig.bizType is global and is set before the add-card flow starts.
        SdkConfig.bizType = 803;
        ActivityNavigator.startAddCard(this);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        BankCardInfo item = (BankCardInfo) adapter.getItem(position);
        // The null check skips positions that yield no card item.
        if (item != null) {
            ActivityNavigator.startCardDetail(this, item.json.toString());
        }
    }

    @Override
    public void onEvent(String msg) {

    }

}
