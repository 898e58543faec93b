/*
 * Exercises the login home and the screens it opens, driven through ScreenDriver, against a
 * LoginServer started once per class. game.openHome launches the home through ContextHolder.
 * clickTile taps a channel tile by its id string, and next or awaitNext returns the screen that a
 * tap starts. returnResult hands a child's result back to its parent, so a login moves back up the
 * chain, for example password to URS to home. game.user and game.received record what the
 * AuthenticationCallback got. Some tests first fill the AccountManager store through
 * GuestLoginTask and LoginTask so the home has saved accounts to show.
 */
package com.netease.mpay;

import static com.netease.mpay.ScreenDriver.await;
import static com.netease.mpay.ScreenDriver.awaitNext;
import static com.netease.mpay.ScreenDriver.click;
import static com.netease.mpay.ScreenDriver.clickTile;
import static com.netease.mpay.ScreenDriver.next;
import static com.netease.mpay.ScreenDriver.returnResult;
import static com.netease.mpay.ScreenDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.mpay.storage.AccountManager;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.task.GuestLoginTask;
import com.netease.mpay.task.LoginTask;
import com.netease.tx.R;
import com.tencent.tauth.Tencent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.LoginServer;

/** The login home and its child screens, opened from the game through ContextHolder, against the stand-in login server. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    private static LoginServer server;
    private ScreenDriver game;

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
        // A new ScreenDriver per test keeps one test's callback records and user out of the next
        // test.
        MpayConstants.serviceUrl = server.url();
        game = new ScreenDriver();
    }

    /**
     * Used inside await as a poll condition as well as for direct checks of the newest alert
     * dialog.
     */
    private static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The home's URS tile, then the account name; returns the screen the name leads to. */
    private MpayActivity ursScreenFor(MpayActivity home, String name) {
        // Tile "102" opens the URS screen; the name typed there decides which screen follows.
        clickTile(home, "102");
        MpayActivity urs = next(home);
        type(urs, R.id.netease_mpay__login_urs, name);
        click(urs, R.id.netease_mpay__login_login);
        return urs;
    }

    @Test
    public void ursPasswordLoginFromTheHome() {
        MpayActivity home = game.openHome();
        MpayActivity urs = ursScreenFor(home, "solo");
        // A name without a mail domain is refused with an alert, and no child screen is started.
        assertTrue(alertMessage().contains("whole Mail account"));
        assertNull(shadowOf(urs).peekNextStartedActivityForResult());

        type(urs, R.id.netease_mpay__login_urs, "solo@mail.example");
        click(urs, R.id.netease_mpay__login_login);
        MpayActivity password = awaitNext(urs);
        assertEquals("Account: solo@mail.example", ((TextView) password.findViewById(R.id.netease_mpay__urs_info)).getText().toString());
        type(password, R.id.netease_mpay__login_password, "guess");
        click(password, R.id.netease_mpay__login_login);
        // A wrong password only raises an alert, and the password screen stays open for another
        // try.
        await(() -> "Wrong password.".equals(alertMessage()));
        assertFalse(password.isFinishing());

        type(password, R.id.netease_mpay__login_password, "pass456");
        click(password, R.id.netease_mpay__login_login);
        // The login result is handed up the chain, password screen to URS screen to home, before
        // the game's callback sees uid 100002 with type 1.
        returnResult(password, urs);
        returnResult(urs, home);
        assertEquals("100002", game.user.uid);
        assertEquals(1, game.user.type);
        assertNotNull(game.user.token);
        assertTrue(home.isFinishing());
    }

    @Test
    public void ursLoginBySmsCode() {
        MpayActivity home = game.openHome();
        MpayActivity urs = ursScreenFor(home, "player@mail.example");
        MpayActivity sms = awaitNext(urs);
        click(sms, R.id.netease_mpay__sms_login_tab_view);
        assertEquals(View.VISIBLE, sms.findViewById(R.id.netease_mpay__sms_login_container).getVisibility());
        for (int i = 1; i <= 3; i++) {
            click(sms, R.id.netease_mpay__login_get_sms);
            // The loop index is copied into an effectively final local so the lambda can compare
            // it with the toast count: 1, 2, then 3.
            int sent = i;
            await(() -> ShadowToast.shownToastCount() == sent);
        }
        assertEquals("The code has been sent", ShadowToast.getTextOfLatestToast());
        // past the server's daily quota, it has the user send the code by SMS: confirm hands it to the SMS app
        click(sms, R.id.netease_mpay__login_get_sms);
        // The fourth request goes past the server's quota, and the test waits for the dialog that
        // offers to send the code by SMS.
        await(() -> null != ShadowDialog.getLatestDialog().findViewById(R.id.netease_mpay__alert_positive));
        ShadowDialog.getLatestDialog().findViewById(R.id.netease_mpay__alert_positive).performClick();
        Intent upload = shadowOf(sms).getNextStartedActivity();
        assertEquals("smsto:10690000123", upload.getDataString());
        String code = server.lastSmsCode("13800001111");
        // The message body must be exactly the code the server last generated for this phone
        // number.
        assertEquals(code, upload.getStringExtra("sms_body"));
        type(sms, R.id.netease_mpay__login_sms, code);
        click(sms, R.id.netease_mpay__sms_login);
        returnResult(sms, urs);
        returnResult(urs, home);
        assertEquals("100001", game.user.uid);
        // kept as a mail account, the type the game got
        assertEquals(1, new AccountManager(home, "g1").accountStore().findByUser("0").type);
    }

    /** Logs accounts in at the server as the game did before: they are the saved accounts. */
    private void saveAccounts(boolean withUrs) {
        // With a null callback, completion is detected by polling the store until an account
        // appears for user "0".
        GuestLoginTask guest = new GuestLoginTask(game.game, "g1", "0", null);
        guest.start();
        await(() -> null != new AccountManager(game.game, "g1").accountStore().findByUser("0"));
        if (withUrs) {
            // The URS login replaces the guest as the current account, and the wait on uid 100002
            // shows it is done. Both accounts stay in the saved list.
            new LoginTask(game.game, "g1", "0", "solo@mail.example", "pass456", false, null).execute();
            await(() -> "100002".equals(new AccountManager(game.game, "g1").accountStore().findByUser("0").uid));
        }
    }

    @Test
    public void chooseASavedAccountAndLogInSilently() {
        saveAccounts(true);
        MpayActivity home = game.openHome();
        TextView chosen = home.findViewById(R.id.netease_mpay__login_chosen_username);
        // The chosen account is the current URS login, shown masked as so***@mail.example.
        assertEquals("so***@mail.example", chosen.getText().toString());

        click(home, R.id.netease_mpay__login_popup_list);
        ListView list = (ListView) ((LoginDelegate) home.delegate).userListPopup.getContentView().findViewById(R.id.netease_mpay__login_list);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 holds the guest; its token is kept to show that the silent login gets a new one.
        PayInfo guest = (PayInfo) list.getAdapter().getItem(1);
        String savedToken = guest.token;
        list.performItemClick(null, 1, 0);
        assertEquals(guest.getDisplayName(), chosen.getText().toString());

        click(home, R.id.netease_mpay__login_login);
        await(home::isFinishing);
        assertEquals(guest.uid, game.user.uid);
        assertEquals(2, game.user.type);
        assertFalse(savedToken.equals(game.user.token));
    }

    @Test
    public void deleteASavedAccount() {
        saveAccounts(false);
        MpayActivity home = game.openHome();
        click(home, R.id.netease_mpay__login_popup_list);
        ListView list = (ListView) ((LoginDelegate) home.delegate).userListPopup.getContentView().findViewById(R.id.netease_mpay__login_list);
        // The delete icon on the only saved row empties the store, the empty-logins view then
        // shows, and the guest tile "100" is offered.
        list.getAdapter().getView(0, null, list).findViewById(R.id.netease_mpay__login_delete_icon).performClick();
        assertTrue(new AccountManager(home, "g1").accountStore().getUserList().users.isEmpty());
        assertEquals(View.VISIBLE, home.findViewById(R.id.netease_mpay__login_empty_logins).getVisibility());
        assertTrue(ScreenDriver.tiles(home).contains("100"));
    }

    @Test
    public void guestLogin() {
        MpayActivity home = game.openHome();
        clickTile(home, "100");
        await(home::isFinishing);
        assertEquals(2, game.user.type);
        assertEquals(game.user.uid, new AccountManager(home, "g1").accountStore().findByUser("0").uid);
    }

    @Test
    public void qqLoginWithARetry() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // The QQ tile works only when the QQ package is installed, so the package is added before
        // the home opens.
        shadowOf(game.game.getPackageManager()).installPackage(qq);
        MpayActivity home = game.openHome();
        // Tile "108" shows more tiles, among them QQ as "105".
        clickTile(home, "108");
        // failNext makes the first QQ sign-in fail, which produces the alert whose positive button
        // retries the sign-in.
        Tencent.failNext = true;
        clickTile(home, "105");
        MpayActivity qqScreen = next(home);
        await(() -> "QQ sign-in failed".equals(alertMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnResult(qqScreen, home);
        assertNotNull(game.user.token);
        // The retry leads to exactly one callback, a success with type 10.
        assertEquals(List.of("onLoginSuccess uid=" + game.user.uid + " type=10 token=" + game.user.token), game.received);
        // kept as a QQ account, the type the home shows its icon and label by
        assertEquals(10, new AccountManager(home, "g1").accountStore().findByUser("0").type);
    }

    @Test
    public void thirdPartyChannelThroughItsStandIn() {
        MpayActivity home = game.openHome();
        clickTile(home, "108");
        assertTrue(ScreenDriver.tiles(home).contains("103"));
        // Tile "103" is reached only after "108"; its screen returns type 3, and that type is also
        // what gets saved.
        clickTile(home, "103");
        returnResult(next(home), home);
        assertEquals(3, game.user.type);
        assertEquals(3, new AccountManager(home, "g1").accountStore().findByUser("0").type);
    }

    @Test
    public void cancelFromTheHome() {
        MpayActivity home = game.openHome();
        click(home, R.id.netease_mpay__login_cancel_login);
        assertEquals(List.of("onDialogFinish"), game.received);
        assertTrue(home.isFinishing());
        // Cancelling gives the game only onDialogFinish and finishes the home with result 1.
        assertEquals(1, shadowOf(home).getResultCode());
    }
}
