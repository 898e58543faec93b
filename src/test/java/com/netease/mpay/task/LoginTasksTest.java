/*
 * Runs each login task directly from a bare FragmentActivity against the local LoginServer. It
 * checks both what the task reports and what it stores. One Outcome implements all three callback
 * interfaces, so any task can report into it, and its await polls the main looper until a callback
 * sets done. setUp points MpayConstants.serviceUrl at the server and calls R.init on the new
 * activity before any task starts. current() reads the account stored for user "0" of game "g1".
 */
package com.netease.mpay.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.netease.mpay.MpayConstants;
import com.netease.mpay.server.data.DialogInfo;
import com.netease.mpay.ScreenDriver;
import com.netease.mpay.server.response.ActionList;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.server.response.urslogin.RelatedMobilesResponse;
import com.netease.mpay.storage.AccountManager;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.widget.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import standin.LoginServer;

/** The login tasks as the screens start them, from a plain host, against the stand-in login server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTasksTest {
    private static final String GAME = "g1", USER = "0";
    /**
     * The server links this account and this mobile, so a related-mobile query for URS returns
     * exactly MOBILE.
     */
    private static final String URS = "player@mail.example", MOBILE = "13800001111";
    private static LoginServer server;
    private FragmentActivity activity;

    /** Records whatever a task reports. */
    static class Outcome implements BaseAuthTask.AuthTaskCallback, QueryCallback, SendSmsTask.Callback {
        /**
         * Set by every callback, success or failure. This is the only condition await waits on.
         */
        boolean done;
        Object value;
        QueryCallback.ErrorType type;
        String error;
        DialogInfo dialog;

        /**
         * Success callbacks put their result in value. Failures fill type and error, and the SMS
         * failure also keeps its DialogInfo.
         */
        public void onSuccess(String name, LoginResponse response) { onComplete(response); }
        public void onError(QueryCallback.ErrorType type, String message) { onFailure(type, message); }
        public void onComplete(Object result) { value = result; done = true; }
        public void onFailure(QueryCallback.ErrorType type, String message) { this.type = type; error = message; done = true; }
        public void onSuccess() { done = true; }
        public void onFailure(String message, DialogInfo info) { error = message; dialog = info; done = true; }

        Outcome await() {
            ScreenDriver.await(() -> done);
            return this;
        }

        /**
         * Checks that no error was reported before casting, so a failed task fails here rather
         * than with a null or ClassCastException.
         */
        LoginResponse login() {
            assertNull(error);
            return (LoginResponse) value;
        }
    }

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
        MpayConstants.serviceUrl = server.url();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Resource ids are looked up by name at run time, so R must be initialised before a task
        // reads R.string.
        R.init(activity);
    }

    private PayInfo current() {
        // Builds a new AccountManager on each call, so every read returns what is currently
        // stored.
        return new AccountManager(activity, GAME).accountStore().findByUser(USER);
    }

    @Test
    public void smsLoginWithTheCodeSendSmsHadSent() throws Exception {
        Outcome sent = new Outcome();
        // The request pairs the mobile with the account, and the server records the code it sends
        // for that mobile.
        new SendSmsTask(activity, GAME, USER, new SendSmsTask.Request(MOBILE, URS), true, sent).start();
        assertNull(sent.await().error);
        String code = server.lastSmsCode(MOBILE);
        assertNotNull(code);

        Outcome wrong = new Outcome();
        // Prefixing "x" guarantees the submitted code differs from the real one. The server
        // rejects it with that exact message.
        new SmsLoginTask(activity, GAME, USER, MOBILE, "x" + code, URS, true, wrong).start();
        assertEquals("Wrong or expired code.", wrong.await().error);

        Outcome ok = new Outcome();
        new SmsLoginTask(activity, GAME, USER, MOBILE, code, URS, true, ok).start();
        assertEquals(URS, ok.await().login().account);
        // A successful SMS login also saves the account, so the stored uid equals the one
        // returned.
        assertEquals(ok.login().uid, current().uid);
    }

    @Test
    public void silentLoginWithSavedTokenAndNotWithAnother() throws Exception {
        Outcome guest = new Outcome();
        // The guest login stores an account whose token the silent login then presents.
        new GuestLoginTask(activity, GAME, USER, guest).start();
        guest.await();
        PayInfo saved = current();
        Outcome silent = new Outcome();
        new SilentLoginTask(activity, GAME, USER, saved, true, silent).execute();
        assertEquals(saved.uid, silent.await().login().uid);
        // After a silent login, the stored token is replaced by the one the server returned.
        assertEquals(silent.login().token, current().token);

        // Changing the token on the saved object makes the server refuse it, which is reported as
        // ERR_LOGOUT.
        saved.token = "forged";
        Outcome refused = new Outcome();
        new SilentLoginTask(activity, GAME, USER, saved, true, refused).execute();
        assertEquals(QueryCallback.ErrorType.ERR_LOGOUT, refused.await().type);
    }

    @Test
    public void relatedMobileQuery() throws Exception {
        Outcome one = new Outcome(), none = new Outcome();
        new UrsAccountQuery(activity, GAME, USER, URS, one).start();
        // Both queries start before either one is awaited, so they run at the same time. Each
        // Outcome keeps its own answer.
        new UrsAccountQuery(activity, GAME, USER, "solo@mail.example", none).start();
        RelatedMobilesResponse related = (RelatedMobilesResponse) one.await().value;
        assertEquals(1, related.mobiles.size());
        assertEquals(MOBILE, related.mobiles.get(0).mobile);
        assertEquals(0, ((RelatedMobilesResponse) none.await().value).mobiles.size());
    }

    @Test
    public void serverDownGivesTheUserTheMessage() throws Exception {
        // Binding port 0 picks a free port. Closing the socket leaves nothing listening there, so
        // the connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        MpayConstants.serviceUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/mpay";
        Outcome down = new Outcome();
        new LoginTask(activity, GAME, USER, URS, "secret123", false, down).execute();
        // A refused connection reaches the user as the localised server error string, with type
        // ERR_NETWORK.
        assertEquals(activity.getString(R.string.netease_mpay__login_network_err_server), down.await().error);
        assertEquals(QueryCallback.ErrorType.ERR_NETWORK, down.type);
    }

    @Test
    public void builtResponseAnswersItsActionChecks() {
        LoginResponse login = new LoginResponse();
        // A fresh response has no action list.
        assertFalse(login.hasActions());
        login.actions = new ActionList();
        login.actions.add(ActionList.Action.SET_REAL_NAME);
        // SET_REAL_NAME counts as another action, not as verification.
        assertFalse(login.needsVerification());
        assertTrue(login.needsOtherAction());
    }

    @Test
    public void loginKeepsItsActionsThroughJson() {
        LoginResponse login = new LoginResponse();
        login.actions = new ActionList();
        // VERIFY_SMS carries the mobile as its value. The JSON round trip must keep both entries
        // and that value.
        login.actions.add(ActionList.Action.VERIFY_SMS, MOBILE);
        login.actions.add(ActionList.Action.SET_PASSWORD);
        ActionList back = LoginResponse.fromJson(login.toJson()).actions;
        assertEquals(2, back.size());
        assertEquals(MOBILE, back.getValue(ActionList.Action.VERIFY_SMS));
        assertTrue(back.needSetPassword());
    }
}
