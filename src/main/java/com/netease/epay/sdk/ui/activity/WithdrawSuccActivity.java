/*
 * Shows the result of a successful withdrawal: the expected arrival time, the bank type, the bank
 * name with the card tail, and the charged amount, all read from global SDK state. The back button
 * is hidden, and the done title, the done button and the system back all exit the SDK flow with
 * success.
 */
package com.netease.epay.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.util.ActivityUtils;

/**
 * 提现成功
 */
public class WithdrawSuccActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar(R.layout.epaysdk_actv_withdraw_succ, "提现结果");
        // INVISIBLE rather than GONE keeps the title bar layout in place while removing the back
        // button.
        findViewById(R.id.btnTitleBack).setVisibility(View.INVISIBLE);
        TextView tv_expectedtime = findViewById(R.id.tv_expectedtime);
        TextView tv_bank_type = findViewById(R.id.tv_bank_type);
        TextView tv_bank_info = findViewById(R.id.tv_bank_info);
        TextView tv_amount = findViewById(R.id.tv_amount);
        // Every card detail is looked up by SdkConfig.withdrawCardIndex, so it must point at the
        // withdrawal card before this screen opens.
        tv_expectedtime.setText(BankCardInfo.getExpectedTime(SdkConfig.withdrawCardIndex));
        tv_bank_type.setText(BankCardInfo.getBankType(SdkConfig.withdrawCardIndex));
        tv_bank_info.setText(BankCardInfo.getBankName(SdkConfig.withdrawCardIndex) + " " + BankCardInfo.getCardTail(SdkConfig.withdrawCardIndex));
        tv_amount.setText(SessionState.chargeAmount + "元");
        TextView doneTitle = findViewById(R.id.tv_titlebar_done);
        doneTitle.setVisibility(View.VISIBLE);
        Button btn_done = findViewById(R.id.btn_withdraw_done);
        doneTitle.setOnClickListener(this);
        btn_done.setOnClickListener(this);



    }
    @Override
    public void onBackPressed() {
        ActivityUtils.exitWithSuccess(this);
    }

    @Override
    public void onClick(View view) {
        onBackPressed();
    }

}
