/*
 * Robolectric tests run deposit, withdraw, order payment and payment-settings flows end to end
 * against a local WalletServer. They assert screen text, the server's wallet state and the
 * ResultEvents the host gets over EventBus. setUp gives a wallet of 100.00 with one debit card and
 * a short password of "123456", stored as PasswordEncryptor output. Every screen opened through
 * this class's next is built with Robolectric and its controller recorded in screens, so tearDown
 * can destroy it. amountToPaying, payToSms, payOrder and openPaySettings chain next calls to reach
 * the screen a test starts from.
 */
package com.netease.epay.sdk.ui.activity;

import static com.netease.epay.sdk.ui.activity.WalletJobsTest.await;
import static com.netease.epay.sdk.ui.activity.WalletJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.support.v4.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.EpayHelper;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.event.ResultEvent;
import com.netease.epay.sdk.net.QuickPayListRequester;
import com.netease.epay.sdk.util.ActivityNavigator;
import com.netease.epay.sdk.util.PasswordEncryptor;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.WalletServer;

@RunWith(RobolectricTestRunner.class)
public class WalletPayJobsTest {
    WalletServer server;
    WalletServer.Wallet wallet;
    WalletJobsTest.Host host = new WalletJobsTest.Host();
    Activity hostActivity;
    /**
     * Holds the controllers of every screen next has built, in opening order; tearDown destroys
     * each of them.
     */
    final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new WalletServer();
        wallet = server.wallet("sid1");
        wallet.balance = new BigDecimal("100.00");
        wallet.addCard("c1", "招商银行", "CMB", "DEBIT", "1234");
        wallet.hasShortPwd = true;
        // Stored in encrypted form; the password-change test compares against the encryptor's
        // output in the same way.
        wallet.shortPwd = new PasswordEncryptor().encrypt("123456");
        SdkConfig.url = server.url();
        SessionState.reset();
        SessionState.realName = "user1";
        SessionState.bankCode = "sid1";
        SdkConfig.bizType = -1;
        // These statics are set back to -1 for each test, because flows such as payOrder change
        // them.
        SdkConfig.initialBizType = -1;
        SdkConfig.selectedCardIndex = -1;
        SdkConfig.walletMode = false;
        EventBus.getDefault().register(host);
        hostActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // screens left open would hear the next test's events
        for (ActivityController<? extends Activity> screen : screens) {
            screen.destroy();
        }
        // payOrder tests set this static flag, so it is cleared here before the next test.
        SessionState.isRealNameChecked = false;
        EventBus.getDefault().unregister(host);
        server.stop();
    }

    /** The screen from opens next, once it is started. */
    <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent;
        do { // the permission request is no screen of the SDK
            await(() -> shadowOf(from).peekNextStartedActivity() != null);
            // getNextStartedActivity consumes the intent, so the loop moves past intents without a
            // component until it reaches an SDK screen.
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent.getComponent() == null);
        // The next started SDK screen must be exactly the expected class, or the test fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the screen's first requests are already sent
        // when it is returned.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** From the host's entry to the paying screen with amount, paid with the card in the selector's row card. */
    PayingActivity amountToPaying(String amount, int card) throws Exception {
        // The host's entry runs through device registration before the amount screen opens.
        DepositWithdrawActivity amountScreen = next(next(hostActivity, DeviceRegisterActivity.class),
                DepositWithdrawActivity.class);
        // Tapping the card row opens a list dialog, and clickOnItem picks the row at that index;
        // for example, row 0 gives "招商银行 储蓄卡 (尾号1234)".
        amountScreen.findViewById(R.id.ll_deposit_card).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(card);
        assertEquals("招商银行 储蓄卡 (尾号" + wallet.cards.get(card).getString("cardNo") + ")", text(amountScreen, R.id.tv_deposit_card));
        type(amountScreen, R.id.et_deposit_amount, amount);
        amountScreen.findViewById(R.id.btn_deposit_confirm).performClick();
        PayingActivity paying = next(amountScreen, PayingActivity.class);
        // The password panel shows only after the paying screen's data has loaded.
        await(() -> paying.findViewById(R.id.ll_paying_panel).getVisibility() == View.VISIBLE);
        return paying;
    }

    /** The password on the panel, then the bank's SMS code. */
    AddCard3SmsActivity payToSms(PayingActivity paying) throws Exception {
        // Six digits alone move the flow on to the SMS screen; no button is pressed.
        type(paying, R.id.inputView, "123456");
        AddCard3SmsActivity sms = next(paying, AddCard3SmsActivity.class);
        // The SMS code is read from the server for the wallet's phone, so it is whatever code was
        // sent last.
        type(sms, R.id.et_input_sms, server.lastSms(wallet.phone));
        sms.confirmButton.performClick();
        return sms;
    }

    @Test
    public void depositWithACardIsDoneOnceTheBankHasPaid() throws Exception {
        new EpayHelper().deposit(hostActivity);
        PayingActivity paying = amountToPaying("50", 0);
        assertEquals("￥50.00", text(paying, R.id.tv_paying_amount));
        AddCard3SmsActivity sms = payToSms(paying);
        // The first attempt confirms the SMS while the bank has not paid, so a toast appears, no
        // result is sent and the balance is unchanged.
        await(() -> "银行未确认付款，充值未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.results.isEmpty());
        assertEquals(new BigDecimal("100.00"), wallet.balance);

        // Once charge1 is paid, a fresh SMS code is needed; confirming it credits 50, so 100.00
        // becomes 150.00 and action 2 is reported.
        server.setPaid("sid1", "charge1");
        type(sms, R.id.et_input_sms, server.lastSms(wallet.phone));
        sms.confirmButton.performClick();
        await(() -> !host.results.isEmpty());
        ResultEvent result = host.results.get(0);
        assertEquals(2, result.action);
        assertEquals("000000", result.errorCode);
        assertEquals(new BigDecimal("150.00"), wallet.balance);
        assertTrue(paying.isFinishing() && sms.isFinishing());
    }

    @Test
    public void depositWithThePayPasswordSaysThereIsNoShortPassword() throws Exception {
        wallet.hasShortPwd = false;
        new EpayHelper().deposit(hostActivity);
        PayingActivity paying = amountToPaying("50", 0);
        type(paying, R.id.inputView, "123456");
        next(paying, AddCard3SmsActivity.class);
        // Each logged request is the path, a space, then the JSON body; cutting the prefix leaves
        // the JSON for parsing.
        String charge = server.received.stream().filter(r -> r.startsWith("charge.htm ")).findFirst().get();
        assertEquals(false, new JSONObject(charge.substring("charge.htm ".length())).getBoolean("hasShortPwd"));
    }

    @Test
    public void depositFromTheHomeReportsTheDepositAndKeepsTheHome() throws Exception {
        new EpayHelper().manageAccountDetail(hostActivity);
        AccountDetailActivity home = next(next(hostActivity, DeviceRegisterActivity.class), AccountDetailActivity.class);
        // The controller next added last belongs to the home screen; it is kept so the home can be
        // paused and resumed.
        ActivityController<? extends Activity> homeScreen = screens.get(screens.size() - 1); // the home's
        home.deposit(null);
        DepositWithdrawActivity amountScreen = next(home, DepositWithdrawActivity.class);
        type(amountScreen, R.id.et_deposit_amount, "20");
        amountScreen.findViewById(R.id.btn_deposit_confirm).performClick();
        PayingActivity paying = next(amountScreen, PayingActivity.class);
        await(() -> paying.findViewById(R.id.ll_paying_panel).getVisibility() == View.VISIBLE);
        assertEquals("充值", text(paying, R.id.tv_paying_title));
        server.setPaid("sid1", "charge1");
        payToSms(paying);
        await(() -> !host.results.isEmpty());
        assertEquals(2, host.results.get(0).action);
        assertEquals("000000", host.results.get(0).errorCode);
        assertEquals(new BigDecimal("120.00"), wallet.balance);
        // The paying screen closes, but the home from which the deposit began stays open.
        assertTrue(paying.isFinishing() && !home.isFinishing());
        // Resuming makes the home reload, so its balance shows the new 120.00.
        homeScreen.pause().resume();
        await(() -> text(home, R.id.tvBalanceAmount).equals("120.00"));

        home.withdraw(null); // back on the next flow's first screen closes only that screen
        DepositWithdrawActivity withdraw = next(home, DepositWithdrawActivity.class);
        withdraw.back(null);
        assertTrue(withdraw.isFinishing() && !home.isFinishing());
        // Backing out of the withdraw screen posts no new result; the only one is still the
        // deposit's.
        assertEquals(1, host.results.size());
    }

    @Test
    public void theCardChosenByIdIsTheOneCheckedForUse() throws Exception {
        // The first card is made unusable and a second added, so the requester has to pick by the
        // id "c2" rather than by position.
        wallet.cards.get(0).put("usable", false);
        wallet.addCard("c2", "工商银行", "ICBC", "DEBIT", "5678");
        SdkConfig.bizType = 2;
        // bizType 2 is set before the caller is built; the requester then opens a new amount
        // screen showing card c2.
        DepositWithdrawActivity caller = Robolectric.buildActivity(DepositWithdrawActivity.class).setup().get();
        new QuickPayListRequester(caller, "c2").requestQuickPayList();
        assertEquals("工商银行 储蓄卡 (尾号5678)", text(next(caller, DepositWithdrawActivity.class), R.id.tv_deposit_card));
    }

    @Test
    public void withdrawEndsOnTheSuccessScreen() throws Exception {
        wallet.addCard("c2", "招商银行", "CMB", "DEBIT", "5678"); // the second of one bank and type is chosen
        new EpayHelper().withdraw(hostActivity);
        // Row 1 is the second card added above, so the withdrawal goes to card 5678.
        PayingActivity paying = amountToPaying("30", 1);
        // The note shows the wallet's whole 100.00 balance as the amount that can be withdrawn.
        assertEquals("可提现余额100.00元", text(paying, R.id.tv_paying_note));
        payToSms(paying);
        WithdrawSuccActivity done = next(paying, WithdrawSuccActivity.class);
        assertEquals("预计2小时内到账", text(done, R.id.tv_expectedtime));
        assertEquals("招商银行 5678", text(done, R.id.tv_bank_info));
        assertEquals("30.00元", text(done, R.id.tv_amount));
        // Withdrawing 30 leaves 70.00 on the server once the success screen is shown.
        assertEquals(new BigDecimal("70.00"), wallet.balance);
        // The result, action 3, reaches the host only when the success screen's done button is
        // pressed.
        done.findViewById(R.id.btn_withdraw_done).performClick();
        assertEquals(3, host.results.get(0).action);
        assertEquals("000000", host.results.get(0).errorCode);
    }

    /** The host's order, paid from the wallet with the pay password. */
    PayingActivity payOrder() throws Exception {
        // Both the current and the initial biz type are set to 1, which makes the navigator open
        // the order payment flow.
        SdkConfig.bizType = SdkConfig.initialBizType = 1;
        ActivityNavigator.launch(hostActivity);
        return next(next(hostActivity, DeviceRegisterActivity.class), PayingActivity.class);
    }

    @Test
    public void payAnOrderIsRefusedUntilPaid() throws Exception {
        SessionState.idNo = "o1";
        server.newOrder("sid1", "o1", "8.00");
        SessionState.isRealNameChecked = true;
        PayingActivity paying = payOrder();
        // With isRealNameChecked set, the panel stays hidden while the fingerprint permission is
        // requested with code 1.
        assertEquals(View.GONE, paying.findViewById(R.id.ll_paying_panel).getVisibility());
        assertEquals(1, shadowOf(paying).getLastRequestedPermission().requestCode);
        // Denying the permission clears the flag and lets the panel show.
        paying.onRequestPermissionsResult(1, new String[]{Manifest.permission.USE_FINGERPRINT},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(false, SessionState.isRealNameChecked);
        await(() -> paying.findViewById(R.id.ll_paying_panel).getVisibility() == View.VISIBLE);
        assertEquals("￥8.00", text(paying, R.id.tv_paying_amount));
        type(paying, R.id.inputView, "123456");
        await(() -> !host.results.isEmpty());
        // Paying an order the server has not marked paid reports 070002 to the host.
        assertEquals("070002", host.results.get(0).errorCode);

        server.setPaid("sid1", "o1");
        SessionState.isRealNameChecked = true;
        // With the permission already granted, no request is made and the panel appears on its
        // own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        PayingActivity again = payOrder();
        await(() -> again.findViewById(R.id.ll_paying_panel).getVisibility() == View.VISIBLE);
        type(again, R.id.inputView, "123456");
        // Success shows the "payresult" dialog; the host hears action 1 only after its positive
        // button is pressed.
        await(() -> again.getSupportFragmentManager().findFragmentByTag("payresult") != null);
        AlertDialog result = (AlertDialog) ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("payresult")).getDialog();
        assertEquals("支付成功", shadowOf(result).getMessage().toString());
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, host.results.get(1).action);
        assertEquals("000000", host.results.get(1).errorCode);
        assertTrue(again.isFinishing());
    }

    /**
     * Waits until a DialogFragment with the tag is added, then returns its AlertDialog; the
     * activity must be a FragmentActivity, or the casts throw.
     */
    static AlertDialog dialog(Activity activity, String tag) throws InterruptedException {
        await(() -> ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (AlertDialog) ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** The wallet home's payment settings. */
    WalletPayManagerActivity openPaySettings() throws Exception {
        new EpayHelper().manageAccountDetail(hostActivity);
        AccountDetailActivity home = next(next(hostActivity, DeviceRegisterActivity.class), AccountDetailActivity.class);
        home.manageAccountDetail(null);
        return next(home, WalletPayManagerActivity.class);
    }

    @Test
    public void paymentSettingsSwitchPasswordProtectionAndFingerprintPay() throws Exception {
        // Permission, detected hardware and one enrolled fingerprint together make the fingerprint
        // row visible.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager device = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        device.setIsHardwareDetected(true);
        device.setDefaultFingerprints(1);
        WalletPayManagerActivity manager = openPaySettings();
        CheckBox protect = manager.findViewById(R.id.cb_gen_status);
        CheckBox finger = manager.findViewById(R.id.cb_finger_status);
        assertEquals(View.VISIBLE, manager.findViewById(R.id.fl_open_finger).getVisibility());

        // Each click flips freePwd on the server; the checkbox changes only after the server
        // replies, hence the awaits.
        manager.findViewById(R.id.fl_close_gen).performClick();
        await(protect::isChecked);
        assertTrue(wallet.freePwd);
        manager.findViewById(R.id.fl_close_gen).performClick();
        await(() -> !protect.isChecked());
        assertEquals(false, wallet.freePwd);

        // Turning fingerprint pay on asks for the short password in the "shortPwd_validate"
        // dialog; turning it off asks for confirmation in "closeFinger_confirm".
        manager.findViewById(R.id.fl_open_finger).performClick();
        ((EditText) dialog(manager, "shortPwd_validate").findViewById(R.id.inputView)).setText("123456");
        await(finger::isChecked);
        assertTrue(wallet.fingerprintPay);
        manager.findViewById(R.id.fl_open_finger).performClick();
        dialog(manager, "closeFinger_confirm").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !finger.isChecked());
        assertEquals(false, wallet.fingerprintPay);

        manager.back(null);
        // The default is true, so reading false proves the result intent reports fingerprint pay
        // as off.
        assertEquals(false, shadowOf(manager).getResultIntent().getBooleanExtra("WalletPayManagerActivity_isOpenFingerprintPay", true));
    }

    @Test
    public void modifyThePayPasswordAfterTheCurrentOne() throws Exception {
        WalletPayManagerActivity manager = openPaySettings();
        // A wrong password shows how many tries remain and clears the input; the right one opens
        // the reset screen and finishes the verify screen.
        manager.onModifyPwd(null);
        VerifyPwdActivity verify = next(manager, VerifyPwdActivity.class);
        type(verify, R.id.inputView, "111111");
        assertEquals("支付密码错误，还可输入2次", shadowOf(dialog(verify, "twoButtonMsg")).getMessage().toString());
        assertEquals("", text(verify, R.id.inputView));

        type(verify, R.id.inputView, "123456");
        ResetPwdActivity reset = next(verify, ResetPwdActivity.class);
        assertTrue(verify.isFinishing());
        type(reset, R.id.et_reset_pwd, "654321");
        type(reset, R.id.et_reset_pwd_again, "654321");
        reset.findViewById(R.id.btn_reset_pwd_done).performClick();
        await(() -> !host.results.isEmpty());
        // Setting the new password reports action 11, and the server then stores the encryptor's
        // output for "654321". The test relies on encrypt giving the same output for the same
        // input.
        assertEquals(11, host.results.get(0).action);
        assertEquals("000000", host.results.get(0).errorCode);
        assertEquals(new PasswordEncryptor().encrypt("654321"), wallet.shortPwd);
        assertTrue(reset.isFinishing());
    }
}
