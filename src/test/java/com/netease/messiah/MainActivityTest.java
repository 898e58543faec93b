/*
 * Checks the links MainActivity makes between the device and the engine under Robolectric. These
 * cover battery, network, volume, orientation and permission events pushed to the engine, and
 * device queries the engine makes through Platform. They also cover full-screen video through
 * VideoPlayer, the splash dialog, and both text input views of MessiahEditText. Most tests build a
 * fresh activity and idle the main looper so posted work runs, then search captured standard
 * output for the engine call they expect.
 */
package com.netease.messiah;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.VideoView;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The game as MainActivity joins it; the engine stand-in (libGame) prints what reaches it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ByteArrayOutputStream engine = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void captureEngine() {
        stdout = System.out;
        System.setOut(new PrintStream(engine, true));
    }

    @After
    public void restoreStdout() {
        System.setOut(stdout);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The looper is idled after setup, so work the activity posts while starting has run
        // before the test looks.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private void assertEngineGot(String line) {
        // Appending the newline means the expected text must end the printed line, so a longer
        // call sharing the same prefix does not match.
        assertTrue(engine.toString(), engine.toString().contains(line + "\n"));
    }

    @Test
    public void startPushesBatteryAndNetworkStateToEngine() {
        // Sticky, so the activity's receiver sees level 45 of 100 and charging the moment it
        // registers, and Platform then reports 45 and charging.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        MainActivity activity = start();
        // Connectivity changes after start. The expected network type is read back from Platform
        // rather than hard-coded, since it depends on the shadow network.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();

        assertEngineGot("Platform.NativeRegisterClass()");
        assertEngineGot("MessiahEditText.NativeRegisterClass()");
        assertEngineGot("Platform.SetBatteryInfo(45, true)");
        assertEngineGot("Platform.SetNetworkType(" + Platform.getInstance().getNetworkType() + ")");
        assertEquals(45f, Platform.getInstance().getBatteryLevel(), 0.001f);
        assertTrue(Platform.getInstance().isBatteryCharging());
    }

    @Test
    public void onlyTheMusicVolumeMakesTheSystemSilent() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Music volume starts at 5, so that dropping it to 0 is a real change.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        MainActivity activity = start();
        // The ring stream dropping to 0 must not report silence; only the music stream reaching 0
        // sends OnSystemSilentChanged(true).
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_RING)
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0));
        shadowOf(getMainLooper()).idle();
        assertFalse(engine.toString(), engine.toString().contains("Platform.OnSystemSilentChanged"));
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC)
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0));
        shadowOf(getMainLooper()).idle();
        assertEngineGot("Platform.OnSystemSilentChanged(true)");
    }

    @Test
    public void orientationChangesAndPermissionResultsReachEngine() {
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        Configuration land = new Configuration(game.get().getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A landscape configuration must reach the engine as SetScreenOrientation(0), and a denied
        // permission arrives as -1, the PERMISSION_DENIED value.
        game.configurationChange(land);
        game.get().onRequestPermissionsResult(7, new String[] {"android.permission.CAMERA"},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEngineGot("Platform.SetScreenOrientation(0)");
        assertEngineGot("Platform.OnRequestPermissionsResult(\"android.permission.CAMERA\", -1)");
    }

    @Test
    public void engineQueriesAnswerFromTheDevice() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo caller = new PackageInfo();
        caller.packageName = "com.example.launcher";
        caller.applicationInfo = new android.content.pm.ApplicationInfo();
        caller.applicationInfo.packageName = caller.packageName;
        caller.applicationInfo.nonLocalizedLabel = "Launcher";
        // The package is installed so the calling package's label can be looked up; getLaunchInfo
        // joins package and label with @.
        shadowOf(app.getPackageManager()).installPackage(caller);
        // A SIM country iso of fr must come out of getCountryCode as 33.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("fr");
        MainActivity activity = start();
        shadowOf(activity).setCallingPackage("com.example.launcher");
        Platform platform = Platform.getInstance();

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertEquals(connectivity.getActiveNetworkInfo().getType(), platform.getNetworkType());
        // Device info must start with the manufacturer and then the model, each followed by #.
        assertTrue(platform.getDeviceInfo().startsWith(Build.MANUFACTURER + "#" + Build.MODEL + "#"));
        assertEquals("33", platform.getCountryCode());
        assertTrue(platform.getStatusBarHeight() > 0);
        platform.setClipboardText("copied");
        assertEquals("copied", platform.getClipboardText());
        assertEquals("com.example.launcher@Launcher", platform.getLaunchInfo());
    }

    @Test
    public void fullScreenVideoPlaysAndItsEndReachesEngine() {
        MainActivity activity = start();
        // The arguments must map onto intent extras: the path, scale mode 1, control mode 0 and
        // sound index 2.
        Platform.getInstance().playFullScreenVideo("/sdcard/intro.mp4", 1, 0, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), started.getComponent().getClassName());
        assertEquals("/sdcard/intro.mp4", started.getStringExtra("videoPath"));
        assertEquals(1, started.getIntExtra("videoScaleMode", -1));
        assertEquals(0, started.getIntExtra("videoControlMode", -1));
        assertEquals(2, started.getIntExtra("soundIdx", -1));

        ActivityController<VideoPlayer> player = Robolectric.buildActivity(VideoPlayer.class, started).setup();
        // VideoPlayer's video view is the first child of the content frame.
        VideoView video = (VideoView) ((ViewGroup) player.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("/sdcard/intro.mp4", shadowOf(video).getVideoPath());
        // Completion is fired with a null player, and the player activity must finish. The end
        // notice is checked only after destroy.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();
        assertEngineGot("Platform.OnVideoPlayEnd(\"/sdcard/intro.mp4\")");
    }

    @Test
    public void backOnAPlayingVideoReachesEngineOnce() {
        MainActivity activity = start();
        Platform.getInstance().playFullScreenVideo("/sdcard/intro.mp4", 0, 0, -1);
        ActivityController<VideoPlayer> player =
                Robolectric.buildActivity(VideoPlayer.class, shadowOf(activity).getNextStartedActivity()).setup();
        player.get().onBackPressed();
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();
        // Counts occurrences by splitting with limit -1, which keeps a trailing empty piece, so
        // the number of pieces minus one is the count. A back press followed by destroy must still
        // send the end notice exactly once.
        assertEquals(engine.toString(), 1, engine.toString().split("Platform.OnVideoPlayEnd\\(\"/sdcard/intro.mp4\"\\)\n", -1).length - 1);
    }

    @Test
    public void nightModeKeepsTheRunningGameWithoutSplash() {
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        // The splash is taken before removal so its identity can be compared after the night-mode
        // change.
        Dialog splash = ShadowDialog.getLatestDialog();
        Platform.getInstance().removeEngineSplash();
        shadowOf(getMainLooper()).idle();
        Configuration night = new Configuration(game.get().getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL;
        MainActivity before = game.get();
        // Afterwards, the same activity instance and the same latest dialog show that nothing was
        // recreated, and the removed splash stays hidden.
        game.configurationChange(night);
        shadowOf(getMainLooper()).idle();
        assertSame(before, game.get());
        assertSame(splash, ShadowDialog.getLatestDialog());
        assertFalse(splash.isShowing());
    }

    @Test
    public void splashRemovalHidesSplashAndDelaysAVideoRequestedRightAfter() {
        MainActivity activity = start();
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash instanceof SplashDialog && splash.isShowing());

        Platform.getInstance().removeEngineSplash();
        // The video is requested right after removal. After idling, the splash is gone but no
        // activity has started; the video starts only 500 ms later.
        Platform.getInstance().playFullScreenVideo("intro.mp4", 0, 0, -1);
        shadowOf(getMainLooper()).idle();
        assertFalse(splash.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("intro.mp4", started.getStringExtra("videoPath"));
        // A sound index of -1 leaves the soundIdx extra out.
        assertFalse(started.hasExtra("soundIdx"));
    }

    @Test
    public void inlineEditBoxSendsTypedTextAndFinishesOnImeAction() {
        start();
        MessiahEditText input = MessiahEditText.getInstance();
        // The first showInputView returns true. While the box is up, a second call returns false.
        assertTrue(input.showInputView("hi", 3, 3, 0, 0, 10, 500, 300, 40, 0, 0xFF0000FF));
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The edit box is the first child of the dialog's layout view.
        MessiahEditBox box = (MessiahEditBox) ((ViewGroup) dialog.findViewById(R.id.layout)).getChildAt(0);
        assertTrue(dialog.isShowing());
        assertEquals("hi", box.getText().toString());
        assertFalse(input.showInputView("again", 0, 0, 0, 0, 10, 500, 300, 40, 0, 0));

        box.append("!");
        // IME_ACTION_GO sends hi with the appended ! as the changed text, finishes the input with
        // false as its second argument, and closes the dialog.
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(getMainLooper()).idle();
        assertEngineGot("MessiahEditText.OnTextChanged(\"hi!\")");
        assertEngineGot("MessiahEditText.OnInputFinish(\"hi!\", false)");
        assertFalse(dialog.isShowing());
    }

    /** The keyboard takes {@code height} pixels of the window, as the layout listener measures it. */
    private static void keyboard(View root, int height) {
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        // Lays the root out taller than its visible frame by the given height, then fires the
        // global layout pass that the keyboard listener reacts to. For example, 900 makes the
        // listener report a height of 900.
        root.layout(0, 0, root.getWidth(), frame.height() + height);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void hidingTheKeyboardClosesTheInlineEditBox() {
        MainActivity activity = start();
        MessiahEditText input = MessiahEditText.getInstance();
        assertTrue(input.showInputView("hi", 3, 3, 0, 0, 10, 500, 300, 40, 0, 0xFF0000FF));
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        keyboard(activity.getWindow().getDecorView(), 900);
        // A shown keyboard reports 900 with false. Going back to 0 reports true and closes the
        // box, after which a new showInputView succeeds again.
        assertEngineGot("MessiahEditText.OnHeightChanged(900, false)");
        keyboard(activity.getWindow().getDecorView(), 0);
        assertEngineGot("MessiahEditText.OnHeightChanged(0, true)");
        assertFalse(dialog.isShowing());
        assertTrue(input.showInputView("again", 3, 3, 0, 0, 10, 500, 300, 40, 0, 0xFF0000FF));
    }

    @Test
    public void dockedInputViewSendsTypedTextAndFinishesOnImeAction() {
        start();
        // Passes 8 as the fourth argument and name as the hint. Of the ten characters typed, only
        // the first eight reach the engine.
        MessiahEditText.getInstance().showInputView("name", 0, 0, 8, 4, 0, 0, 0, 0, 0, 0);
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.edit_text);
        assertTrue(dialog.isShowing());
        assertEquals("name", edit.getHint().toString());

        edit.append("abcdefghij");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(getMainLooper()).idle();
        assertEngineGot("MessiahEditText.OnTextChanged(\"abcdefgh\")");
        assertEngineGot("MessiahEditText.OnInputFinish(\"abcdefgh\", false)");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputViewShownAgainWithoutMaxLengthTakesLongerText() {
        start();
        // The EditText from the first show, made with 8 in the fourth argument, is kept. After the
        // second show with 0 there, that same view must take all ten characters.
        MessiahEditText.getInstance().showInputView("", 0, 0, 8, 0, 0, 0, 0, 0, 0, 0);
        shadowOf(getMainLooper()).idle();
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.edit_text);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(getMainLooper()).idle();
        MessiahEditText.getInstance().showInputView("", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        shadowOf(getMainLooper()).idle();
        edit.append("abcdefghij");
        assertEngineGot("MessiahEditText.OnTextChanged(\"abcdefghij\")");
    }
}
