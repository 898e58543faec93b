package com.netease.mpay;

import static com.netease.mpay.ScreenDriver.await;
import static com.netease.mpay.ScreenDriver.clickTile;
import static com.netease.mpay.ScreenDriver.next;
import static com.netease.mpay.ScreenDriver.returnResult;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;

import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.LoginServer;

/**
 * The login SDK's start: a game Activity opens the login home with ContextHolder.launchManualLogin
 * and prints what its AuthenticationCallback receives, with the stand-in login server up. The
 * user's tap is on the tile -Dmpay.channel (100 guest, the default; 103 Weibo through the
 * third-party stand-in; 105 QQ, where -Dmpay.qqFailOnce=true makes the first sign-in fail and the
 * retry button is tapped).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginLauncher {

    @Test
    public void start() throws Exception {
        LoginServer server = LoginServer.start();
        MpayConstants.serviceUrl = server.url();
        ScreenDriver game = new ScreenDriver();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(game.game.getPackageManager()).installPackage(qq);

        MpayActivity home = game.openHome();
        System.out.println("login home tiles: " + ScreenDriver.tiles(home));
        String channel = System.getProperty("mpay.channel", "100");
        if (!ScreenDriver.tiles(home).contains(channel)) {
            clickTile(home, "108");
            System.out.println("more tiles: " + ScreenDriver.tiles(home));
        }
        Tencent.failNext = Boolean.getBoolean("mpay.qqFailOnce");
        clickTile(home, channel);
        if (!channel.equals("100")) {
            MpayActivity child = next(home);
            System.out.println("opened: " + child.getIntent().getStringExtra(MpayActivity.EXTRA_KEY));
            if (Boolean.getBoolean("mpay.qqFailOnce")) {
                await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
                System.out.println("dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() + " -> retry");
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            returnResult(child, home);
        }
        await(home::isFinishing);
        System.out.println("callback received: " + game.received);
        server.stop();
    }
}
