/*
 * Exercises CCLive after MainActivity has set it up, using Robolectric's shadow MediaPlayer for
 * playback and advancing the main looper by hand. Local video is followed through pause, seek,
 * volume, mute, activity pause and resume, looping and teardown. A failing stream must surface as
 * an error notice. Messages and data pushed in must come back out. Engine notices are read from
 * captured standard output as CCLive.OnNotify lines.
 */
package com.netease.messiah;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** CCLive as MainActivity joins it, driven as the engine drives it; the engine stand-in prints what reaches it. */
@RunWith(RobolectricTestRunner.class)
public class CCLiveTest {
    private final ByteArrayOutputStream engine = new ByteArrayOutputStream();
    private PrintStream stdout;
    private ShadowMediaPlayer player;

    @Before
    public void captureEngine() {
        stdout = System.out;
        System.setOut(new PrintStream(engine, true));
        // Keeps the shadow of each MediaPlayer as it is created, so tests can read the player
        // state that CCLive drives.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
    }

    @After
    public void restoreStdout() {
        System.setOut(stdout);
    }

    private static void idle(int ms) {
        // Advances the main looper's clock, which also advances the shadow player's playback time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private boolean engineGot(String notice) {
        // A notice counts only as a whole OnNotify line, with the quoted text followed by a
        // newline.
        return engine.toString().contains("CCLive.OnNotify(\"" + notice + "\")\n");
    }

    @Test
    public void localVideoFollowsPauseSeekVolumeMuteLoopAndStop() {
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        CCLive live = CCLive.getInstance();
        String file = new File(game.get().getFilesDir(), "intro.mp4").getPath();
        // The file gets a 60000 ms duration and a 100 ms preparation delay. After 1100 ms of
        // idling, playback therefore sits at 1000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new MediaInfo(60000, 100));
        // With a loop count of 2, the video must play through twice before finish is notified.
        live.SetLoopCount(2);
        assertEquals(1, live.StartLiveWithLocalVideo(file, 7, false, false));
        idle(1100);
        assertTrue(engine.toString(), engineGot("android:prepare"));
        assertEquals(State.STARTED, player.getState());
        assertEquals(1000, live.GetCurrentPosition(), 0);

        live.Pause(1);
        idle(5000);
        assertEquals(State.PAUSED, player.getState());
        assertEquals(1000, live.GetCurrentPosition(), 0);
        // Seek takes a fraction of the duration: 0.5 of 60000 gives 30000.
        live.Seek(0.5f);
        idle(0);
        assertEquals(30000, live.GetCurrentPosition(), 0);
        live.SetVolume(0.4f);
        // Muting sets the player volume to 0, and unmuting restores the 0.4 set just before.
        live.MuteLive(1);
        assertEquals(0f, player.getLeftVolume(), 0);
        live.MuteLive(0);
        assertEquals(0.4f, player.getRightVolume(), 0);

        game.pause().resume(); // the activity's pause and resume reach the player
        assertEquals(State.STARTED, player.getState());
        // From 30000 ms, another 30000 reaches the end of the first pass, but with a loop count of
        // 2 no finish is sent yet. A further 60000 ends the second pass.
        idle(30000); // first play ends, the second loop starts
        assertFalse(engineGot("android:finish:1"));
        idle(60000);
        assertTrue(engineGot("android:finish:1"));

        // Destroying the activity must release the player and clear CCLive's player field.
        game.pause().stop().destroy();
        assertEquals(State.END, player.getState());
        assertNull(live.mPlayer);
    }

    @Test
    public void liveStreamErrorReachesEngineAsError() {
        Robolectric.buildActivity(MainActivity.class).setup();
        CCLive live = CCLive.getInstance();
        String url = "rtmp://live.example/room/7";
        // Setting this URL as the data source throws, and CCLive must report that as an error
        // notice carrying -1004.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("refused"));
        assertEquals(1, live.StartLive(url, "user", "pwd", "key", "secret", "token", 1700000000L, 7, 1280, true, false));
        // Repeating the same start call returns 0.
        assertEquals(0, live.StartLive(url, "user", "pwd", "key", "secret", "token", 1700000000L, 7, 1280, true, false));
        idle(100);
        assertTrue(engine.toString(), engineGot("android:error:1:-1004"));
        assertFalse(engineGot("android:finish:1")); // CCLive handles the error: no completion follows
        live.StopLive();
        assertEquals(State.END, player.getState());
    }

    @Test
    public void liveMessagesAndDataComeBackFromTheSdks() {
        Robolectric.buildActivity(MainActivity.class).setup();
        CCLive live = CCLive.getInstance();
        assertEquals(0, live.ControlLiveMsg("enter", 7));
        assertEquals(0, live.ControlLiveMsg("barrage", 1));
        // Messages come back as type:value strings in the order they were sent. Fetching drains
        // them, so the next fetch is empty.
        assertArrayEquals(new Object[] {"enter:7", "barrage:1"}, live.FetchMessage());
        assertEquals(0, live.FetchMessage().length);
        assertEquals(0, live.ControlLiveData("gift"));
        // Data passed to ControlLiveData is returned unchanged by GetLiveData.
        assertEquals("gift", live.GetLiveData());
    }
}
