/*
 * Shows the wallet account summary (balance, bound-card count, red-paper count and deposit button)
 * and keeps the security and fingerprint flags that are passed on to the account manager. The
 * first screen of data comes from the launching intent's extras. Later reloads go through
 * requestDetail, which posts "main.htm" to responseListener. A reload starts only while the static
 * needRequest flag is set, and a PaymentEvent asking for a refresh is what sets it here. The
 * deposit and withdraw actions write the flow type into the global SdkConfig, and onDestroy resets
 * it to -1.
 */
package com.netease.epay.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.core.SessionChecker;
import com.netease.epay.sdk.event.CloseEvent;
import com.netease.epay.sdk.event.EpayEvent;
import com.netease.epay.sdk.event.PaymentEvent;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.net.MainRequest;
import com.netease.epay.sdk.net.QuickPayListRequester;
import com.netease.epay.sdk.ui.fragment.WarningTip;
import com.netease.epay.sdk.util.ActivityNavigator;
import com.netease.epay.sdk.util.ActivityUtils;

import de.greenrobot.event.EventBus;

public class AccountDetailActivity extends BaseActivity {
    /**
     * Static, so one flag is shared by every instance. requestDetail reads it and clears it.
     * onCreate also clears it, and onEvent(PaymentEvent) sets it.
     */
    public static boolean needRequest = true;
    SwipeRefreshLayout refreshLayout;
    boolean hasProtect = false;
    boolean isProtectPass = false;
    boolean hasShortPwd = false;
    boolean isCanSetFingerprintPay = false;
    boolean isOpenFingerprintPay = false;
    private String msg = "";

    /**
     * Handles the "main.htm" response started in requestDetail. It is built at field init with a
     * reference to this activity.
     */
    IOnResponseListener responseListener = new AccountDetailResponseListener(this);

    /**
     * A useable value of "USEABLE" shows the amount at 35sp and hides the hint icon. Any other
     * value, including null, shows the fixed unavailable text at 28sp and shows the hint icon.
     */
    final void showBalance(String balanceAmount, String cardCount, String redPaperCount,
                           boolean isAllowCharge, String useable) {// 钱包余额

        if ("USEABLE".equals(useable)) {
            ((TextView) findViewById(R.id.tvBalanceAmount)).setTextSize(35);
            ((TextView) findViewById(R.id.tvBalanceAmount)).setText(balanceAmount);
            findViewById(R.id.ivBalanceHint).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tvBalanceAmount)).setTextSize(28);
            ((TextView) findViewById(R.id.tvBalanceAmount)).setText("余额不可用");
            findViewById(R.id.ivBalanceHint).setVisibility(View.VISIBLE);
        }

        ((TextView) findViewById(R.id.tvCardsCount)).setText(cardCount.startsWith("0") ? "" : (cardCount + "张"));// 绑卡数&红包个数
        ((TextView) findViewById(R.id.tvRedPapersCount)).setText(redPaperCount.startsWith("0") ? "" : (redPaperCount + "个"));

        // The deposit button is shown only when the server allows charging.
        findViewById(R.id.btn_deposit).setVisibility(isAllowCharge ? View.VISIBLE : View.GONE);


    }

    /**
     * The check and the clear happen under one lock, so two callers in a row start only one
     * request. Clearing the flag right after starting means later onResume calls do not refetch
     * until something sets it again.
     */
    void requestDetail() {

        synchronized (this) {
            if (needRequest) {

                MainRequest request = new MainRequest(true, false);
                request.startRequest("main.htm", responseListener);
                // A pull-to-refresh already shows the spinner, so it is only switched on when it
                // is not already running.
                if (!refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(true);
                }
                needRequest = false;
            }
        }
    }

    /**
     * flowType, bizType and initialBizType are all set to 2 before the asynchronous quick-pay list
     * request. The loading view is shown first so it covers the wait.
     */
    public void deposit(View v) {
        showLoading("");
        SdkConfig.flowType = 2;
        SdkConfig.bizType = SdkConfig.initialBizType = 2;
        new QuickPayListRequester(this).requestQuickPayList();
    }

    public void getHint(View v) {
        // msg comes from the launch extras and may be null if the extras had none.
        ActivityUtils.showFragment(WarningTip.newInstance(msg), "HintFragment", this);
    }

    public void manageAccountDetail(View v) {
        // Passes the current flags. onActivityResult later refreshes isProtectPass and
        // isOpenFingerprintPay from the returned intent.
        ActivityNavigator.openAccountManager(this, hasShortPwd, hasProtect, isProtectPass, isOpenFingerprintPay, isCanSetFingerprintPay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent, both flags keep their values. A result that lacks an extra resets
        // that flag to false.
        if (data != null) {
            isProtectPass = data.getBooleanExtra("WalletPayManagerActivity_isProtectPass", false);
            isOpenFingerprintPay = data.getBooleanExtra("WalletPayManagerActivity_isOpenFingerprintPay", false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before showBalance and the findViewById calls below run.
        setupTitleBar(R.layout.epaysdk_actv_account_detail, "网易支付");

        //初始化页面变量
        Intent intent = getIntent();
        Bundle extras = intent == null ? null : intent.getExtras();
        // Without extras, the balance views keep their layout defaults and every flag stays false.
        if (extras != null) {
            showBalance(extras.getString("balanceAmount"), extras.getString("cardCount"),
                    extras.getString("hongbaoCount"), extras.getBoolean("isAllowCharge"), extras.getString("isUseable"));
            msg = extras.getString("msg");
            hasProtect = extras.getBoolean("hasProtect");
            isProtectPass = extras.getBoolean("isProtectPass");
            hasShortPwd = extras.getBoolean("hasShortPwd");
            isCanSetFingerprintPay = extras.getBoolean("isCanSetFingerprintPay");
            isOpenFingerprintPay = extras.getBoolean("isOpenFingerprintPay");
        }

        // requestDetail dereferences refreshLayout, so it must not run before this point. onResume
        // always follows onCreate, so that order holds.
        refreshLayout = findViewById(R.id.swiperefreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setColorSchemeColors(SdkConfig.themeColor);

        findViewById(R.id.tv_second_title).setVisibility(View.GONE);
        // Cleared because the extras already filled the screen. The first onResume therefore does
        // not fetch the same data again.
        needRequest = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the global types to -1, so a later flow does not inherit the deposit (2) or
        // withdraw (3) values set here.
        SdkConfig.bizType = -1;
        SdkConfig.flowType = -1;
        new SessionChecker().check();
        // Broadcasts the "finish" string and then an EpayEvent with msg 29 to EventBus
        // subscribers.
        EventBus.getDefault().post("finish");
        EpayEvent closedEvent = new EpayEvent();
        closedEvent.msg = 29;
        EventBus.getDefault().post(closedEvent);
    }

    /**
     * When state is already saved, no request is made. The flag stays true, so the next onResume's
     * requestDetail runs the reload.
     */
    public void onEvent(PaymentEvent event) {
        if (event.needRefresh) {
            AccountDetailActivity.needRequest = true;
            if (!stateSaved) {
                requestDetail();
            }
        }
    }

    public void onEvent(CloseEvent event) {
        // A closed event sets hasShortPwd to true, and nothing in this class sets it back to
        // false.
        if (event.closed && !hasShortPwd)
            hasShortPwd = true;
    }

    /**
     * The empty body with no super call means string events do nothing in this activity.
     */
    @Override
    public void onEvent(String dummy) {
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so a pending reload starts as the page comes back.
        requestDetail();
        super.onResume();
    }

    public void queryCards(View v) {
        Intent intent = new Intent(this, WalletBankCardListActivity.class);
        startActivity(intent);
    }

    public void queryRedPapers(View v) {
        Intent intent = new Intent(this, RedPaperActivity.class);
        startActivity(intent);
    }

    /**
     * Same path as deposit, but with flowType, bizType and initialBizType set to 3.
     */
    public void withdraw(View v) {
        showLoading("");
        SdkConfig.flowType = 3;
        SdkConfig.bizType = SdkConfig.initialBizType = 3;
        new QuickPayListRequester(this).requestQuickPayList();
    }
}
