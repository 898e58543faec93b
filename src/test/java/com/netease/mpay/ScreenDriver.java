package com.netease.mpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.netease.tx.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ChannelLoginPage;

/** The game's part and the user's taps on the login screens, for the login tests and LoginLauncher. */
public class ScreenDriver {
    public final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    /** What the game's callback received, one line each. */
    public final List<String> received = new ArrayList<String>();
    public User user;

    public final AuthenticationCallback callback = new AuthenticationCallback() {
        public void onLoginSuccess(User u) {
            user = u;
            received.add("onLoginSuccess uid=" + u.uid + " type=" + u.type + " token=" + u.token);
        }

        public void onDialogFinish() {
            received.add("onDialogFinish");
        }

        public void onLogout(String uid) {
            received.add("onLogout " + uid);
        }

        public void onGuestBindSuccess(User u) {
            received.add("onGuestBindSuccess " + u.uid);
        }
    };

    static {
        // the third-party channels' screens are outside services: their stand-in serves the keys
        for (String key : ChannelLoginPage.KEYS) {
            MpayActivity.DELEGATES.put(key, ChannelLoginPage.class.getName());
        }
    }

    /** The game opens the login home through the facade, as ContextHolder.launchManualLogin does. */
    public MpayActivity openHome() {
        ContextHolder.getInstance().launchManualLogin(game, "g1", new MpayConfig(), "0", callback, false, 4);
        return next(game);
    }

    /** The screen that parent has started last, built and shown. */
    public static MpayActivity next(Activity parent) {
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        MpayActivity child = Robolectric.buildActivity(MpayActivity.class, started.intent).setup().get();
        child.getIntent().putExtra("test_request", started.requestCode);
        return child;
    }

    /** Waits for child to close, then hands its result to parent. */
    public static void returnResult(MpayActivity child, MpayActivity parent) {
        await(child::isFinishing);
        parent.onActivityResult(child.getIntent().getIntExtra("test_request", -1), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Waits for parent to start a screen (a task may run first), then builds it. */
    public static MpayActivity awaitNext(Activity parent) {
        await(() -> shadowOf(parent).peekNextStartedActivityForResult() != null);
        return next(parent);
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The login home's channel tiles by id (100 guest ... 108 more). */
    public static List<String> tiles(Activity home) {
        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.netease_mpay__login_channels);
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ids.add((String) tile(grid, i).getTag());
        }
        return ids;
    }

    public static void clickTile(Activity home, String id) {
        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.netease_mpay__login_channels);
        tile(grid, tiles(home).indexOf(id)).performClick();
    }

    private static View tile(AdapterView<?> grid, int position) {
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.netease_mpay__login_channel_icon);
    }
}
