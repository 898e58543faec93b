package com.netease.epay.sdk.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.deposit.DepositPresenter;
import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.util.ActivityUtils;

/**
 * The deposit and withdraw screen that QuickPayListRequester opens: the amount and the card
 * (SdkConfig.selectedCardIndex, chosen from SessionState.cardList); DepositPresenter checks the
 * amount and goes on to the paying screen.
 */
public class DepositWithdrawActivity extends BaseActivity {
    DepositPresenter presenter;
    EditText amountInput;
    private AlertDialog cardSelector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar(R.layout.epaysdk_actv_deposit_withdraw, SdkConfig.bizType == 3 ? "提现" : "充值");
        amountInput = findViewById(R.id.et_deposit_amount);
        findViewById(R.id.btn_deposit_confirm).setOnClickListener(new DepositWithdrawClickListener(this));
        findViewById(R.id.ll_deposit_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardSelector();
            }
        });
        presenter = new DepositPresenter(this);
        presenter.refreshAmountPanel();
    }

    public void setupAmountInput(String label, String hint, String inputHint) {
        ((TextView) findViewById(R.id.tv_deposit_label)).setText(label);
        ((TextView) findViewById(R.id.tv_deposit_hint)).setText(hint);
        amountInput.setHint(inputHint);
    }

    public void showCardInfo(String bankName, String tail, String cardType, String limitTip) {
        ((TextView) findViewById(R.id.tv_deposit_card)).setText(TextUtils.isEmpty(bankName) ? ""
                : bankName + " " + cardType + " (尾号" + tail + ")");
        ((TextView) findViewById(R.id.tv_deposit_limit)).setText(limitTip);
    }

    /** The cards, then "use a new card" (an index past the cards). */
    void showCardSelector() {
        String[] items = new String[BankCardInfo.cardCount() + 1];
        for (int i = 0; i < BankCardInfo.cardCount(); i++) {
            items[i] = BankCardInfo.getBankName(i) + " " + BankCardInfo.getCardTypeName(i) + " (尾号"
                    + BankCardInfo.getCardTail(i) + ")";
        }
        items[items.length - 1] = getString(R.string.epaysdk_use_new_card);
        cardSelector = new AlertDialog.Builder(this).setItems(items, null).create();
        // a tap leaves the selector open: selectCard closes it, but not for an unusable card
        cardSelector.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                presenter.selectCard(which);
            }
        });
        cardSelector.show();
    }

    public void dismissCardSelector() {
        if (cardSelector != null) {
            cardSelector.dismiss();
        }
    }

    public void showError(String code, String msg) {
        ActivityUtils.showError(msg, "onlyMsg", this);
    }

    @Override
    public void back(View view) {
        presenter.goBack();
    }

    /** From the wallet home only this screen closes; an entry of the host's ends with "-100". */
    public void onBack() {
        if (SdkConfig.walletMode) {
            finish();
        } else {
            ActivityUtils.exitSdk(this, "-100", "用户手动退出该业务");
        }
    }
}
