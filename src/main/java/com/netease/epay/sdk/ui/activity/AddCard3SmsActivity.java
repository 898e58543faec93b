/*
 * Collects an SMS verification code and hands it to one of three presenters, chosen by the
 * intent's biz-mode extra. Deposit is 1, bank is 2 and withdraw is 3. The presenter supplies the
 * title and is started once the views exist. It receives the submitted code and every SmsEvent,
 * and it is released in onDestroy. Any other mode shows an error toast and finishes before any
 * view is built. A "succ_pay_paying" string event closes the activity stack through ActivityUtils.
 */
package com.netease.epay.sdk.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.deposit.BankSmsPresenter;
import com.netease.epay.sdk.deposit.DepositSmsPresenter;
import com.netease.epay.sdk.deposit.SmsPresenter;
import com.netease.epay.sdk.deposit.WithdrawSmsPresenter;
import com.netease.epay.sdk.event.SmsEvent;
import com.netease.epay.sdk.ui.fragment.NoSmsFragment;
import com.netease.epay.sdk.util.ActivityUtils;
import com.netease.epay.sdk.util.ToastUtil;

public class AddCard3SmsActivity extends BaseActivity implements View.OnClickListener {

    Button confirmButton;
    /**
     * Stays null when the biz mode is unknown. Every later use therefore checks for null.
     */
    SmsPresenter presenter = null;
    private EditText smsInput;

    /**
     * Created at field init with a reference to this activity, and attached to smsInput in
     * onCreate.
     */
    private TextWatcher textWatcher = new SmsTextWatcher(this);

    public void clearInput() {
        smsInput.setText("");
    }

    @Override
    public void onClick(View v) {
        // The no-SMS link opens a help dialog instead of submitting.
        if (v.getId() == R.id.tv_addcardsms_no_sms_info_c) {
            NoSmsFragment.newInstance().show(getSupportFragmentManager(), "sdk_frag_forgetpwdsms_no_sms");
        } else if (v == confirmButton) {
            // An empty code only shows a toast, and the presenter is not called.
            if (TextUtils.isEmpty(smsInput.getText().toString()))
                ToastUtil.showToast(this, "请输入短信验证码");
            else {
                if (presenter != null)
                    presenter.submit(smsInput.getText().toString());
                else
                    ToastUtil.showToast(this, "出错了");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, which falls into the default branch.
        int bizMode = getIntent().getIntExtra("AddCard3SmsActivity_biz_mode", 0);
        switch (bizMode) {
            case 1:
                presenter = new DepositSmsPresenter(this);
                break;
            case 2:
                presenter = new BankSmsPresenter(this);
                break;
            case 3:
                presenter = new WithdrawSmsPresenter(this);
                break;
            default:
                ToastUtil.showToast(this, "出错了");
                break;
        }
        // Returns before setupTitleBar, so no views are built. onDestroy then takes its else
        // branch.
        if (presenter == null) {
            finish();
            return;
        }
        setupTitleBar(R.layout.epaysdk_actv_addcard_sms, presenter.getTitle(getIntent()));

        smsInput = findViewById(R.id.et_input_sms);
        smsInput.setHint(Html.fromHtml("<small>请输入短信验证码<small>"));
        smsInput.addTextChangedListener(textWatcher);

        confirmButton = findViewById(R.id.btn_addcardsms_done_c);
        confirmButton.setOnClickListener(this);
        // The button starts disabled. No code in this class enables it, so enabling is left to
        // textWatcher.
        confirmButton.setEnabled(false);

        TextView noSms = findViewById(R.id.tv_addcardsms_no_sms_info_c);
        noSms.setOnClickListener(this);

        waitForKeyboard(smsInput);

        // Started last, after the input, button and link are wired.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null )
            presenter.release();
        else
            ToastUtil.showToast(this,"出错了");
    }

    public void onEvent(SmsEvent smsEvent) {
        if (presenter != null)
            presenter.handleEvent(smsEvent);
        else
            ToastUtil.showToast(this, "出错了");
    }

    @Override
    public void onEvent(String s) {
        super.onEvent(s);
        // super handles the string first. After that, this specific success signal finishes the
        // activities through ActivityUtils.
        if ("succ_pay_paying".equals(s)) {
            ActivityUtils.finishActivities(this);
        }
    }
}
