/*
 * Drives the mobile login flow end to end under Robolectric. Each test opens the flow from a plain
 * FragmentActivity, builds the MpayActivity that activity was asked to start, then types into
 * fields and clicks buttons. It waits for the page or login that the local LoginServer's answers
 * lead to. The server URL is written into MpayConstants.serviceUrl before each launch. The
 * callback writes into the user and finished fields, which later assertions read. page() idles the
 * main looper before it reads the controller's current fragment, so pending fragment work is
 * applied first.
 */
package com.netease.mpay;

import static com.netease.mpay.ScreenDriver.await;
import static com.netease.mpay.ScreenDriver.awaitNext;
import static com.netease.mpay.ScreenDriver.next;
import static com.netease.mpay.ScreenDriver.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.mpay.server.response.ActionList;
import com.netease.mpay.ui.fragment.EnterMobileFragment;
import com.netease.mpay.ui.fragment.MobileLoginFragment;
import com.netease.mpay.ui.fragment.MobileRegisterFragment;
import com.netease.mpay.ui.fragment.RelatedLoginFragment;
import com.netease.mpay.ui.fragment.SetPasswordFragment;
import com.netease.mpay.widget.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;


import standin.LoginServer;

/** The mobile login flow opened by "mobile_login" from a game's activity, against the stand-in login server. */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginFlowTest {
    /**
     * Started once for the whole class, so every test shares its state, such as the last SMS code
     * per number. Tests tell numbers apart only by what this server answers: for example,
     * 13600004444 leads to the login page and 13500005555 to the register page.
     */
    private static LoginServer server;
    /**
     * The MpayActivity built by the most recent open(). A second open() in the same test replaces
     * it.
     */
    private MpayActivity screen;
    /**
     * Set only by onLoginSuccess and null until then. awaitLogin polls it, so a test that logs in
     * twice must clear it in between.
     */
    private User user;
    /**
     * Counts onDialogFinish calls for one test. The count keeps growing across several open()
     * calls inside that test.
     */
    private int finished;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LoginServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private void open() {
        // Passing null makes the flow start at the mobile entry page with default params.
        open(null);
    }

    /** Opens the flow with params (from the game's activity), or at the mobile entry when null. */
    private void open(LoginFlowType params) {
        // Must be set before the launch, because the tasks the flow starts send their requests to
        // this URL.
        MpayConstants.serviceUrl = server.url();
        // A bare FragmentActivity stands for the game. Its shadow records the
        // startActivityForResult made by the controller, and next(game) turns that into the
        // screen.
        FragmentActivity game = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuthenticationCallback callback = new AuthenticationCallback() {
            public void onLoginSuccess(User u) { user = u; }
            public void onDialogFinish() { finished++; }
            public void onLogout(String uid) { }
            public void onGuestBindSuccess(User u) { }
        };
        if (null == params) {
            // Game "g1" and user "0" here are what later assertions rely on, such as the
            // game_id=g1 in the account page URL.
            params = new LoginFlowType.EnterMobileParams("g1", "0", new MpayConfig(), null, null, null);
        }
        // The callback is attached after params exist, so params supplied by the caller also
        // report into this test's fields.
        params.callback = callback;
        MobileLoginController.launchMobileLogin(game, new MpayConfig(), params, false, false, 4);
        // next builds the started MpayActivity and stores the request code in its intent under
        // "test_request", which returnResult later reads.
        screen = next(game);
    }

    private LoginFragment page() {
        // Without idling, queued fragment transactions may not have run yet, and currentFragment
        // could still be the previous page.
        ShadowLooper.idleMainLooper();
        // The cast assumes the screen's delegate is a MobileLoginController, which holds for every
        // screen opened by open().
        return ((MobileLoginController) screen.delegate).currentFragment;
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    /** Types the mobile on the first page and waits for the page the server's check leads to. */
    private void enterMobile(String mobile, final Class<?> next) throws Exception {
        type(R.id.netease_mpay__login_mobile, mobile);
        click(R.id.netease_mpay__login_login);
        // await idles the main looper repeatedly until the current page is an instance of next. It
        // fails with "timed out" after 10 seconds.
        await(() -> next.isInstance(page()));
    }

    /** Types the code the server sent to mobile and submits it. */
    private void enterCode(final String mobile) throws Exception {
        // The code is sent by a task after the page opens, so the test first polls until the
        // server has recorded a code for this number.
        await(() -> null != server.lastSmsCode(mobile));
        type(R.id.netease_mpay__login_captcha, server.lastSmsCode(mobile));
        click(R.id.netease_mpay__login_login);
    }

    private void awaitLogin(String uidOf) throws Exception {
        await(() -> null != user);
        assertEquals(uidOf, user.username);
        assertNotNull(user.token);
        // A successful login also closes the screen, so a login that leaves the screen open fails
        // here.
        assertTrue(screen.isFinishing());
    }

    /** The security guide dialog when it is showing. */
    private AlertDialog guide() {
        // The latest dialog may be a different one. It counts as the guide only if it is showing
        // and its positive button reads the "set" string. Otherwise null is returned, so await
        // keeps polling.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        boolean shown = null != d && d.isShowing() && null != d.getButton(DialogInterface.BUTTON_POSITIVE)
                && screen.getString(R.string.netease_mpay__login_do_set).contentEquals(d.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        return shown ? d : null;
    }

    @Test
    public void registeredNumberLogsInWithTheSmsCode() throws Exception {
        open();
        enterMobile("13600004444", MobileLoginFragment.class);
        enterCode("13600004444");
        awaitLogin("13600004444");
        assertEquals(7, user.type);
    }

    @Test
    public void newNumberRegistersThenLogsIn() throws Exception {
        open();
        enterMobile("13500005555", MobileRegisterFragment.class);
        type(R.id.netease_mpay__login_password, "newpass1");
        enterCode("13500005555");
        awaitLogin("13500005555");
    }

    @Test
    public void relatedAccountIsOfferedAndLogsIn() throws Exception {
        open();
        enterMobile("13800001111", MobileLoginFragment.class);
        enterCode("13800001111");
        // This number is linked to a mail account, so after the code the flow shows
        // RelatedLoginFragment with that account already chosen.
        await(() -> page() instanceof RelatedLoginFragment);
        assertEquals("player@mail.example", ((TextView) screen.findViewById(R.id.netease_mpay__login_chosen_username)).getText().toString());
        click(R.id.netease_mpay__login_select_item);
        awaitLogin("player@mail.example");
        assertEquals(1, user.type);
    }

    @Test
    public void loginThatMustSetAPasswordGoesThroughSetPassword() throws Exception {
        open();
        enterMobile("13900002222", MobileLoginFragment.class);
        enterCode("13900002222");
        await(() -> page() instanceof SetPasswordFragment);
        // This first password is refused with a dialog. The same page stays open, so the second
        // password typed below is submitted from it.
        type(R.id.netease_mpay__login_password, "abc");
        click(R.id.netease_mpay__login_login);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        type(R.id.netease_mpay__login_password, "phone222");
        click(R.id.netease_mpay__login_login);
        awaitLogin("13900002222");
    }

    @Test
    public void securityGuideSetUpOpensTheAccountPageAndTheLoginFinishesWhenItCloses() throws Exception {
        open();
        enterMobile("13700003333", MobileLoginFragment.class);
        enterCode("13700003333");
        await(() -> guide() != null);
        guide().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Tapping set-up makes the screen start another MpayActivity. awaitNext waits for that
        // start, since a task may run before it.
        MpayActivity page = awaitNext(screen);
        assertEquals("web_link", page.getIntent().getStringExtra(MpayActivity.EXTRA_KEY));
        // Takes the web page's view as the first child of the content frame.
        WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(server.url() + "/web/online_account_index?game_id=g1"));
        // Pressing back closes the account page. returnResult then waits for it to finish and
        // passes its result code and intent to screen, which completes the login.
        page.onBackPressed();
        returnResult(page, screen);
        awaitLogin("13700003333");
    }

    @Test
    public void securityGuideLaterFinishesTheLogin() throws Exception {
        open();
        enterMobile("13700003333", MobileLoginFragment.class);
        enterCode("13700003333");
        await(() -> guide() != null);
        guide().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitLogin("13700003333");
    }

    @Test
    public void backFromEachPage() throws Exception {
        open();
        enterMobile("13600004444", MobileLoginFragment.class);
        // From the login, register and related pages, back returns to the entry page. Back on the
        // entry page closes the screen with result code 2 and a single onDialogFinish call.
        screen.onBackPressed();
        assertTrue(page() instanceof EnterMobileFragment);
        enterMobile("13500007777", MobileRegisterFragment.class);
        screen.onBackPressed();
        assertTrue(page() instanceof EnterMobileFragment);
        enterMobile("13800001111", MobileLoginFragment.class);
        enterCode("13800001111");
        await(() -> page() instanceof RelatedLoginFragment);
        screen.onBackPressed();
        assertTrue(page() instanceof EnterMobileFragment);
        screen.onBackPressed();
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals(1, finished);

        // From SetPasswordFragment, back does not return to the entry page. It closes the screen
        // directly with the same result code.
        open();
        enterMobile("13900002222", MobileLoginFragment.class);
        enterCode("13900002222");
        await(() -> page() instanceof SetPasswordFragment);
        screen.onBackPressed();
        assertEquals(2, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closingAnOptionalPasswordStepFinishesTheLoginOnce() throws Exception {
        open();
        // Registers a new number first, only to get a uid for the second flow.
        enterMobile("13500008888", MobileRegisterFragment.class);
        type(R.id.netease_mpay__login_password, "newpass8");
        enterCode("13500008888");
        awaitLogin("13500008888");
        String uid = user.uid;
        // Cleared so that awaitLogin waits for the second login instead of passing at once on the
        // first user.
        user = null;
        ActionList actions = new ActionList();
        actions.add(ActionList.Action.SET_PASSWORD);
        // Params carrying a SET_PASSWORD action open the flow directly on SetPasswordFragment for
        // the stored uid.
        open(new LoginFlowType.SecurityGuideParams("g1", "0", new MpayConfig(), uid, actions, null));
        assertTrue(page() instanceof SetPasswordFragment);
        // Cancelling this optional step still reports the login. It does so without any
        // onDialogFinish call and leaves the result code at 0.
        click(R.id.netease_mpay__login_cancel_login);
        awaitLogin("13500008888");
        assertEquals(0, finished);
        assertEquals(0, shadowOf(screen).getResultCode());
    }

    @Test
    public void screenRebuiltFromSavedStateShowsItsPage() {
        open();
        // Rebuilds the screen from the same intent with an empty saved-state Bundle. The entry
        // page's mobile field must exist again afterwards.
        screen = Robolectric.buildActivity(MpayActivity.class, screen.getIntent()).setup(new Bundle()).get();
        page();
        assertNotNull(screen.findViewById(R.id.netease_mpay__login_mobile));
    }

    @Test
    public void childLoginResultIsHandledWhileTheScreenLives() throws Exception {
        open();
        // A result with request code 11, delivered directly, ends the login. Its username comes
        // from extra "0" and its token from extra "2".
        screen.onActivityResult(11, 0, new Intent().putExtra("0", "player@mail.example").putExtra("1", "100001").putExtra("2", "t1"));
        assertEquals("player@mail.example", user.username);
        assertEquals("t1", user.token);
        assertTrue(screen.isFinishing());
    }
}
