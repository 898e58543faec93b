/*
 * Shows one bound bank card and lets the user unbind it. The card comes as a JSON string in the
 * "goto_bank_detail_info_json" extra. cancelCard shows loading and sends "unbind_card.htm", and
 * keeps the request so onDestroy can detach its listener. The reply comes back as a PaymentEvent:
 * success finishes the screen, and failure shows the message and removes the "loading" fragment.
 */
package com.netease.epay.sdk.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.event.PaymentEvent;
import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.net.RequestContext;
import com.netease.epay.sdk.util.ActivityUtils;
import com.netease.epay.sdk.util.ToastUtil;

import org.json.JSONObject;

public class WalletBankCardDetailActivity extends BaseActivity {

    BankCardInfo bankCard;
    private BaseRequest cardRequest = null;
    private String bankDetailJson = null;

    /**
     * Built with this activity when the instance is created and attached to tv_cancel_card once
     * the card has loaded.
     */
    private View.OnClickListener cancelClickListener = new CancelCardClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar(R.layout.epaysdk_actv_wallet_bankcard_detail, "银行卡详情");

        String detailJson = null;
        if (getIntent() != null) {
            detailJson = getIntent().getStringExtra("goto_bank_detail_info_json");
        }
        if (!TextUtils.isEmpty(detailJson)) {
            // A parse error is only printed, so bankCard stays null and the check below closes the
            // screen.
            try {
                JSONObject cardJson = new JSONObject(detailJson);
                bankCard = new BankCardInfo(cardJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A missing, empty or invalid extra ends the activity before any view is filled in.
        if (bankCard == null) {
            finish();
        } else {
            TextView tvPhone = findViewById(R.id.tv_phone);
            // Only numbers longer than 8 characters are masked: the first 7 become asterisks, so
            // "12345678901" shows as "*******8901". A shorter or null phone leaves the view
            // untouched.
            if (bankCard.getPhone() != null && bankCard.getPhone().length() > 8) {
                tvPhone.setText("*******" + bankCard.getPhone().substring(7));
            }
            ImageView ivIcon = findViewById(R.id.iv_bank_icon);
            ivIcon.setImageResource(ActivityUtils.getBankIconRes(this, bankCard.bankCode));
            TextView tvName = findViewById(R.id.tv_bank_name);
            tvName.setText(bankCard.bankName);
            TextView tvType = findViewById(R.id.tv_bank_type);
            tvType.setText(BankCardInfo.formatCardType(bankCard.cardType));
            TextView tvNum = findViewById(R.id.tv_bank_num);
            // Only cardNumber is printed after three masked groups, so "1234" becomes "****  ****
            // ****  1234".
            tvNum.setText(String.format("****  ****  ****  %s", bankCard.cardNumber));
            findViewById(R.id.tv_cancel_card).setOnClickListener(cancelClickListener);
            View item = findViewById(R.id.rl_item_bankcard);
            // color is stored without '#', so "E53935" becomes "#E53935"; parseColor accepts only
            // 6 or 8 hex digits here.
            item.setBackgroundColor(Color.parseColor("#" + bankCard.color));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cardRequest is null unless cancelCard has run.
        if (cardRequest != null) {
            cardRequest.removeResponseListener();
        }
    }

    public void onEvent(PaymentEvent e) {
        // Only events with finished false are acted on; success shows "解绑成功" (unbound) just when
        // the event carries a non-empty tip.
        if (!e.finished) {
            if (e.success) {
                if (!TextUtils.isEmpty(e.getTip())) {
                    ToastUtil.showToast(this, "解绑成功");
                }
                finish();
            } else {
                ToastUtil.showToast(this, e.message);
                // 关闭loading窗口
                Fragment loading = getSupportFragmentManager().findFragmentByTag("loading");
                if (loading != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(loading);
                    // commitAllowingStateLoss keeps the removal from throwing if the activity
                    // state was already saved.
                    transaction.commitAllowingStateLoss();
                }
            }
        }

    }

    /** "确定" in the unbind dialog: the answer comes back as a PaymentEvent. */
    public void cancelCard() {
        showLoading("");
        RequestContext request = new RequestContext();
        request.addParam("cardId", bankCard.cardId);
        request.start("unbind_card.htm", "解绑成功");
        // Stored so onDestroy can call removeResponseListener on it.
        cardRequest = request;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



}
