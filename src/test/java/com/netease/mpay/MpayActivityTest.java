/*
 * Checks MpayActivity as a host. The launch key is looked up in MpayActivity.DELEGATES to choose
 * the delegate class the host holds. Activity results are forwarded to that delegate, and back
 * finishes the host only when the delegate's isBackEnabled returns true. A key missing from the
 * table makes the host finish at once.
 */
package com.netease.mpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MpayActivityTest {

    /** A screen that records what the host forwards. */
    public static class Screen extends ActionBarDelegate {
        boolean backEnabled;
        /**
         * Starts at -1, so a forwarded result code of 0 can be told apart from no result at all.
         */
        int resultCode = -1;

        public Screen(FragmentActivity activity) {
            super(activity);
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

    @After
    public void restoreTable() {
        // DELEGATES is static and shared by every test, so the key added here is removed after
        // each test.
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
        // receiveResult goes through the host's onActivityResult, which must pass the code on to
        // the delegate.
        shadowOf(host).receiveResult(child, 0, new Intent());
        assertEquals(0, screen.resultCode);

        // backEnabled starts false, so this first back press is ignored and the host stays open.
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
}
