/*
 * Binds to the bridge service, found by a fixed action and package, and registers a remote
 * listener that forwards incoming bytes to a DataChannelListener. Once the binder is stored it
 * calls onConnected; until then send returns false. If the service drops, the connection resets
 * and binds again at once. mIsBound stops a second bindService while a bind is already requested.
 */
package com.netease.cloudmsgsdk.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.netease.cloudmsgsdk.util.LogPrinter;
import com.vrviu.ls.bridge.BridgeInterface;
import com.vrviu.ls.bridge.OnInvokeListener;

/**
 * MsgDataChannel
 */
public class MsgDataChannel {

    private static final String TAG = "MsgDataChannel";

    private static final String BIND_ACTION = "com.vrviu.ls.bridge.BIND_CREATE";

    private Context mAppContext;

    /**
     * Set true as soon as binding is requested, not when the service connects; it is volatile
     * because bind and reset run on different threads.
     */
    private volatile boolean mIsBound = false;

    private DataChannelListener mDataChannelListener;

    /**
     * Stays null before onServiceConnected and after reset, and send returns false while it is
     * null.
     */
    private BridgeInterface mBridgeInterface;

    /**
     * Android delivers these callbacks on the main thread.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogPrinter.d("onServiceConnected..");
            BridgeInterface bridgeInterface = BridgeInterface.Stub.asInterface(service);
            try {
                // If addListener throws, the interface is still stored, so sending works but this
                // listener gets no incoming data.
                bridgeInterface.addListener(mRemoteInvokeListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Stored before onConnected so that MessageImpl's flush finds send usable.
            mBridgeInterface = bridgeInterface;
            if (mDataChannelListener != null) {
                mDataChannelListener.onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogPrinter.d("onServiceDisconnected..");
            // reset clears mIsBound, which lets bind pass its guard and rebind.
            reset();
            //复位后立马进行重连操作
            bind();
        }
    };


    private OnInvokeListener mRemoteInvokeListener = new OnInvokeListener.Stub() {
        @Override
        public void onReceiveData(byte[] data) throws RemoteException {
            // Runs on a binder thread and passes the bytes straight through.
            notifyOnMessage(data);
        }
    };

    public MsgDataChannel(Context context, DataChannelListener listener) {
        // Uses the application context so the binding is not tied to the lifetime of an activity.
        this.mAppContext = context.getApplicationContext();
        this.mDataChannelListener = listener;
    }

    public void connect() {
        bind();
    }

    /**
     * Returns false when not bound, when the remote returns false, or when it throws
     * RemoteException.
     */
    public boolean send(byte[] data) {
        try {
            if (mBridgeInterface != null) {
                return mBridgeInterface.sendData(data);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogPrinter.e("error  " + e.getMessage());
        }
        return false;
    }

    /**
     * Removes the remote listener before unbinding so the service stops calling back into this
     * channel.
     */
    public void disconnect() {
        if (mBridgeInterface != null) {
            try {
                mBridgeInterface.removeListener(mRemoteInvokeListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        reset();
    }

    private void bind() {
        Intent intent = null;
        if (!mIsBound) {
            mIsBound = true;
            intent = new Intent();
            intent.setAction(BIND_ACTION);
            intent.setPackage("com.vrviu.ls.bridge");
            // BIND_AUTO_CREATE starts the service if needed; BIND_ABOVE_CLIENT ranks the service
            // above this client in importance.
            boolean success = mAppContext.bindService(intent, mConnection,
                    Context.BIND_AUTO_CREATE
                            | Context.BIND_ABOVE_CLIENT);
            // Clearing the flag on failure lets a later connect try again.
            if (!success) {
                mIsBound = false;
                LogPrinter.e("bind service failed....");
            }
        }
    }

    public interface DataChannelListener {
        public void onMessage(byte[] data);

        public void onConnected();
    }

    private void notifyOnMessage(byte[] data) {
        if (mDataChannelListener != null) {
            mDataChannelListener.onMessage(data);
        }
    }

    private void reset() {
        mIsBound = false;
        mBridgeInterface = null;
        mAppContext.unbindService(mConnection);
    }
}
