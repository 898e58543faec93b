/*
 * Drives the SDK without a device by pumping the main looper. next follows each startActivity by
 * polling Robolectric's shadow for the started intent and building that activity, so the flow
 * moves from screen to screen as the SDK decides. Static state links the test to the SDK:
 * SdkConfig.url, the SessionState fields and the default EventBus.
 */
package com.netease.epay.sdk.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.event.ResultEvent;

import de.greenrobot.event.EventBus;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.WalletServer;

/**
 * The game's part of the wallet SDK: points SdkConfig.url at the stand-in wallet server, sets
 * the session, opens the wallet home and asks for the balance from a host Activity, and prints
 * what the screen shows and what the host receives. Screenshot: target/epay-wallet-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletLauncher {

    public static class Host {
        /**
         * EventBus calls the public onEvent methods of registered objects whose parameter type
         * matches the posted event.
         */
        public void onEvent(ResultEvent event) {
            System.out.println("host receives: action=" + event.action + " code=" + event.errorCode
                    + " message=" + event.message + " " + event.errorMessage);
        }
    }

    static Activity next(Activity from) throws InterruptedException {
        // Runs queued main-thread work and sleeps 5 ms, for up to 2000 rounds (about ten seconds
        // plus run time), so the SDK's background replies can start the next activity.
        for (int i = 0; i < 2000 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent names the class to launch; a class that cannot be loaded becomes an
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        WalletServer server = new WalletServer();
        WalletServer.Wallet wallet = server.wallet("session-1");
        wallet.balance = new java.math.BigDecimal("88.50");
        wallet.addCard("card-1", "招商银行", "CMB", "DEBIT", "6789");
        wallet.addHongbao(false, "新人红包", "5.00", "2027-12-31");

        SdkConfig.url = server.url();
        SessionState.realName = "player-1";
        // Same string as the server.wallet key above.
        SessionState.bankCode = "session-1";
        EventBus.getDefault().register(new Host());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        new EpayHelper().manageAccountDetail(game);
        // Two hops: the game starts one activity, which in turn starts the home.
        Activity home = next(next(game));
        System.out.println("screen: " + home.getClass().getSimpleName()
                + " | " + ((TextView) home.findViewById(R.id.tv_titlebar_title)).getText()
                + " | balance " + ((TextView) home.findViewById(R.id.tvBalanceAmount)).getText()
                + " | cards " + ((TextView) home.findViewById(R.id.tvCardsCount)).getText()
                + " | red packets " + ((TextView) home.findViewById(R.id.tvRedPapersCount)).getText());
        View root = home.findViewById(android.R.id.content);
        // Exact 540 x 960 specs and a layout pass give the views a size before they are drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 540, 960);
        Bitmap shot = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory must exist, or opening the stream fails and the test fails with it.
        try (FileOutputStream out = new FileOutputStream("target/epay-wallet-home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        new EpayHelper().getBalance(game);
        // About two seconds of looper turns, so the balance reply can reach Host and be printed.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        server.stop();
    }
}
