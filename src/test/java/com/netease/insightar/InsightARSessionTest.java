/*
 * Drives InsightARSession under Robolectric the way the native engine would. It checks the static
 * support and availability queries, the init, reset and stop sequence, and the rule that only one
 * session may exist while one runs. Native calls show up as lines on standard output, which a test
 * captures and searches. Engine callbacks are fired by invoking the session's private handlers
 * through reflection, and a recording listener turns each callback into a text line. After each
 * test the session is stopped so the next test can construct a new one.
 */
package com.netease.insightar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.netease.insightar.ar.AREngineTypes;
import com.netease.insightar.ar.InsightARAnchorData;
import com.netease.insightar.ar.InsightARCameraBuffer;
import com.netease.insightar.ar.InsightARCameraParam;
import com.netease.insightar.ar.InsightARError;
import com.netease.insightar.ar.InsightARResult;
import com.netease.insightar.callback.OnInsightARCallback;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InsightARSessionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<String>();
    /**
     * Records every callback as one text line in events, in arrival order, so a test can compare
     * the whole sequence against one list.
     */
    private final OnInsightARCallback callback = new OnInsightARCallback() {
        public void onTracking(InsightARResult result) { events.add("tracking " + result.state); }
        public void onAnchorAdded(InsightARAnchorData anchor) { events.add("added " + anchor.identifier); }
        public void onAnchorUpdated(InsightARAnchorData anchor) { events.add("updated " + anchor.identifier); }
        public void onAnchorRemoved(InsightARAnchorData anchor) { events.add("removed " + anchor.identifier); }
        public void onARError(int code, String message) { events.add("error " + code + " " + message); }
    };
    private InsightARSession session;

    /**
     * Stops whatever session a test left running, because a second InsightARSession cannot be
     * constructed while one still runs.
     */
    @After
    public void stopSession() {
        if (session != null) session.iarStop();
    }

    @Test
    public void engineAnswersSupportAndAvailability() {
        assertEquals(AREngineTypes.INSIGHT_AR, InsightARSession.iarSupport(context));
        assertEquals(InsightARError.SUCCESS, InsightARSession.iarCheckAvailability(context, AREngineTypes.INSIGHT_AR));
    }

    @Test
    public void sessionInitResetStopAndOnlyOneRuns() {
        PrintStream out = System.out;
        ByteArrayOutputStream engine = new ByteArrayOutputStream();
        // The stream autoflushes, so each native call line lands in the buffer at once. The
        // finally block restores standard output even when an assertion inside fails.
        System.setOut(new PrintStream(engine, true));
        try {
            session = new InsightARSession();
            session.iarInit(context, "ar/scene.json", callback);
            assertEquals(AREngineTypes.INSIGHT_AR, session.iarGetCurrentAREngineType());
            try {
                // Constructing a session while the first one runs must throw IllegalAccessError;
                // reaching fail means the guard did not fire.
                new InsightARSession();
                fail("a second session while one runs");
            } catch (IllegalAccessError expected) {
            }
            session.iarReset("ar/other.json");
            session.iarStop();
        } finally {
            System.setOut(out);
        }
        String lines = engine.toString();
        // The init line must end with the scene path followed by false, so only its tail is
        // matched.
        assertTrue(lines, lines.contains("\"ar/scene.json\", false)"));
        assertTrue(lines, lines.contains("AREngine.iarResetNative(\"ar/other.json\")"));
        assertTrue(lines, lines.contains("AREngine.iarStopNative()"));
        // After iarStop the guard is released, so this construction must not throw.
        new InsightARSession();
    }

    @Test
    public void engineCallbacksReachTheListener() throws Exception {
        session = new InsightARSession();
        session.iarInit(context, "ar/scene.json", callback);
        InsightARResult result = new InsightARResult();
        result.state = 2;
        result.videoBuffer = new InsightARCameraBuffer();
        // The update handler keeps the result's video buffer, and iarGetVideoTextureHandles must
        // hand back that same instance, not a copy.
        engineCalls("onARUpdate", InsightARResult.class, result);
        assertSame(result.videoBuffer, session.iarGetVideoTextureHandles());
        engineCalls("onARAnchorAdded", InsightARAnchorData.class, anchor(0, "plane"));
        // Of the three adds, the anchor with type 1 produces no event, so the expected list holds
        // only plane and marker.
        engineCalls("onARAnchorAdded", InsightARAnchorData.class, anchor(1, "ignored"));
        engineCalls("onARAnchorAdded", InsightARAnchorData.class, anchor(2, "marker"));
        engineCalls("onARAnchorUpdated", InsightARAnchorData.class, anchor(0, "plane"));
        engineCalls("onARAnchorRemoved", InsightARAnchorData.class, anchor(0, "plane"));
        engineCalls("onARError", int.class, InsightARError.ERROR_AppKey_SECRET_ERROR);
        assertEquals(Arrays.asList("tracking 2", "added plane", "added marker", "updated plane", "removed plane"),
                events.subList(0, 5));
        // The error code shows as 13, and the message starts with the constant's name followed by
        // further text, so only that prefix is checked.
        assertTrue(events.get(5), events.get(5).startsWith("error 13 ERROR_AppKey_SECRET_ERROR.Checking authentication"));
        session.iarStop();
        // Once the session is stopped it no longer forwards errors, so the count stays at the six
        // lines recorded before.
        engineCalls("onARError", int.class, InsightARError.ERROR_CAMERA_DEVICE);
        assertEquals(6, events.size());
    }

    @Test
    public void cameraParamCopyKeepsOrientationAndProjection() {
        InsightARCameraParam param = new InsightARCameraParam();
        param.orientation = 2;
        param.projectionMatrix[0] = 1.5f;
        param.projectionMatrix[15] = 1.0f;
        // The copy must carry the orientation and an equal but separate projection array, so
        // writing one matrix leaves the other unchanged.
        InsightARCameraParam copy = param.makeCopy();
        assertEquals(2, copy.orientation);
        assertTrue(Arrays.equals(param.projectionMatrix, copy.projectionMatrix));
        assertTrue(copy.projectionMatrix != param.projectionMatrix);
    }

    /**
     * Calls a private handler by name. getDeclaredMethod needs the exact parameter type, so an int
     * handler is looked up with int.class, and invoke unboxes the Integer argument.
     */
    private void engineCalls(String name, Class<?> type, Object arg) throws Exception {
        Method method = InsightARSession.class.getDeclaredMethod(name, type);
        method.setAccessible(true);
        method.invoke(session, arg);
    }

    /**
     * Builds an anchor with only type and identifier set, the only fields these tests vary.
     */
    private static InsightARAnchorData anchor(int type, String identifier) {
        InsightARAnchorData anchor = new InsightARAnchorData();
        anchor.type = type;
        anchor.identifier = identifier;
        return anchor;
    }
}
