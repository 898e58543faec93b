// Stand-in for the AIDL callback com.vrviu.ls.bridge.OnInvokeListener of the cloud host's bridge
// service, written by hand as aidl would: the interface, its abstract Stub (a Binder) and the
// Proxy through which the service calls a listener in another process.
package com.vrviu.ls.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback interface for frames coming back from the service. A Proxy parcels the bytes and
 * transacts TRANSACTION_onReceiveData, and Stub.onTransact checks the token and hands the array to
 * onReceiveData.
 */
public interface OnInvokeListener extends IInterface {
    void onReceiveData(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements OnInvokeListener {
        private static final String DESCRIPTOR = "com.vrviu.ls.bridge.OnInvokeListener";
        static final int TRANSACTION_onReceiveData = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OnInvokeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof OnInvokeListener) {
                return (OnInvokeListener) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onReceiveData) {
                data.enforceInterface(DESCRIPTOR);
                onReceiveData(data.createByteArray());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements OnInvokeListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onReceiveData(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(bytes);
                    mRemote.transact(TRANSACTION_onReceiveData, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
