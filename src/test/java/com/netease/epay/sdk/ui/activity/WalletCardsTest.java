/*
 * Walks the host-facing EpayHelper calls through the SDK's activities under Robolectric, against a
 * WalletServer that holds one wallet "sid1" with one debit card. Each test follows activity
 * launches with started or next, which wait for the next started intent, check its class and build
 * that activity. The test then drives the views directly and checks screens, toasts, dialogs, the
 * wallet's server-side state and the ResultEvents the registered host collects. Static SDK state
 * is shared between tests, so setUp rewrites it and tearDown unregisters the host and stops the
 * server.
 */
package com.netease.epay.sdk.ui.activity;

import static com.netease.epay.sdk.ui.activity.WalletJobsTest.await;
import static com.netease.epay.sdk.ui.activity.WalletJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.EpayHelper;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.event.ResultEvent;
import com.netease.epay.sdk.view.SendSmsButton;
import com.netease.epay.sdk.view.ViewfinderView;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.WalletServer;

/** Wallet cards and the short password, from the host's EpayHelper calls. */
@RunWith(RobolectricTestRunner.class)
public class WalletCardsTest {
    WalletServer server;
    WalletServer.Wallet wallet;
    /**
     * Collects every ResultEvent posted on the default EventBus while it is registered; result()
     * reads the first one.
     */
    WalletJobsTest.Host host = new WalletJobsTest.Host();
    Activity hostActivity;

    @Before
    public void setUp() throws Exception {
        server = new WalletServer();
        wallet = server.wallet("sid1");
        // The card ends in 1234 and carries phone 13900000000. newPassword relies on both, and its
        // SMS codes are read for that phone.
        wallet.addCard("c1", "招商银行", "CMB", "DEBIT", "1234").put("phone", "13900000000");
        SdkConfig.url = server.url();
        // Reset before the fields are set, so state left by an earlier test does not leak in.
        SessionState.reset();
        SessionState.realName = "user1";
        SessionState.bankCode = "sid1";
        SdkConfig.walletMode = false;
        EventBus.getDefault().register(host);
        hostActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Unregistering keeps this test's host from also collecting the next test's events.
        EventBus.getDefault().unregister(host);
        server.stop();
    }

    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) throws Exception {
        // Launches follow asynchronous server replies, so the helper waits for the intent rather
        // than checking once.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Returns the controller so that a test can later pause, resume or destroy the activity.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return started(from, type).get();
    }

    ResultEvent result() throws Exception {
        await(() -> !host.results.isEmpty());
        // Only the first event is returned; tests that check more fields read host.results.get(0)
        // directly.
        return host.results.get(0);
    }

    @Test
    public void unbindCardFromTheList() throws Exception {
        new EpayHelper().unbindCard(hostActivity);
        // unbindCard first opens DeviceRegisterActivity, which then opens the card list.
        ActivityController<WalletBankCardListActivity> controller =
                started(next(hostActivity, DeviceRegisterActivity.class), WalletBankCardListActivity.class);
        WalletBankCardListActivity list = controller.get();
        // The list loads from the server asynchronously; a count of 1 is the setUp card.
        await(() -> list.adapter.getCount() == 1);
        ListView lv = list.findViewById(R.id.lv_wallet_bank_card_list);
        // Builds a row the way the ListView would, so its bound texts can be read.
        View row = list.adapter.getView(0, null, lv);
        assertEquals("招商银行", ((TextView) row.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("储蓄卡", ((TextView) row.findViewById(R.id.tv_bank_type)).getText().toString());
        // Only the card's last four digits, 1234, are shown, after masked groups.
        assertEquals("****  ****  ****  1234", ((TextView) row.findViewById(R.id.tv_bank_num)).getText().toString());
        lv.performItemClick(row, 0, 0);
        WalletBankCardDetailActivity detail = next(list, WalletBankCardDetailActivity.class);
        assertEquals("c1", new JSONObject(detail.getIntent().getStringExtra("goto_bank_detail_info_json")).getString("cardId"));
        // The phone 13900000000 is masked down to its last four digits.
        assertEquals("*******0000", text(detail, R.id.tv_phone));
        detail.findViewById(R.id.tv_cancel_card).performClick();
        // Lets the dialog opened by the click show before its button is looked up.
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(detail::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // The server's wallet has lost the card, not only the screen.
        assertTrue(wallet.cards.isEmpty());
        // The list is expected to load again on resume and come back empty.
        controller.pause().resume();
        await(() -> list.adapter.getCount() == 0);
    }

    @Test
    public void addCardInThreeSteps() throws Exception {
        new EpayHelper().bindCard(hostActivity);
        AddCardFirstActivity first = next(next(hostActivity, DeviceRegisterActivity.class), AddCardFirstActivity.class);
        // Waits for the two supported bank groups from the server before the tip is used.
        await(() -> first.bankGroups.size() == 2);
        assertEquals("支持：招商银行、工商银行", first.supportBankInfos.getText().toString());
        ((Spanned) first.supportBankTip.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(first.supportBankTip);
        ShadowLooper.idleMainLooper();
        LinearLayout chooser = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Checks the chooser's header row and its list of the two bank groups.
        assertEquals(4 + 2, ((LinearLayout) chooser.getChildAt(0)).getChildCount());
        assertEquals(2, ((ListView) chooser.getChildAt(1)).getAdapter().getCount());

        // A new card number ending in 5678, which is checked against the stored card at the end.
        first.numberInput.setText("6225880012345678");
        first.nextButton.performClick();
        AddCardSecondActivity second = next(first, AddCardSecondActivity.class);
        // Waits until the verify section is gone before filling in the holder's details.
        await(() -> second.findViewById(R.id.ll_addcardsecond_verify).getVisibility() == View.GONE);
        second.etName.setText("张三");
        second.etCertNo.setText("110101199001011234");
        second.etPhone.setText("13800000000");
        second.btnNext.performClick();
        AddCard3SmsActivity sms = next(second, AddCard3SmsActivity.class);
        EditText input = sms.findViewById(R.id.et_input_sms);
        String code = server.lastSms("13800000000");
        // Types a code that is certain to differ from the one the server sent, so the wrong-code
        // path is reached.
        input.setText(code.equals("000000") ? "111111" : "000000");
        sms.confirmButton.performClick();
        await(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The failed confirm leaves the server with only the setUp card.
        assertEquals(1, wallet.cards.size());

        SendSmsButton send = sms.findViewById(R.id.btn_addcardsms_send);
        // The send button stays disabled while its countdown runs.
        assertFalse(send.isEnabled());
        // Moving the main looper's clock 60 seconds ahead runs the countdown out and restores the
        // button's first text.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", send.getText().toString());
        send.performClick();
        // Resending restarts the countdown, whose text begins with the resend prefix.
        await(() -> send.getText().toString().startsWith("重新获取"));
        // The code from the resend is the latest one, and it is the one that must be accepted.
        input.setText(server.lastSms("13800000000"));
        sms.confirmButton.performClick();
        // The host learns the result: action 901 with error code 000000.
        assertEquals(901, result().action);
        assertEquals("000000", host.results.get(0).errorCode);
        assertEquals("5678", wallet.cards.get(1).getString("cardNo"));
        // All three add-card screens finish together once the card is bound.
        assertTrue(first.isFinishing() && second.isFinishing() && sms.isFinishing());
    }

    /** From the short password's card choice, the card's details and SMS code, then the new password 135790. */
    ResetPwdActivity newPassword(ForgetPwdHomeActivity home, String title) throws Exception {
        // Waits for the adapter, which exists only after the screen has loaded.
        await(() -> home.adapter != null);
        View row = home.adapter.getView(0, null, home.cardListView);
        // The setUp card is row 0; its bank, its type and its last four digits are combined into
        // one label.
        assertEquals("招商银行 储蓄卡 (尾号1234)", ((TextView) row.findViewById(R.id.tv_item_cards_card_info)).getText().toString());
        home.cardListView.performItemClick(row, 0, 0);
        ForgetPwdValidateActivity validate = next(home, ForgetPwdValidateActivity.class);
        // The next button is awaited enabled before the form is filled.
        await(validate.btnNext::isEnabled);
        validate.etName.setText("张三");
        validate.etCardNumber.setText("6225880000001234");
        // Must be the setUp card's phone, because the code is read for that number below.
        validate.etPhone.setText("13900000000");
        ((EditText) validate.findViewById(R.id.et_forgetpwd_cert)).setText("110101199001011234");
        validate.btnNext.performClick();
        AddCard3SmsActivity sms = next(validate, AddCard3SmsActivity.class);
        // The SMS screen's title depends on which path opened it, so the caller passes the
        // expected one.
        assertEquals(title, text(sms, R.id.tv_titlebar_title));
        ((EditText) sms.findViewById(R.id.et_input_sms)).setText(server.lastSms("13900000000"));
        sms.confirmButton.performClick();
        ResetPwdActivity reset = next(sms, ResetPwdActivity.class);
        // By the time the reset screen opens, the card list and validation screens have already
        // finished.
        assertTrue(home.isFinishing() && validate.isFinishing());
        ((EditText) reset.findViewById(R.id.et_reset_pwd)).setText("135790");
        ((EditText) reset.findViewById(R.id.et_reset_pwd_again)).setText("135790");
        reset.findViewById(R.id.btn_reset_pwd_done).performClick();
        return reset;
    }

    @Test
    public void forgetShortPasswordAndSetANewOne() throws Exception {
        wallet.pwdErrors = 3; // three wrong tries locked the password
        new EpayHelper().resetPassword(hostActivity);
        ResetPwdActivity reset = newPassword(next(next(hostActivity, DeviceRegisterActivity.class),
                ForgetPwdHomeActivity.class), "找回支付密码");
        // Action 11 reports the password change to the host, with result type 2 and error code
        // 000000.
        assertEquals(11, result().action);
        assertEquals(2, host.results.get(0).resultType);
        assertEquals("000000", host.results.get(0).errorCode);
        assertTrue(wallet.hasShortPwd && reset.isFinishing());
        // Both biz type fields are back to -1 once the flow has ended.
        assertEquals(-1, SdkConfig.bizType);
        assertEquals(-1, SdkConfig.initialBizType);

        new EpayHelper().deposit(hostActivity); // the new password is taken
        DepositWithdrawActivity amount = next(next(hostActivity, DeviceRegisterActivity.class), DepositWithdrawActivity.class);
        ((EditText) amount.findViewById(R.id.et_deposit_amount)).setText("10");
        // A deposit of 10 leads to the paying screen, where the new password is typed.
        amount.findViewById(R.id.btn_deposit_confirm).performClick();
        ActivityController<PayingActivity> paying = started(amount, PayingActivity.class);
        await(() -> paying.get().findViewById(R.id.ll_paying_panel).getVisibility() == View.VISIBLE);
        ((EditText) paying.get().findViewById(R.id.inputView)).setText("135790");
        // Waits for the SMS screen that opens once the password has been typed, then closes it at
        // once.
        started(paying.get(), AddCard3SmsActivity.class).destroy();
        paying.destroy(); // it would hear the next test's payment
    }

    @Test
    public void theHomeKnowsAPasswordSetFromItsSettings() throws Exception {
        new EpayHelper().manageAccountDetail(hostActivity);
        ActivityController<AccountDetailActivity> homeScreen =
                started(next(hostActivity, DeviceRegisterActivity.class), AccountDetailActivity.class);
        AccountDetailActivity home = homeScreen.get();
        home.manageAccountDetail(null);
        WalletPayManagerActivity manager = next(home, WalletPayManagerActivity.class);
        manager.onSetorForgetPwd(null);
        // The same card and SMS steps as the forgotten-password path, reached here from the home's
        // settings with the title passed in.
        newPassword(next(manager, ForgetPwdHomeActivity.class), "设置支付密码");
        assertEquals(11, result().action);
        home.manageAccountDetail(null);
        // The home, still open, now passes hasShort true to the manager screen without having been
        // restarted.
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("WalletPayManagerActivity_hasShort", false));
        homeScreen.destroy();
    }

    @Test
    public void modifyPhoneEndsAfterRegistration() throws Exception {
        new EpayHelper().modifyPhone(hostActivity);
        DeviceRegisterActivity register = next(hostActivity, DeviceRegisterActivity.class);
        // modifyPhone ends right after device registration, with action 905 and error code -101,
        // and opens no further screen.
        assertEquals(905, result().action);
        assertEquals("-101", host.results.get(0).errorCode);
        assertTrue(register.isFinishing());
    }

    @Test
    public void cardScanOverlayDrawsItsFinderInsideTheView() {
        ViewfinderView overlay = new ViewfinderView(hostActivity);
        // A fixed 400 x 300 frame. draw runs before the finder is read and checked to lie within
        // the frame.
        overlay.layout(0, 0, 400, 300);
        overlay.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
        Rect finder = overlay.getFinder();
        assertTrue(!finder.isEmpty() && new Rect(0, 0, 400, 300).contains(finder));
    }
}
