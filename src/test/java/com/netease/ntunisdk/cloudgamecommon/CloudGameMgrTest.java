/*
 * Runs CloudGameMgr through the game's MainActivity against an endpoint started by
 * CloudGameLauncher. Each test clears the static sGameMgr by reflection, sets the system property
 * "vrviu.client.flowid", starts the activity and runs the poll. The endpoint records each flow id
 * it is asked for. Tests then read device info and extras from the manager's cache.
 */
package com.netease.ntunisdk.cloudgamecommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.messiah.CloudGameLauncher;
import com.netease.messiah.MainActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import standin.DeviceInfoServer;

@RunWith(RobolectricTestRunner.class)
public class CloudGameMgrTest {
    private DeviceInfoServer endpoint;

    @Before
    public void setUp() throws Exception {
        // Without this reset, a manager built by an earlier test would still answer from its
        // cache.
        Field mgr = CloudGameMgr.class.getDeclaredField("sGameMgr");
        mgr.setAccessible(true);
        mgr.set(null, null);
        endpoint = CloudGameLauncher.startEndpoint(null);
    }

    @After
    public void tearDown() {
        endpoint.stop();
    }

    private static ActivityController<MainActivity> start(boolean inCloud) {
        if (inCloud) {
            // The bridge is installed only for the in-cloud case. Without it the endpoint receives
            // no request at all.
            CloudGameLauncher.installBridge(RuntimeEnvironment.getApplication());
        }
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the poll that setup scheduled, which sends the first request.
        CloudGameLauncher.idlePoll();
        return game;
    }

    @Test
    public void inTheCloudThePollFillsTheCacheThatAnswers() throws Exception {
        ShadowSystemProperties.override("vrviu.client.flowid", "flow-1");
        start(true);
        assertEquals(Arrays.asList("flow-1"), endpoint.requests);
        JSONObject device = new JSONObject(CloudGameMgr.getInst().getDeviceInfo());
        assertEquals("flow-1", device.getString("cid"));
        assertEquals("127.0.0.1", device.getString("client_ip"));
        assertEquals("flow-1", new JSONObject(CloudGameMgr.getInst().getExtra("extra")).getString("flow_id"));
        // In the cloud, an unknown extra key gives an empty string, while outside the cloud the
        // manager returns null.
        assertEquals("", CloudGameMgr.getInst().getExtra("other"));
    }

    @Test
    public void errorCodeKeepsNothingThenStringFormIsTakenAndDestroyStopsThePoll() throws Exception {
        ActivityController<MainActivity> game = start(true);
        // With no flow id property set, the request carries an empty string. The error-code answer
        // leaves the cache empty, so device info is null.
        assertEquals(Arrays.asList(""), endpoint.requests);
        assertNull(CloudGameMgr.getInst().getDeviceInfo());
        ShadowSystemProperties.override("vrviu.client.flowid", "flow-2");
        // Makes the endpoint answer with its fields in string form, which the manager accepts into
        // the cache.
        endpoint.asStrings = true;
        // Advancing 60 seconds reaches the next scheduled poll, and idlePoll then runs it.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        CloudGameLauncher.idlePoll();
        assertEquals("flow-2", new JSONObject(CloudGameMgr.getInst().getDeviceInfo()).getString("cid"));
        game.pause().stop().destroy();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        CloudGameLauncher.idlePoll();
        // After destroy, advancing the clock sends no third request, so only the two requests made
        // before it are recorded.
        assertEquals(2, endpoint.requests.size());
    }

    @Test
    public void outsideTheCloudNothingAnswersAndNothingIsAsked() {
        ShadowSystemProperties.override("vrviu.client.flowid", "flow-3");
        start(false);
        assertNull(CloudGameMgr.getInst().getDeviceInfo());
        assertNull(CloudGameMgr.getInst().getExtra("extra"));
        assertEquals(Collections.emptyList(), endpoint.requests);
    }
}
