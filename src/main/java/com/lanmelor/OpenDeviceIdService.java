/*
 * Binder IPC contract for a remote service that reports an OAID string and a track-limited flag.
 * The stub's asInterface hands back the local object when the binder lives in the same process,
 * and otherwise wraps the binder in a proxy. onTransact on the service side and the proxy methods
 * on the client side must agree on the descriptor string and on the codes: 1 for getOaid and 2 for
 * isTrackLimited. The proxy writes the interface token into a Parcel, transacts, and reads the
 * reply. When transact returns false, it uses the static sDefaultImpl instead if one is set.
 */
package com.lanmelor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenDeviceIdService extends IInterface {
    String getOaid() throws RemoteException;

    boolean isTrackLimited() throws RemoteException;

    abstract class OpenDeviceIdServiceStub extends Binder implements OpenDeviceIdService {

        /**
         * A null binder yields null; queryLocalInterface returns an object only when the service
         * is in this process, otherwise the calls go through a proxy.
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
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Dispatch order: code 1 runs getOaid, code 2 runs isTrackLimited,
            // INTERFACE_TRANSACTION returns the descriptor, and any other code goes to Binder's
            // default handling.
            if (code != 1) {
                if (code != 2) {
                    if (code != IBinder.INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    return true;
                }
                // Rejects callers whose Parcel does not start with the token that the proxy writes
                // through writeInterfaceToken.
                data.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                boolean isTrackLimited = isTrackLimited();
                reply.writeNoException();
                // The boolean is sent as 1 or 0, and the proxy reads any nonzero value as true.
                reply.writeInt(isTrackLimited ? 1 : 0);
                return true;
            }
            data.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            String oaid = getOaid();
            reply.writeNoException();
            reply.writeString(oaid);
            return true;
        }

        public static final class OpenDeviceIdServiceProxy implements OpenDeviceIdService {

            /**
             * A static fallback shared by every proxy, used only when a transact call returns
             * false.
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
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // A false return means the call was not handled remotely; without a default
                    // implementation, execution falls through to read the reply anyway.
                    boolean transact = this.mRemote.transact(1, data, reply, 0);
                    String oaid = null;
                    if (!transact) {
                        if (OpenDeviceIdServiceStub.getDefaultImpl() != null) {
                            oaid = sDefaultImpl.getOaid();
                            return oaid;
                        }
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean isTrackLimited() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean limited = false;
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    boolean transact = this.mRemote.transact(2, data, reply, 0);
                    Object defaultImpl = OpenDeviceIdServiceStub.getDefaultImpl();
                    if (!transact && defaultImpl != null) {
                        limited = sDefaultImpl.isTrackLimited();
                        return limited;
                    }
                    reply.readException();
                    // Any nonzero int decodes as true, matching the 1 or 0 that onTransact writes.
                    if (reply.readInt() != 0) {
                        limited = true;
                    }
                    return limited;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
