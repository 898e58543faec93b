/*
 * Shows the chosen card and asks card_need_verify.htm, with the card's id and type, whether an SMS
 * code is needed. It then collects the card number, holder name, phone and certificate number. The
 * submit posts these to forget_pwd_send_sms.htm and hands the reply to
 * ForgetPwdSubmitResponseListener. The first answer goes to ForgetPwdValidateResponseListener.
 */
package com.netease.epay.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.view.CardInfoView;
import com.netease.epay.sdk.view.ContentWithSpaceEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chosen card's details, checked by the server (forget_pwd_send_sms.htm), which then sends a
 * code to the card's phone. card_need_verify.htm says whether an SMS code is needed.
 */
public class ForgetPwdValidateActivity extends BaseActivity implements View.OnClickListener {
    View btnNext;
    String cardId, bankId, bankName;
    ContentWithSpaceEditText etCardNumber, etPhone;
    EditText etName;
    /** Rows: 0 name, 1 card number, 2 phone, 3 certificate type, 4 certificate number. */
    CardInfoView cardInfoView;
    /**
     * Starts true, so the phone row is assumed to be needed until refreshViews runs with another
     * value.
     */
    boolean needSms = true;
    private BankCardInfo card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Malformed JSON in the "card" extra, which ForgetPwdHomeActivity fills with the
            // card's JSON, ends the screen before any view exists.
            card = new BankCardInfo(new JSONObject(getIntent().getStringExtra("card")));
        } catch (JSONException e) {
            finish();
            return;
        }
        // cardId identifies the bound card in both requests below.
        cardId = card.cardId;
        bankId = card.bankCode;
        bankName = card.bankName;
        setupTitleBar(R.layout.epaysdk_actv_forgetpwd_validate, "验证银行卡");
        ((TextView) findViewById(R.id.tv_forgetpwd_card)).setText(card.getDisplayName());
        cardInfoView = findViewById(R.id.v_forgetpwd_info);
        etName = findViewById(R.id.et_forgetpwd_name);
        etCardNumber = findViewById(R.id.et_forgetpwd_card_num);
        etPhone = findViewById(R.id.et_forgetpwd_phone);
        btnNext = findViewById(R.id.btn_forgetpwd_next);
        btnNext.setOnClickListener(this);

        showLoading("");
        // The request carries the session id and biz type.
        BaseRequest request = new BaseRequest(true, true);
        request.addParam("cardId", cardId);
        request.addParam("cardType", card.cardType);
        request.startRequest("card_need_verify.htm", new ForgetPwdValidateResponseListener(this));
    }

    /** The phone row is asked only when a code will be sent to it. */
    void refreshViews() {
        etPhone.setVisibility(needSms ? View.VISIBLE : View.GONE);
        // The next button is enabled here, once the verification answer has shaped the form.
        btnNext.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Turned off so that a second tap can't send a second request while this one runs.
        btnNext.setEnabled(false);
        showLoading("");
        BaseRequest request = new BaseRequest(true, true);
        request.addParam("cardId", cardId);
        // The card number and phone are sent without the spaces their fields show.
        request.addParam("cardNo", etCardNumber.getTextWithoutSpace());
        request.addParam("mobilePhone", etPhone.getTextWithoutSpace());
        request.addParam("name", etName.getText().toString());
        request.addParam("certNo", cardInfoView.getInput(4));
        request.startRequest("forget_pwd_send_sms.htm", new ForgetPwdSubmitResponseListener(this, this));
    }
}
