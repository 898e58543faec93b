/*
 * Tests CloudMsg and the message SDK beneath it as MainActivity sets them up, talking to a bridge
 * service bound through Robolectric. Outgoing text leaves as frames that the bridge records. The
 * bridge answers with acks or delivers frames of its own, and results reach the engine as
 * CloudMsg.NativeOnReceive lines on captured standard output. Work runs on a looper thread named
 * message and on the main looper, where the service binding arrives, so tests idle both. The SDK
 * singleton is cleared before each test so that no binding carries over.
 */
package com.netease.messiah;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import com.netease.cloudmsgsdk.CloudMsgSDK;
import com.netease.cloudmsgsdk.impl.MessageImpl;
import com.netease.cloudmsgsdk.util.MessageUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.BridgeService;

/** CloudMsg as MainActivity joins it, over the bridge stand-in; the engine stand-in prints what reaches it. */
@RunWith(RobolectricTestRunner.class)
public class CloudMsgTest {
    private final ByteArrayOutputStream engine = new ByteArrayOutputStream();
    private PrintStream stdout;
    private BridgeService bridge;

    @Before
    public void setUp() throws Exception {
        // Clears the SDK's static instance so each test builds its own and binds afresh.
        Field sdk = CloudMsgSDK.class.getDeclaredField("sInstance");
        sdk.setAccessible(true);
        sdk.set(null, null);
        stdout = System.out;
        System.setOut(new PrintStream(engine, true));
    }

    @After
    public void restoreStdout() {
        System.setOut(stdout);
    }

    /** The engine calls that CloudMsg made with the send result or an incoming message. */
    private List<String> calls() {
        List<String> calls = new ArrayList<>();
        for (String line : engine.toString().split("\n")) {
            if (line.startsWith("CloudMsg.NativeOnReceive")) {
                // Keeps only the text after the prefix, for example CloudMsgCallback(true, "mid").
                calls.add(line.substring("CloudMsg.NativeOnReceive".length()));
            }
        }
        return calls;
    }

    private CloudMsg start(boolean inCloud) {
        // The bridge is installed before the activity is built, so it already resolves when the
        // activity joins CloudMsg.
        if (inCloud) {
            bridge = CloudGameLauncher.installBridge(RuntimeEnvironment.getApplication());
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        return CloudMsg.getInstance();
    }

    private static void idleWorker() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Runs only the SDK's worker looper, a live thread named message, and leaves the main
            // looper alone.
            if (looper.getThread().getName().equals("message") && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }

    private List<String> idleUntilCalls(int count) throws InterruptedException {
        // Polls for up to 500 rounds of 10 ms, about five seconds, idling the main looper each
        // round, because acks arrive from other threads.
        for (int i = 0; i < 500 && calls().size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return calls();
    }

    @Test
    public void inTheCloudSentMessageEndsInAck() throws Exception {
        CloudMsg msg = start(true);
        assertTrue(msg.isRunningInCloud());
        msg.setMessageHandler();
        ShadowLooper.idleMainLooper();
        // The returned mid must come back in the success callback, and the bridge's only frame
        // must carry the two bytes of hi starting at offset 12.
        String mid = msg.sendMessage("hi");
        assertEquals(Arrays.asList("CloudMsgCallback(true, \"" + mid + "\")"), idleUntilCalls(1));
        assertEquals(1, bridge.frames.size());
        assertEquals("hi", new String(bridge.frames.get(0), 12, 2));
    }

    @Test
    public void frameSentWhileUnboundIsQueuedUntilBound() throws Exception {
        CloudMsg msg = start(true);
        // This is sent before any binding completes. The worker runs, but no frame reaches the
        // bridge until the main looper delivers the connection.
        String first = msg.sendMessage("early");
        idleWorker();
        assertEquals(0, bridge.frames.size());
        assertEquals(Arrays.asList("CloudMsgCallback(true, \"" + first + "\")"), idleUntilCalls(1));
        // the host drops the binding: the channel binds again and queues meanwhile
        List<ServiceConnection> bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections();
        bound.get(bound.size() - 1).onServiceDisconnected(null);
        String second = msg.sendMessage("again");
        idleWorker();
        assertEquals(1, bridge.frames.size());
        assertEquals("CloudMsgCallback(true, \"" + second + "\")", idleUntilCalls(2).get(1));
    }

    @Test
    public void withoutAckTheSendTimesOutAfterTwentySeconds() throws Exception {
        CloudMsg msg = start(true);
        // The bridge stops acking, so only the timeout can end this send.
        bridge.answering = false;
        msg.setMessageHandler();
        ShadowLooper.idleMainLooper();
        String mid = msg.sendMessage("lost");
        idleWorker();
        // At 19 s nothing has been reported. One more second crosses 20 s, and the send is then
        // reported as failed with its mid.
        ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS);
        idleWorker();
        assertTrue(calls().isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        idleWorker();
        assertEquals(Arrays.asList("CloudMsgCallback(false, \"" + mid + "\")"), calls());
    }

    @Test
    public void messageFromTheBridgeIsAckedAndReachesTheEngine() throws Exception {
        CloudMsg msg = start(true);
        msg.setMessageHandler();
        ShadowLooper.idleMainLooper();
        // An incoming frame must reach the engine as a message with a hex-dash-hex id and its
        // text. The bridge must also receive an ack of type 3 that repeats bytes 2 to 11 of that
        // frame.
        byte[] frame = bridge.deliver("from host");
        idleWorker();
        assertEquals(1, calls().size());
        assertTrue(calls().get(0).matches("CloudMsgMessage\\(\"[0-9a-f]+-[0-9a-f]+\", \"from host\"\\)"));
        byte[] ack = bridge.frames.get(0);
        assertEquals(3, BridgeService.type(ack));
        assertArrayEquals(Arrays.copyOfRange(frame, 2, 12), Arrays.copyOfRange(ack, 2, 12));
    }

    @Test
    public void midTakenAtTheLastSeqWrapsTheFramesSeq() {
        short seq = 0;
        // Wraps messages until the short at offset 2 of a frame reads 0x7FFE, giving up after
        // 0x4000 frames. After one generateMid call in between, the following frame must read
        // 0x4000.
        for (int i = 0; i < 0x4000 && seq != 0x7FFE; i++) {
            seq = ByteBuffer.wrap(MessageUtils.generateWrapMessage("x")).getShort(2);
        }
        MessageUtils.generateMid();
        assertEquals(0x4000, ByteBuffer.wrap(MessageUtils.generateWrapMessage("x")).getShort(2));
    }

    @Test
    public void secondSendWhileTheFirstStillConnectsDoesNotFail() throws Exception {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicReference<Thread> second = new AtomicReference<>();
        MessageImpl[] impl = new MessageImpl[1];
        // This context returns itself as the application context, so MessageImpl's binding passes
        // through the bindService override below.
        Context app = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public boolean bindService(Intent service, ServiceConnection conn, int flags) {
                // the second send starts while the first is still binding
                Thread sender = new Thread(() -> {
                    try {
                        impl[0].sendMessage("second", (success, mid) -> { });
                    } catch (Throwable e) {
                        failure.set(e);
                    }
                });
                second.set(sender);
                sender.start();
                for (int i = 0; i < 500 && (sender.getState() == Thread.State.NEW || sender.getState() == Thread.State.RUNNABLE); i++) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                return super.bindService(service, conn, flags);
            }
        };
        impl[0] = new MessageImpl(app);
        impl[0].sendMessage("first", (success, mid) -> { });
        // Any throwable from the second send fails the test; the join caps the wait at five
        // seconds.
        second.get().join(5000);
        assertEquals(null, failure.get());
    }

    @Test
    public void outsideTheCloudNothingResolves() {
        // Without installBridge, the bridge action resolves to nothing and isRunningInCloud is
        // false.
        assertFalse(start(false).isRunningInCloud());
    }
}
