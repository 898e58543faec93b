/*
 * Robolectric tests drive the SDK's balance query, device registration, wallet home, red packet
 * list, H5 page and agreement screens against a local WalletServer. Each test checks what the
 * server received and which ResultEvents reach the host over the default EventBus. setUp gives
 * every test the same wallet (balance 100.00, one debit card, two red packets), resets
 * SessionState and points SdkConfig.url at the server. tearDown unregisters the listener and stops
 * the server. The helpers await, text, openWeb and prompt pump the main looper, read views, and
 * feed JavaScript prompts to the web bridge.
 */
package com.netease.epay.sdk.ui.activity;

import static com.netease.epay.sdk.ui.activity.WalletCardsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.EpayHelper;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.event.PaymentEvent;
import com.netease.epay.sdk.event.ResultEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.WalletServer;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /** What the host receives. */
    public static class Host {
        /**
         * Every ResultEvent delivered while registered is kept in arrival order, so tests check
         * the Nth result by index.
         */
        public final List<ResultEvent> results = new ArrayList<>();

        /**
         * greenrobot EventBus 2 finds subscriber methods by the onEvent name, so renaming this
         * method stops delivery.
         */
        public void onEvent(ResultEvent event) {
            results.add(event);
        }
    }

    WalletServer server;
    WalletServer.Wallet wallet;
    Host host = new Host();
    Activity hostActivity;

    @Before
    public void setUp() throws Exception {
        server = new WalletServer();
        wallet = server.wallet("sid1");
        wallet.balance = new java.math.BigDecimal("100.00");
        wallet.addCard("c1", "招商银行", "CMB", "DEBIT", "1234");
        wallet.addHongbao(false, "新人红包", "5.00", "2027-01-01");
        wallet.addHongbao(true, "充值红包", "2.50", "2027-02-01");
        // Every SDK request goes to the local server, so tests can inspect server.received and
        // change wallet state mid-flow.
        SdkConfig.url = server.url();
        // Reset comes first so values set by an earlier test do not leak; the fields below are
        // then set on a clean state.
        SessionState.reset();
        SessionState.realName = "user1";
        // "sid1" matches the wallet key used above; tests switch it to "expired" to get the
        // server's session-failure replies.
        SessionState.bankCode = "sid1";
        SdkConfig.bizType = -1;
        SdkConfig.walletMode = false;
        // This static flag is set again for each test, because a value left by an earlier test
        // would otherwise carry over.
        AccountDetailActivity.needRequest = true;
        // Registering before any flow starts means no result is missed; the default bus is shared
        // by the whole process, hence the unregister in tearDown.
        EventBus.getDefault().register(host);
        // A plain Activity stands as the host app: SDK flows are started from it, and next reads
        // the intents it starts.
        hostActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(host);
        server.stop();
    }

    /**
     * The condition is checked before each round, so one already true returns at once without
     * idling. Each round runs pending main-thread callbacks and sleeps 5 ms so network threads can
     * progress. The test fails with "timed out" once 10 s pass.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceQueryReachesTheHost() throws Exception {
        // With no realName there is no session, so getBalance must send nothing at all.
        SessionState.realName = null;
        new EpayHelper().getBalance(hostActivity);
        ShadowLooper.idleMainLooper();
        assertTrue("no session, nothing sent", server.received.isEmpty());

        SessionState.realName = "user1";
        new EpayHelper().getBalance(hostActivity);
        // The reply arrives on another thread, so the test polls instead of asserting straight
        // away.
        await(() -> !host.results.isEmpty());
        ResultEvent result = host.results.get(0);
        assertEquals(17, result.action);
        assertEquals("000000", result.errorCode);
        assertEquals("100.00", new JSONObject(result.message).getString("amount"));
        // One successful query costs two server requests.
        assertEquals(2, server.received.size());

        // With an expired session the host gets action 18 and code 000006 instead of action 17
        // with the amount.
        SessionState.bankCode = "expired";
        new EpayHelper().getBalance(hostActivity);
        await(() -> host.results.size() == 2);
        assertEquals(18, host.results.get(1).action);
        assertEquals("000006", host.results.get(1).errorCode);
    }

    @Test
    public void walletHomeOpensThroughDeviceRegistration() throws Exception {
        new EpayHelper().manageAccountDetail(hostActivity);
        // manageAccountDetail opens device registration first; the home is opened only after
        // registration.
        DeviceRegisterActivity register = next(hostActivity, DeviceRegisterActivity.class);
        // Registration finishes itself once it has started the home screen.
        await(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertTrue(register.isFinishing());
        AccountDetailActivity home = next(register, AccountDetailActivity.class);
        assertEquals("100.00", text(home, R.id.tvBalanceAmount));
        assertEquals("1张", text(home, R.id.tvCardsCount));
        assertEquals("2个", text(home, R.id.tvRedPapersCount));
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_deposit).getVisibility());
        // Registration is the first request the server sees in this flow.
        assertTrue(server.received.get(0).startsWith("device_regist.htm"));
    }

    @Test
    public void registrationErrorIsShownAndEndsTheFlow() throws Exception {
        SessionState.bankCode = "expired";
        new EpayHelper().manageAccountDetail(hostActivity);
        DeviceRegisterActivity register = next(hostActivity, DeviceRegisterActivity.class);
        // The loading dialog is an AlertDialog too, with no message.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !TextUtils.isEmpty(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The loop above waited for a dialog that has a message, so this is the error dialog and
        // not the loading one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录已失效，请重新登录", shadowOf(dialog).getMessage().toString());
        // On a registration error no further screen is started.
        assertNull(shadowOf(register).peekNextStartedActivity());
        // Confirming the error ends the flow and reports -100 to the host.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(register.isFinishing());
        assertEquals("-100", host.results.get(0).errorCode);
    }

    @Test
    public void walletHomeRefreshes() throws Exception {
        // Extras seed the home screen without a request; a hongbaoCount of "0" leaves the red
        // packet count blank.
        Intent intent = new Intent().putExtra("balanceAmount", "100.00").putExtra("cardCount", "1")
                .putExtra("hongbaoCount", "0").putExtra("isUseable", "USEABLE");
        AccountDetailActivity home = Robolectric.buildActivity(AccountDetailActivity.class, intent).setup().get();
        assertEquals("", text(home, R.id.tvRedPapersCount));
        // Changing server state and then posting a successful PaymentEvent makes the home refresh
        // from the server.
        wallet.balanceUsable = false;
        EventBus.getDefault().post(new PaymentEvent(true, true, "绑卡成功"));
        // Refreshing ends only when the reload is done, so the texts below reflect the new server
        // data.
        await(() -> !home.refreshLayout.isRefreshing());
        assertEquals("余额不可用", text(home, R.id.tvBalanceAmount));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivBalanceHint).getVisibility());
        assertEquals("2个", text(home, R.id.tvRedPapersCount));
    }

    @Test
    public void redPacketsAreListed() throws Exception {
        RedPaperActivity screen = Robolectric.buildActivity(RedPaperActivity.class).setup().get();
        // The list becomes visible only once the red packets have loaded.
        await(() -> screen.mListView.getVisibility() == View.VISIBLE);
        assertEquals(2, screen.mListView.getAdapter().getCount());
        // Row 1 is the second red packet added in setUp, "充值红包" for 2.50.
        View second = screen.mListView.getAdapter().getView(1, null, screen.mListView);
        assertEquals("充值红包", ((TextView) second.findViewById(R.id.tvDiscountTitle)).getText().toString());
        assertEquals("2.50", ((TextView) second.findViewById(R.id.tvDiscountAmount)).getText().toString());
        assertEquals(View.GONE, screen.mEmptyView.getVisibility());
    }

    /**
     * The extra carries the URL the page loads; h5PageBridgeAndClose checks that it was loaded.
     */
    WebActivity openWeb() {
        Intent intent = new Intent().putExtra("WebActivity_h5PostUrl", server.url() + "h5/bind");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * A page's prompt() call is simulated by calling the chrome client's onJsPrompt directly with
     * a no-op result. Idling then lets the UI changes it posts run.
     */
    static void prompt(WebActivity web, String message) {
        WebView view = web.webView;
        shadowOf(view).getWebChromeClient().onJsPrompt(view, "", message, "", new JsPromptResult(r -> { }));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void h5PageBridgeAndClose() throws Exception {
        WebActivity web = openWeb();
        assertEquals(server.url() + "h5/bind", shadowOf(web.webView).getLastLoadedUrl());
        prompt(web, "{\"cmd\":\"setNavigationStytle\",\"params\":{\"title\":\"绑定银行卡并完成验证\"}}");
        // The 10-character title is cut to its first 9 characters plus "...".
        assertEquals("绑定银行卡并完成验...", text(web, R.id.tv_titlebar_title));
        // payResult with code 0 finishes the page and reports 000000.
        prompt(web, "{\"cmd\":\"payResult\",\"params\":{\"code\":0}}");
        assertTrue(web.isFinishing());
        assertEquals("000000", host.results.get(0).errorCode);

        // idNo names the order whose paid state the page checks on close; the check is
        // asynchronous, hence the awaits.
        SessionState.idNo = "o1";
        server.newOrder("sid1", "o1");
        WebActivity unpaid = openWeb();
        // Closing while order o1 is unpaid reports -100; once o1 is marked paid, going back
        // reports 000000.
        unpaid.close(null);
        await(() -> host.results.size() == 2);
        assertEquals("-100", host.results.get(1).errorCode);
        server.setPaid("sid1", "o1");
        openWeb().back(null);
        await(() -> host.results.size() == 3);
        assertEquals("000000", host.results.get(2).errorCode);
    }

    @Test
    public void serviceAgreementIsLoaded() throws Exception {
        ServeCompactActivity screen = Robolectric.buildActivity(ServeCompactActivity.class).setup().get();
        await(() -> screen.contentView.getText().length() > 0);
        assertTrue(screen.contentView.getText().toString().startsWith("本协议"));
        assertFalse(text(screen, R.id.tv_servpact_title).isEmpty());
    }
}
