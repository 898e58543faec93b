// Stand-in for the cloud host's bridge service (package com.vrviu.ls.bridge, bound with the action
// com.vrviu.ls.bridge.BIND_CREATE), a program these machines lack. It is the service's binder: it
// keeps every frame the game sends, answers each frame but an ACK with the ACK frame (type 3, the
// same 12-byte header) through the main looper, as a remote answer comes later, and delivers
// message frames (type 2) to the registered listeners. A host makes it resolvable and bindable.
package standin;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.vrviu.ls.bridge.BridgeInterface;
import com.vrviu.ls.bridge.OnInvokeListener;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BridgeService extends BridgeInterface.Stub {
    public static final String ACTION = "com.vrviu.ls.bridge.BIND_CREATE";
    public static final String PACKAGE = "com.vrviu.ls.bridge";
    private static final short TYPE_MESSAGE = 2;
    private static final short TYPE_ACK = 3;

    /** Every frame the game sent, in order. */
    public final List<byte[]> frames = new CopyOnWriteArrayList<>();
    /** False: the host no longer answers (its client is gone), so no ACK comes back. */
    public volatile boolean answering = true;
    private final CopyOnWriteArrayList<OnInvokeListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private short seq;

    public static short type(byte[] frame) {
        return ByteBuffer.wrap(frame).getShort();
    }

    @Override
    public boolean sendData(byte[] data) {
        frames.add(data);
        System.out.println("bridge: got " + (type(data) == TYPE_ACK ? "an ACK"
                : "a frame of type " + type(data) + ": \"" + new String(data, 12, data.length - 12) + "\""));
        if (answering && type(data) != TYPE_ACK) {
            final byte[] ack = Arrays.copyOf(data, 12);
            ByteBuffer.wrap(ack).putShort(TYPE_ACK);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    push(ack);
                }
            });
        }
        return true;
    }

    @Override
    public void addListener(OnInvokeListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(OnInvokeListener listener) {
        listeners.remove(listener);
    }

    /** Delivers a message frame carrying the payload to every listener; returns the frame. */
    public synchronized byte[] deliver(String payload) {
        byte[] data = payload.getBytes();
        byte[] frame = ByteBuffer.allocate(12 + data.length).putShort(TYPE_MESSAGE).putShort(++seq)
                .putLong(System.currentTimeMillis()).put(data).array();
        push(frame);
        return frame;
    }

    private void push(byte[] frame) {
        for (OnInvokeListener listener : listeners) {
            try {
                listener.onReceiveData(frame);
            } catch (RemoteException e) {
                listeners.remove(listener);
            }
        }
    }
}
