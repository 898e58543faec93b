package com.netease.mpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MpayActivityTest {

    /** A screen that reads its callback as the login home does, and records what the host forwards. */
    public static class Screen extends ActionBarDelegate {
        AuthenticationCallback callback;
        boolean backEnabled;
        int resultCode = -1;

        public Screen(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public void onPostCreate(Bundle savedInstanceState) {
            callback = (AuthenticationCallback) ContextHolder.getInstance().callbackRegistry.get(activity.getIntent().getLongExtra("0", -1));
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.resultCode = resultCode;
        }

        @Override
        public boolean isBackEnabled() {
            return backEnabled;
        }
    }

    private final String loginScreen = MpayActivity.DELEGATES.get(MpayActivity.KEY_LOGIN);

    @After
    public void restoreTable() {
        MpayActivity.DELEGATES.put(MpayActivity.KEY_LOGIN, loginScreen);
        MpayActivity.DELEGATES.remove("test_screen");
    }

    @Test
    public void hostOpensTheScreenForItsKeyAndForwardsResultAndBack() {
        MpayActivity.DELEGATES.put("test_screen", Screen.class.getName());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MpayActivity host = Robolectric.buildActivity(MpayActivity.class,
                MpayActivity.getLaunchIntent(game, "test_screen", null)).setup().get();
        Screen screen = (Screen) host.delegate;
        assertNotEquals(0, com.netease.mpay.widget.R.style.NeteaseMpay_Login_LoginTheme);

        Intent child = new Intent(host, MpayActivity.class);
        host.startActivityForResult(child, 1);
        shadowOf(host).receiveResult(child, 0, new Intent());
        assertEquals(0, screen.resultCode);

        host.onBackPressed();
        assertFalse(host.isFinishing());
        screen.backEnabled = true;
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void unknownKeyClosesTheHost() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MpayActivity host = Robolectric.buildActivity(MpayActivity.class,
                MpayActivity.getLaunchIntent(game, "no_such_screen", null)).setup().get();
        assertTrue(host.isFinishing());
    }

    @Test
    public void manualLoginHandsTheRegisteredCallbackToTheLoginHome() {
        // LoginDelegate is not built yet, so a screen that reads the callback the same way stands at its key.
        MpayActivity.DELEGATES.put(MpayActivity.KEY_LOGIN, Screen.class.getName());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AuthenticationCallback callback = new AuthenticationCallback() {
            public void onLoginSuccess(User user) {
            }

            public void onDialogFinish() {
            }

            public void onLogout(String uid) {
            }

            public void onGuestBindSuccess(User user) {
            }
        };
        ContextHolder.getInstance().launchManualLogin(game, "g1", new MpayConfig(), "u1", callback, true, 4);

        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(4, started.requestCode);
        assertEquals("g1", started.intent.getStringExtra("1"));
        assertEquals("u1", started.intent.getStringExtra("user_type"));
        assertTrue(started.intent.getBooleanExtra("7", false));
        MpayActivity host = Robolectric.buildActivity(MpayActivity.class, started.intent).setup().get();
        assertSame(callback, ((Screen) host.delegate).callback);
    }
}
