// Stand-in for the AIDL interface com.vrviu.ls.bridge.BridgeInterface of the cloud host's bridge
// service, written by hand as aidl would (Maven has no aidl tool): the interface, its Stub (a
// Binder) and the Proxy that calls a remote Stub through transact.
package com.vrviu.ls.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which a client sends byte frames to a service and registers listeners
 * for its replies. asInterface returns the object itself when the binder lives in this process;
 * otherwise it returns a Proxy. The Proxy writes the interface token and the arguments into a
 * Parcel, transacts with the matching code, then reads back any exception and the result.
 * Stub.onTransact reverses this: it checks the token and dispatches to sendData, addListener or
 * removeListener.
 */
public interface BridgeInterface extends IInterface {
    boolean sendData(byte[] data) throws RemoteException;

    void addListener(OnInvokeListener listener) throws RemoteException;

    void removeListener(OnInvokeListener listener) throws RemoteException;

    abstract class Stub extends Binder implements BridgeInterface {
        private static final String DESCRIPTOR = "com.vrviu.ls.bridge.BridgeInterface";
        static final int TRANSACTION_sendData = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_addListener = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_removeListener = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static BridgeInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof BridgeInterface) {
                return (BridgeInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_sendData:
                    data.enforceInterface(DESCRIPTOR);
                    boolean sent = sendData(data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(sent ? 1 : 0);
                    return true;
                case TRANSACTION_addListener:
                case TRANSACTION_removeListener:
                    data.enforceInterface(DESCRIPTOR);
                    OnInvokeListener listener = OnInvokeListener.Stub.asInterface(data.readStrongBinder());
                    if (code == TRANSACTION_addListener) {
                        addListener(listener);
                    } else {
                        removeListener(listener);
                    }
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements BridgeInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean sendData(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(bytes);
                    mRemote.transact(TRANSACTION_sendData, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addListener(OnInvokeListener listener) throws RemoteException {
                call(TRANSACTION_addListener, listener);
            }

            @Override
            public void removeListener(OnInvokeListener listener) throws RemoteException {
                call(TRANSACTION_removeListener, listener);
            }

            private void call(int code, OnInvokeListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
