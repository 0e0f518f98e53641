/*
 * Binder client for a remote device id service: asInterface turns an IBinder into a
 * SamsungDeviceIdService, and for a remote binder the Proxy2 it returns sends one synchronous
 * transaction whose reply string getDeviceId returns.
 */
package com.lanmelor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SamsungDeviceIdService extends IInterface {
    public static abstract class Stub extends Binder implements SamsungDeviceIdService {
        /**
         * Returns null for a null binder, returns the local object when the binder lives in this
         * process and implements this interface, and otherwise wraps the binder in a new proxy.
         */
        public static SamsungDeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if (queryLocalInterface != null && queryLocalInterface instanceof SamsungDeviceIdService) {
                return (SamsungDeviceIdService) queryLocalInterface;
            }
            return new Proxy2(iBinder);
        }

        public static class Proxy2 implements SamsungDeviceIdService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public String getDeviceId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token written here is the same descriptor asInterface queries, so both
                    // sides agree on the interface.
                    obtain.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    this.remote.transact(1, obtain, obtain2, 0);
                    // readException rethrows an exception reported by the remote side before the
                    // reply string is read; the finally block returns both parcels to the pool
                    // even when transact throws.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
