/*
 * Builds the holder's-details form for the card that step 1 found. It asks card_need_verify.htm,
 * with the card's type and bank code, whether the validity date and CVV2 rows apply. A tap on the
 * date row goes to ExpiryDateClickListener and the next button goes to AddCardSecondPresenter;
 * both read this activity's fields.
 */
package com.netease.epay.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.net.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Step 2 of adding a card: the holder's details for the card that step 1 found (extras "cardNo"
 * and "card"). card_need_verify.htm says whether the card also needs its validity date and CVV2.
 */
public class AddCardSecondActivity extends BaseActivity {
    /**
     * Starts true, so the date and CVV2 are treated as required unless something sets it false.
     */
    boolean needVerify = true;
    AddCardSecondPresenter presenter, expiryDateListener;
    BankCardInfo card;
    String cardNo;
    EditText etName, etCertNo, etCvv2, etPhone;
    TextView tvExpiryDate;
    String expiryDate;
    View btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardNo = getIntent().getStringExtra("cardNo");
        try {
            // Malformed JSON in the "card" extra ends the screen before any view is set up.
            card = new BankCardInfo(new JSONObject(getIntent().getStringExtra("card")));
        } catch (JSONException e) {
            finish();
            return;
        }
        // The layout must be set before any findViewById. The card line then shows the last four
        // characters of cardNo, e.g. "1234567890123456" gives 尾号3456, so cardNo must be at least
        // four long.
        setupTitleBar(R.layout.epaysdk_actv_addcard_second, "添加银行卡");
        ((TextView) findViewById(R.id.tv_addcardsecond_card)).setText(card.bankName + " "
                + BankCardInfo.formatCardType(card.cardType) + " (尾号" + cardNo.substring(cardNo.length() - 4) + ")");
        etName = findViewById(R.id.et_addcardsecond_name);
        etCertNo = findViewById(R.id.et_addcardsecond_cert);
        etCvv2 = findViewById(R.id.et_addcardsecond_cvv2);
        etPhone = findViewById(R.id.et_addcardsecond_phone);
        tvExpiryDate = findViewById(R.id.tv_addcardsecond_expiry);
        tvExpiryDate.setOnClickListener(new ExpiryDateClickListener(this));
        // One presenter object serves both the next button and the date callbacks.
        presenter = expiryDateListener = new AddCardSecondPresenter(this);
        btnNext = findViewById(R.id.btn_addcardsecond_next);
        btnNext.setOnClickListener(presenter);

        // The request carries the session id and biz type; its answer goes to
        // AddCardSecondResponseListener.
        showLoading("");
        BaseRequest request = new BaseRequest(true, true);
        request.addParam("cardType", card.cardType);
        request.addParam("bankCode", card.bankCode);
        request.startRequest("card_need_verify.htm", new AddCardSecondResponseListener(this));
    }
}
