/*
 * Sends app payloads over MsgDataChannel and waits for an ACK for each. It also answers and
 * delivers messages that arrive. sendMessage wraps the payload and records its mid in
 * mPendingMessageMap and mListenerMap. It then posts the send to a worker thread; if the channel
 * cannot take it yet, the bytes wait in mSendPendingDeque until onConnected flushes them. An ACK
 * arriving in onMessage, or a 20-second timeout, removes the pending entry and reports to the
 * listener. connect must run before any send or handler use: it lazily builds the channel and
 * worker thread, and disconnect tears both down and clears all shared state.
 */
package com.netease.cloudmsgsdk.impl;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.netease.cloudmsgsdk.CloudMsgHandler;
import com.netease.cloudmsgsdk.CloudMsgInfo;
import com.netease.cloudmsgsdk.CloudMsgSendListener;
import com.netease.cloudmsgsdk.util.LogPrinter;
import com.netease.cloudmsgsdk.util.MessageUtils;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MessageImpl
 */
public class MessageImpl implements MsgDataChannel.DataChannelListener {

    private static final String TAG = "MessageImpl";

    private Context mContext;

    private CloudMsgHandler mCloudMsgHandler;

    private MsgDataChannel mMsgDataChannel;

    /**
     * Posts to the "message" HandlerThread, where sends, timeouts and handler deliveries run;
     * connect creates it and disconnect sets it back to null.
     */
    private Handler mWorkHandler;

    /**
     * 是否已经初始化
     * 线程安全
     */
    private AtomicBoolean mIsInit = new AtomicBoolean(false);

    /**
     * 等待发送的消息队列(app主动发送的消息，客户端发送前)
     */
    private final ArrayDeque<byte[]> mSendPendingDeque = new ArrayDeque<>();

    /**
     * 等待对方返回ACK的消息(app主动发送的消息，客户端发送后)
     */
    private final Map<String, byte[]> mPendingMessageMap = new ConcurrentHashMap<>();

    /**
     * mid 与 listener 一一对应
     */
    private final Map<String, CloudMsgSendListener> mListenerMap = new ConcurrentHashMap<>();

    public MessageImpl(Context context) {
        mContext = context;
    }

    public void setMessageHandler(CloudMsgHandler messageHandler) {
        // Runs connect first so the channel and worker exist before a handler is stored.
        connect();
        this.mCloudMsgHandler = messageHandler;
    }

    /**
     * Returns the mid and payload at once; the success or failure result reaches the listener
     * later, from the ACK path or the timeout.
     */
    public CloudMsgInfo sendMessage(String payload, CloudMsgSendListener listener) {
        connect();

        final byte[] allBytes = MessageUtils.generateWrapMessage(payload);

        // The mid is read back from the header just written, so it matches the mid an ACK will
        // carry. For example, seq 0x4000 gives "4000-" followed by the timestamp in hex.
        String[] messageArray = MessageUtils.parseWrapMessage(allBytes);
        final CloudMsgInfo info = new CloudMsgInfo(messageArray[0], messageArray[1]);
        LogPrinter.d("sendMessage:  mid = " + info.getMid() + ", msg = " + info.getPayload());

        // An entry here marks the mid as awaiting its ACK, made before the send so that an early
        // ACK finds it. onMessage and the timeout both remove it before calling back, so only one
        // of them reports a result.
        mPendingMessageMap.put(info.getMid(), allBytes);

        // ConcurrentHashMap rejects null values, so a null listener makes this put throw
        // NullPointerException.
        mListenerMap.put(info.getMid(), listener);

        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                // send returns false while the bridge is not bound; the bytes are queued here and
                // flushed by onConnected, which waits for the lock, so it cannot drain in between.
                synchronized (mSendPendingDeque) {
                    if (!mMsgDataChannel.send(allBytes)) {
                        //已断开连接的消息缓存起来
                        mSendPendingDeque.add(allBytes);
                    }
                }
            }
        });

        //20秒后，本地缓存修改，回调超时
        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A surviving entry means no ACK arrived within 20 s; the mIsInit check skips the
                // callback once disconnect has run.
                byte[] last = mPendingMessageMap.get(info.getMid());
                if (last != null) {
                    mPendingMessageMap.remove(info.getMid());
                    if (mIsInit.get()) {
                        callbackResult(info.getMid(), false);
                    }
                }
            }
        }, 20 * 1000);

        return info;
    }

    /**
     * The lock together with compareAndSet means only the first call after construction or
     * disconnect builds a new channel; later calls do nothing.
     */
    public synchronized void connect() {
        if (mIsInit.compareAndSet(false, true)) {
            mMsgDataChannel = new MsgDataChannel(mContext, this);
            mMsgDataChannel.connect();
            // disconnect nulls the handler, so every connect cycle gets its own fresh thread.
            if (mWorkHandler == null) {
                HandlerThread handlerThread = new HandlerThread("message");
                handlerThread.start();
                mWorkHandler = new Handler(handlerThread.getLooper());
            }
        }
    }

    public void disconnect() {
        LogPrinter.d("disconnect");
        // Looper.quit drops posted sends and pending timeouts without running them, and the maps
        // are then cleared, so outstanding listeners receive no result.
        if (mIsInit.compareAndSet(true, false)) {
            if (mMsgDataChannel != null) {
                mMsgDataChannel.disconnect();
                mMsgDataChannel = null;
            }

            if (mWorkHandler != null) {
                mWorkHandler.getLooper().quit();
                mWorkHandler = null;
            }

            synchronized (mSendPendingDeque) {
                mSendPendingDeque.clear();
            }

            mPendingMessageMap.clear();
            mListenerMap.clear();
            this.mCloudMsgHandler = null;
        }
    }

    @Override
    public void onMessage(byte[] data) {
        LogPrinter.d(MessageUtils.toHexStringForLog(data));
        if (mIsInit.get()) {
            if (MessageUtils.isACK(data)) {
                // The ACK echoes the sender's header, so the mid rebuilt here equals the one
                // stored by sendMessage.
                String mid = MessageUtils.parseMidFromACK(data);
                byte[] oldMessageProto = mPendingMessageMap.get(mid);
                if (oldMessageProto != null) {//否则表示已经超时了
                    mPendingMessageMap.remove(mid);
                    callbackResult(mid, true);
                }
            } else {
                // Acknowledges an incoming message by echoing its 12-byte header with the type
                // changed, before handing the message to the app.
                mMsgDataChannel.send(MessageUtils.createACK(data));
                callbackReceive(data);
            }
        }
    }

    @Override
    public void onConnected() {
        LogPrinter.d("onConnected..");
        synchronized (mSendPendingDeque) {
            byte[] bytes = mSendPendingDeque.poll();
            while(bytes != null) {
                final byte[] finalBytes = bytes;//前面已判断不为null
                mWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mMsgDataChannel.send(finalBytes);
                    }
                });
                bytes = mSendPendingDeque.poll();
            }
        }
    }

    /**
     * The listener is removed only after it has been called, and only when one is still registered
     * for that mid.
     */
    private void callbackResult(String mid, boolean isSuccess) {
        CloudMsgSendListener listener = mListenerMap.get(mid);
        if (listener != null) {
            listener.onResult(isSuccess, mid);
            mListenerMap.remove(mid);
        }
    }

    private void callbackReceive(byte[] data) {
        // Parses on the caller's thread but delivers on the worker; mCloudMsgHandler is read when
        // the task runs, so a handler cleared by disconnect gets nothing.
        String[] messageArray = MessageUtils.parseWrapMessage(data);
        final CloudMsgInfo info = new CloudMsgInfo(messageArray[0], messageArray[1]);
        if (mWorkHandler != null) {
            mWorkHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCloudMsgHandler != null) {
                        mCloudMsgHandler.onReceiveMessage(info);
                    }
                }
            });
        }
    }
}
