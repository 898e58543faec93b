/*
 * Hosts the card-number entry step, whose flow is driven by a NumberPresenter picked from the
 * global SdkConfig.bizType. onCreate sets no layout itself. The views exist only once
 * showNumberPage has run, and that method sets the content and binds the view fields.
 * setNumberHint, setNextEnabled, showSupportBanks and onClick all use those fields, so they depend
 * on showNumberPage having run first. The next button validates the number and submits it with its
 * display spaces removed. The back button defers to the presenter.
 */
package com.netease.epay.sdk.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.deposit.BindCardPresenter;
import com.netease.epay.sdk.deposit.SetPwdCardPresenter;
import com.netease.epay.sdk.deposit.DefaultCardPresenter;
import com.netease.epay.sdk.deposit.QuickPayPresenter;
import com.netease.epay.sdk.net.SupportBanksResponse;
import com.netease.epay.sdk.ui.fragment.TipDialog;
import com.netease.epay.sdk.util.ActivityUtils;
import com.netease.epay.sdk.util.ToastUtil;
import com.netease.epay.sdk.view.ContentWithSpaceEditText;

import java.util.ArrayList;

public class AddCardFirstActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are null until showNumberPage assigns them.
     */
    TextView topGuide, supportBankTip, supportBankInfos, nameView, nameInfoView;
    ContentWithSpaceEditText numberInput;
    Button nextButton;
    private NumberPresenter presenter;
    private View divider;
    private ImageView nameTipsIcon, shotIcon;
    private Bitmap shotBitmap;
    /** The supported banks by card type (BankGroup), for ChooseBankFragment. */
    public ArrayList bankGroups = new ArrayList();

    /**
     * Hides the whole cardholder-name row: label, info text, tip icon and divider.
     */
    void hideNameViews() {
        nameView.setVisibility(View.GONE);
        nameInfoView.setVisibility(View.GONE);
        nameTipsIcon.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    public void showSupportBanks(SupportBanksResponse response, String noticeFirst) {
        // Replaces the stored groups and then renders the bank list. A ChooseBankSpan carrying
        // noticeFirst is attached to the text.
        bankGroups = response.bankGroups;
        ActivityUtils.showSupportBankInfos(response.bankGroups, supportBankInfos, supportBankTip, new ChooseBankSpan(this, noticeFirst));
    }

    public void setNumberHint(String hint) {
        numberInput.setHint(hint);
    }

    public void showNumberPage(String title, String topGuideStr, boolean isBindCard) {
        // The layout is set here, so this must run before any other method that touches a view
        // field.
        setupTitleBar(R.layout.epaysdk_actv_addcard_num, title);

        topGuide = findViewById(R.id.tv_addcardnum_top_guide);
        topGuide.setText(topGuideStr);
        // Outside a bind-card flow, the step indicator is hidden.
        if (!isBindCard) {
            findViewById(R.id.step_show_view).setVisibility(View.GONE);
        }

        nameView = findViewById(R.id.tv_addcardnum_name);
        nameInfoView = findViewById(R.id.tv_addcardnum_name_info);
        divider = findViewById(R.id.divider_addcardnum_three);
        nameTipsIcon = findViewById(R.id.iv_addcardnum_name_tips_c);
        nameTipsIcon.setOnClickListener(this);

        findViewById(R.id.v_scan_bank).setVisibility(View.GONE);
        shotIcon = findViewById(R.id.iv_bankcard_shot);

        // The name row is shown only when binding and SessionState.cardType is non-empty. For
        // example, isBindCard true with an empty cardType still hides it.
        boolean shouldHideNameView = (!isBindCard);

        if (TextUtils.isEmpty(SessionState.cardType) || shouldHideNameView)
            hideNameViews();
        else
            nameView.setText(SessionState.cardType);

        numberInput = findViewById(R.id.et_addcardnum_num);

        nextButton = findViewById(R.id.btn_addcardnum_next_c);
        nextButton.setOnClickListener(this);

        supportBankTip = findViewById(R.id.tv_support_bank_tip);
        supportBankInfos = findViewById(R.id.tv_support_bank_infos);
        waitForKeyboard(numberInput);
    }

    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    @Override
    public void back(View view) {
        // Back is routed to the presenter so it can decide how the flow unwinds. Without a
        // presenter, a toast is shown and the page finishes.
        if (presenter != null)
            presenter.onBack();
        else {
            ToastUtil.showToast(this, "出错了");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_addcardnum_next_c) {
            // An invalid number leaves the button and presenter untouched.
            if (!numberInput.isInvalid()) {
                if (presenter != null) {
                    // The button is disabled before submitting so a second tap cannot resubmit.
                    // Turning it back on is left to setNextEnabled.
                    nextButton.setEnabled(false);
                    presenter.submit(numberInput.getTextWithoutSpace());
                } else
                    ToastUtil.showToast(this, "出错了");
            }
        } else if (v.getId() == R.id.iv_addcardnum_name_tips_c) {
            // The cardholder tip dialog shows SessionState.getBindNotice.
            TipDialog.newInstance("持卡人说明", new SpannableString(SessionState.getBindNotice()), false).show(getSupportFragmentManager(), "frag_addcardnum_name");
        } else if (v.getId() == R.id.v_scan_bank) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The global bizType selects the presenter: 902 SetPwdCardPresenter, 903 QuickPayPresenter,
        // 803 BindCardPresenter, anything else DefaultCardPresenter. presenter is therefore never
        // null once onCreate has run.
        if (SdkConfig.bizType == 902) {
            presenter = new SetPwdCardPresenter(this);
        } else if (SdkConfig.bizType == 903) {
            presenter = new QuickPayPresenter(this);
        } else if (SdkConfig.bizType == 803) {
            presenter = new BindCardPresenter(this);
        } else {
            presenter = new DefaultCardPresenter(this);
        }

        // Called after the presenter is chosen. Until the presenter calls showNumberPage, this
        // activity shows no layout of its own.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles only a bitmap that exists and is not already recycled.
        if (shotBitmap != null && !shotBitmap.isRecycled())
            shotBitmap.recycle();
    }
}
