/*
 * Runs MainActivity under Robolectric with native graphics after posting a battery state. It then
 * renders the decor view, plus any splash dialog that is showing, into one bitmap and writes that
 * bitmap as a PNG. texts walks a view tree depth first and joins the text of every TextView, which
 * is printed as what the splash shows.
 */
package com.netease.messiah;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the game under Robolectric, doing the host's part only: the device's battery state, then
 * MainActivity through its lifecycle. Prints what the screen shows and writes it to
 * target/messiah-main.png; the engine stand-in prints each call that reaches it. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityLauncher {
    @Test
    public void start() throws Exception {
        // Sent as a sticky broadcast before setup, so a battery receiver the activity registers
        // gets 80 of 100, discharging, at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();

        View screen = game.get().getWindow().getDecorView();
        Dialog splash = ShadowDialog.getLatestDialog();
        // The bitmap takes the decor view's laid-out size, and the splash is drawn onto the same
        // canvas over the game's view.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);
        System.out.println("screen " + screen.getWidth() + "x" + screen.getHeight() + ": the game's surface");
        if (splash != null && splash.isShowing()) {
            splash.getWindow().getDecorView().draw(canvas);
            System.out.println("over it, the engine splash: " + texts(splash.getWindow().getDecorView()));
        }
        File png = new File("target/messiah-main.png");
        // try-with-resources closes the file even if compression throws; PNG ignores the quality
        // value of 100.
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        game.pause().stop().destroy();
    }

    private static String texts(View view) {
        // A TextView ends the walk with its quoted text. Any other view recurses into its children
        // if it is a ViewGroup, and otherwise yields an empty string.
        if (view instanceof TextView) {
            return "\"" + ((TextView) view).getText() + "\" ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
