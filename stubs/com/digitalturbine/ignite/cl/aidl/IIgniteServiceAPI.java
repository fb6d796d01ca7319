// Stand-in for the AIDL interface of Digital Turbine's Ignite service (com.digitalturbine.ignite.cl.aidl), with the one
// call the code makes, version(), in the usual AIDL shape: Stub is the service side, asInterface gives the caller a
// local object or a Proxy that sends the call through the binder.
package com.digitalturbine.ignite.cl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IIgniteServiceAPI extends IInterface {
    String version() throws RemoteException;

    abstract class Stub extends Binder implements IIgniteServiceAPI {
        static final String DESCRIPTOR = "com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI";
        static final int TRANSACTION_version = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIgniteServiceAPI asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IIgniteServiceAPI ? (IIgniteServiceAPI) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_version) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            String version = version();
            reply.writeNoException();
            reply.writeString(version);
            return true;
        }
    }

    final class Proxy implements IIgniteServiceAPI {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public String version() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(Stub.DESCRIPTOR);
                remote.transact(Stub.TRANSACTION_version, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
