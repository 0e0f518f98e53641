/*
 * Connects to a Binder service. Stub.asInterface turns an IBinder into an IdProviderInterface: it
 * returns the local object when the binder lives in this process, and otherwise wraps the binder
 * in Proxy2. Proxy2.getId sends transaction code 1 and reads back a string.
 */
package com.lanmelor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdProviderInterface extends IInterface {

    public static abstract class Stub extends Binder implements IdProviderInterface {
        public static IdProviderInterface getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        public static IdProviderInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns non-null only for an in-process binder registered under
            // this descriptor; the instanceof check still falls back to a proxy if a different
            // type was registered.
            IInterface queryLocalInterface = obj.queryLocalInterface("com.bun.lib.MsaIdInterface");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IdProviderInterface)) {
                return new Proxy2(obj);
            }
            return (IdProviderInterface) queryLocalInterface;
        }

        public static class Proxy2 implements IdProviderInterface {
            public static IdProviderInterface defaultImpl;
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    // When transact returns false and a fallback implementation has been
                    // installed, the call goes to that fallback and the reply is never read.
                    if (!this.remote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return ((Proxy2) Stub.getDefaultImpl()).getId();
                    }
                    // readException rethrows any exception the remote side wrote before the result
                    // string.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled on every exit path, including the delegated return
                    // and a thrown exception.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
