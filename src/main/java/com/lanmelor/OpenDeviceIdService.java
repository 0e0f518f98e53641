package com.lanmelor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with code 1 returning the string from getOaid and code 2 returning
 * isTrackLimited. Stub and proxy must use the same codes and descriptor.
 */
public interface OpenDeviceIdService extends IInterface {
    String getOaid() throws RemoteException;

    boolean isTrackLimited() throws RemoteException;

    abstract class OpenDeviceIdServiceStub extends Binder implements OpenDeviceIdService {

        /**
         * A null binder gives null. A same-process implementation is returned directly, and
         * anything else is wrapped in a proxy.
         */
        public static OpenDeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof OpenDeviceIdService)) {
                return new OpenDeviceIdServiceProxy(iBinder);
            }
            return (OpenDeviceIdService) queryLocalInterface;
        }

        public static OpenDeviceIdService getDefaultImpl() {
            return OpenDeviceIdServiceProxy.sDefaultImpl;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                if (i != 2) {
                    // Any code other than 1, 2 and this one goes to Binder's default handling.
                    // This one replies with the descriptor only.
                    if (i != 1598968902) {
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    parcel2.writeString("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    return true;
                }
                // Rejects a request whose interface token does not match the descriptor the proxy
                // writes.
                parcel.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                boolean isTrackLimited = isTrackLimited();
                parcel2.writeNoException();
                // The proxy reads any nonzero int as true.
                parcel2.writeInt(isTrackLimited ? 1 : 0);
                return true;
            }
            parcel.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            String oaid = getOaid();
            parcel2.writeNoException();
            parcel2.writeString(oaid);
            return true;
        }

        public static final class OpenDeviceIdServiceProxy implements OpenDeviceIdService {

            /**
             * Static and shared by all proxies. The shown code never assigns it, so it stays null
             * unless set elsewhere.
             */
            public static OpenDeviceIdService sDefaultImpl;

            public IBinder mRemote;

            public OpenDeviceIdServiceProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public final String getOaid() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // Flags 0 make the call synchronous, so the reply parcel is filled on return.
                    boolean transact = this.mRemote.transact(1, obtain, obtain2, 0);
                    String str = null;
                    // When transact reports false and a default implementation is set, the call
                    // goes to it. Otherwise the reply is read.
                    if (!transact) {
                        if (OpenDeviceIdServiceStub.getDefaultImpl() != null) {
                            str = sDefaultImpl.getOaid();
                            return str;
                        }
                    }
                    // Rethrows an exception that the remote side wrote into the reply.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Recycled in finally so both parcels go back to the pool even when the call
                    // throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final boolean isTrackLimited() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    boolean transact = this.mRemote.transact(2, obtain, obtain2, 0);
                    Object obj = OpenDeviceIdServiceStub.getDefaultImpl();
                    if (!transact && obj != null) {
                        z = sDefaultImpl.isTrackLimited();
                        return z;
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
