/*
 * Drives the account-side MpayActivity screens under Robolectric against a LoginServer shared by
 * the whole class. Each test first signs an account in through LoginTask or GuestLoginTask, which
 * puts it in the AccountManager store under USER. It then launches a screen with
 * MpayActivity.getLaunchIntent, using a screen key and a Bundle of extras. The assertions check
 * the screen's views, its result code and result extras, the activities it starts and the store's
 * contents afterwards. setUp runs before each test, pointing MpayConstants.serviceUrl at the
 * server and building a fresh FragmentActivity host that every task and launch uses as its
 * context.
 */
package com.netease.mpay;

import static com.netease.mpay.ScreenDriver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.storage.AccountManager;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.task.BaseAuthTask;
import com.netease.mpay.task.GuestLoginTask;
import com.netease.mpay.task.LoginTask;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.widget.EventTracker;
import com.netease.mpay.widget.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import standin.LoginServer;

/** The guest bind, security centre, recharge result and web page screens, opened by key from a host, against the stand-in login server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Every task and screen bundle gets GAME as the game id and USER as the user type, and the
     * tests find the current account in the store by USER.
     */
    private static final String GAME = "g1", USER = "0";
    private static LoginServer server;
    private FragmentActivity host;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LoginServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // serviceUrl is static and the email-tile test replaces it with a dead port, so it has to
        // be set again before every test.
        MpayConstants.serviceUrl = server.url();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        R.init(host);
    }

    /** Logs a URS account in as the user type's current account. */
    private void login(String urs, String password) throws Exception {
        // The callback sets a one-element array because the anonymous class can only capture
        // effectively final locals, and await polls that flag; the error callback raises
        // AssertionError instead of setting it.
        final boolean[] done = {false};
        new LoginTask(host, GAME, USER, urs, password, false, new BaseAuthTask.AuthTaskCallback() {
            public void onSuccess(String deviceId, LoginResponse response) { done[0] = true; }
            public void onError(QueryCallback.ErrorType type, String message) { throw new AssertionError(message); }
        }).execute();
        await(() -> done[0]);
    }

    private Activity open(String key, Bundle extras) {
        // setup() takes the screen through create, start and resume, so its views exist when open
        // returns.
        return Robolectric.buildActivity(MpayActivity.class, MpayActivity.getLaunchIntent(host, key, extras)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void rechargeResultShowsOutcomeAndBalanceAndContinuesOrReturns() throws Exception {
        login("player@mail.example", "secret123");
        // Turning statistics on in the game's preferences makes the screen's button taps get
        // logged to the EventTracker file, which is read at the end of the test.
        host.getSharedPreferences("netease_mpay__" + GAME, 0).edit().putString("config", "{\"statisticsEnabled\":true,\"statisticsId\":\"s1\"}").commit();
        // codes and tips are paired by index: for example i = 1 sends code 2 under key "2" and
        // expects the unknown-result tip, and i = 2 sends 7 and expects the failed tip.
        int[] codes = {0, 2, 7};
        int[] tips = {R.string.netease_mpay__prepay_result_sucess, R.string.netease_mpay__prepay_result_unkonw, R.string.netease_mpay__prepay_result_failed};
        for (int i = 0; i < codes.length; i++) {
            Bundle b = new Bundle();
            b.putString("1", GAME);
            b.putString("user_type", USER);
            b.putInt("2", codes[i]);
            final Activity a = open("recharge_result", b);
            // The balance arrives from the server after the screen opens, so the test waits for
            // non-empty text before asserting.
            await(() -> text(a, R.id.netease_mpay__account_balance).length() > 0);
            assertEquals(host.getString(tips[i]), text(a, R.id.netease_mpay__recharge_result_tip));
            assertEquals("120 points", text(a, R.id.netease_mpay__account_balance));
            assertEquals("pl***@mail.example", text(a, R.id.netease_mpay__account_urs));
            // Only the success case taps continue, which finishes with 100 and returns the balance
            // "120" under key "2". The unknown and failed cases tap return, which finishes with
            // 101.
            a.findViewById(i == 0 ? R.id.netease_mpay__prepay_result_continue : R.id.netease_mpay__prepay_result_return).performClick();
            assertTrue(a.isFinishing());
            assertEquals(i == 0 ? 100 : 101, shadowOf(a).getResultCode());
            if (i == 0) {
                assertEquals("120", shadowOf(a).getResultIntent().getStringExtra("2"));
            }
        }
        String log = new String(Files.readAllBytes(new File(host.getFilesDir(), EventTracker.FILE).toPath()));
        // The whole log is the assertion message, so a failure shows every event pair that was
        // written.
        assertTrue(log, log.contains("cz_success\tcz_jxcz") && log.contains("cz_weizhi\tcz_fhyx") && log.contains("cz_fail\tcz_fhyx"));
    }

    @Test
    public void rechargeResultWithoutAnAccountSurvivesARotation() {
        Bundle b = new Bundle();
        b.putString("1", GAME);
        b.putString("user_type", USER);
        b.putInt("2", 0);
        // No login happens first, so the store holds no account when the screen opens.
        ActivityController<MpayActivity> screen = Robolectric.buildActivity(MpayActivity.class, MpayActivity.getLaunchIntent(host, "recharge_result", b)).setup();
        // The landscape qualifier and the configurationChange call give the screen a rotated
        // configuration; the screen must handle it and still show no account name view.
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertEquals(null, screen.get().findViewById(R.id.netease_mpay__account_urs));
    }

    @Test
    public void securityCentreShowsTheStatusesAndTilesOpenTheirPages() throws Exception {
        login("player@mail.example", "secret123");
        Bundle b = new Bundle();
        // This screen reads "game_id", while the recharge screen reads "1": each screen key has
        // its own extra names.
        b.putString("game_id", GAME);
        b.putString("user_type", USER);
        final Activity a = open("login_center", b);
        final GridView grid = a.findViewById(R.id.netease_mpay__login_center_list);
        // A tile's statusRes stays -1 until the status query answers, so this waits for the first
        // tile's reply before reading any cell.
        await(() -> ((LoginCenterFragment.ToolItem) grid.getAdapter().getItem(0)).statusRes != -1);
        String[] statuses = new String[4];
        for (int i = 0; i < 4; i++) {
            // Each cell is built fresh with a null convertView, and a hidden status counts as an
            // empty string in the array.
            View cell = grid.getAdapter().getView(i, null, grid);
            TextView status = cell.findViewById(R.id.netease_mpay__login_tool_status);
            statuses[i] = status.getVisibility() == View.VISIBLE ? status.getText().toString() : "";
            // Tile 1 is the email tile; clicking its cell should start the web page for result.
            if (i == 1) {
                cell.performClick();
            }
        }
        assertEquals("[Set, Bound, Check failed, ]", java.util.Arrays.toString(statuses));
        ShadowActivity.IntentForResult web = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, web.requestCode);
        assertEquals("web_link", web.intent.getStringExtra(MpayActivity.EXTRA_KEY));
        Activity page = Robolectric.buildActivity(MpayActivity.class, web.intent).setup().get();
        // The page loads in a WebView that is its content view, and the URL is built from
        // serviceUrl, the email page path and the game id.
        assertTrue(shadowOf((WebView) shadowOf(page).getContentView()).getLastLoadedUrl().startsWith(server.url() + "/web/online_secu_email_set?game_id=g1"));

        // The login has expired on the server: the centre closes with result 3.
        AccountManager store = new AccountManager(host, GAME);
        PayInfo account = store.accountStore().findByUser(USER);
        // Overwriting the saved token with "expired" makes the server reject the account when the
        // centre checks it.
        account.token = "expired";
        store.accountStore().save(account, USER, true);
        final Activity expired = open("login_center", b);
        await(expired::isFinishing);
        assertEquals(3, shadowOf(expired).getResultCode());
    }

    @Test
    public void securityCentreEmailTileOpensTheEmailPageBeforeTheStatusArrives() throws Exception {
        login("player@mail.example", "secret123");
        // Binding to port 0 takes a free port and closing it again leaves nothing listening, so
        // every status query fails to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        MpayConstants.serviceUrl = "http://127.0.0.1:" + closed.getLocalPort();
        Bundle b = new Bundle();
        b.putString("game_id", GAME);
        b.putString("user_type", USER);
        Activity a = open("login_center", b);
        GridView grid = a.findViewById(R.id.netease_mpay__login_center_list);
        grid.getAdapter().getView(1, null, grid).performClick();
        Activity page = Robolectric.buildActivity(MpayActivity.class, shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
        // The page URL still starts with the unreachable serviceUrl, which shows the email tile
        // builds its link without waiting for a status reply.
        assertTrue(shadowOf((WebView) shadowOf(page).getContentView()).getLastLoadedUrl().startsWith(MpayConstants.serviceUrl + "/web/online_secu_email_set?"));
    }

    /** The game opens the guest bind page for a new guest; the callback records what reaches it. */
    private Activity openGuestBind(final User[] bound) throws Exception {
        final boolean[] done = {false};
        new GuestLoginTask(host, GAME, USER, new BaseAuthTask.AuthTaskCallback() {
            public void onSuccess(String name, LoginResponse response) { done[0] = true; }
            public void onError(QueryCallback.ErrorType type, String message) { throw new AssertionError(message); }
        }).start();
        await(() -> done[0]);
        // launchGuestBind starts the bind screen from the host, and the test builds that screen
        // from the host's next started intent.
        ContextHolder.getInstance().launchGuestBind(host, GAME, null, USER, 1, new AuthenticationCallback() {
            public void onLoginSuccess(User user) { }
            public void onDialogFinish() { }
            public void onLogout(String uid) { }
            public void onGuestBindSuccess(User user) { bound[0] = user; }
        }, 5);
        return Robolectric.buildActivity(MpayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void guestBindsToUrsAndAWrongPasswordKeepsTheGuest() throws Exception {
        User[] bound = {null};
        final Activity a = openGuestBind(bound);
        AccountManager store = new AccountManager(host, GAME);
        final PayInfo guest = store.accountStore().findByUser(USER);
        // Type 2 is how a guest account is stored; after a successful bind the same user slot
        // holds type 1.
        assertEquals(2, guest.type);
        final EditText urs = a.findViewById(R.id.netease_mpay__login_urs), password = a.findViewById(R.id.netease_mpay__login_password);
        urs.setText("player@mail.example");
        password.setText("guess");
        a.findViewById(R.id.netease_mpay__login_bind).performClick();
        // A rejected password is cleared from its field, which is the signal to check that the
        // guest is still the current account.
        await(() -> password.getText().length() == 0);
        assertEquals(guest.uid, store.accountStore().findByUser(USER).uid);

        password.setText("secret123");
        a.findViewById(R.id.netease_mpay__login_bind).performClick();
        await(a::isFinishing);
        // A successful bind finishes the screen with result 0, and the callback's User carries the
        // URS name plus the guest's uid as bindUid.
        assertEquals(0, shadowOf(a).getResultCode());
        assertEquals("player@mail.example", bound[0].username);
        assertEquals(guest.uid, bound[0].bindUid);
        PayInfo now = store.accountStore().findByUser(USER);
        assertEquals(1, now.type);
        // After the bind, looking up the old guest uid in the store finds nothing.
        assertEquals(null, store.accountStore().find(guest.uid));
    }

    @Test
    public void forgetPasswordOpensTheWebPageWithItsUrl() throws Exception {
        Activity a = openGuestBind(new User[1]);
        ViewGroup links = a.findViewById(R.id.netease_mpay__bottom_buttons);
        // The first child in the bottom button row is the forget-password link, checked here by
        // its label.
        assertEquals(host.getString(R.string.netease_mpay__login_account_forget_pw), ((TextView) links.getChildAt(0)).getText().toString());
        links.getChildAt(0).performClick();
        ShadowActivity.IntentForResult web = shadowOf(a).getNextStartedActivityForResult();
        Activity page = Robolectric.buildActivity(MpayActivity.class, web.intent).setup().get();
        assertEquals("https://accounts.example/reg/reg_mob2_retake_pw.jsp", shadowOf((WebView) shadowOf(page).getContentView()).getLastLoadedUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // Pressing back on the web page finishes it with result 2.
        assertEquals(2, shadowOf(page).getResultCode());
    }
}
