package com.lanmelor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * An interface for accessing device IDs through the ZUI device id service.
 * Provides methods to retrieve various types of device identifiers and check for support.
 */
public interface DeviceIdInterface extends IInterface {

    /**
     * Retrieves the device ID.
     *
     * @return The device ID as a string.
     * @throws RemoteException if there is an issue communicating with the remote service.
     */
    String getDeviceId() throws RemoteException;

    /**
     * Retrieves the unique ID of the device.
     *
     * @return The unique ID as a string.
     * @throws RemoteException if there is an issue communicating with the remote service.
     */
    String getUniqueId() throws RemoteException;

    /**
     * Checks if the device ID service is supported.
     *
     * @return true if the service is supported, false otherwise.
     * @throws RemoteException if there is an issue communicating with the remote service.
     */
    boolean isSupported() throws RemoteException;

    /**
     * Retrieves the device ID associated with a given package name.
     *
     * @param packageName the package name for which to retrieve the ID.
     * @return The device ID associated with the package.
     * @throws RemoteException if there is an issue communicating with the remote service.
     */
    String getIdForPackage(String packageName) throws RemoteException;

    /**
     * Retrieves the device ID associated with a given key.
     *
     * @param key The key for which to retrieve the ID.
     * @return The device ID associated with the key.
     * @throws RemoteException if there is an issue communicating with the remote service.
     */
    String getIdForKey(String key) throws RemoteException;

    /**
     * Retrieves the device ID associated with a given alias.
     *
     * @param alias The alias for which to retrieve the ID.
     * @return The device ID associated with the alias.
     * @throws RemoteException if there is an issue communicating with the remote service.
     */
    String getIdForAlias(String alias) throws RemoteException;

    /**
     * Abstract binder stub for implementing the DeviceIdInterface as a service.
     * Dispatches incoming transactions to the interface methods.
     */
    abstract class Stub extends Binder implements DeviceIdInterface {

        /**
         * Casts an IBinder object into a DeviceIdInterface instance.
         *
         * @param binder The IBinder object to be cast.
         * @return a DeviceIdInterface instance if the cast is successful, or a Proxy if not.
         */
        public static DeviceIdInterface asInterface(IBinder binder) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder lives in this process
            // under this descriptor. Calls to it then run directly, without parcels.
            IInterface iInterface = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            // Every other binder, including any remote one, is wrapped in a proxy that sends each
            // call through transact.
            if (iInterface == null || !(iInterface instanceof DeviceIdInterface)) {
                return new Proxy2(binder);
            }
            return (DeviceIdInterface) iInterface;
        }

        /**
         * Retrieves the default implementation of the DeviceIdInterface.
         *
         * @return The default DeviceIdInterface implementation.
         */
        public static DeviceIdInterface getDefaultImpl() {
            // This is a static field that stays null until assigned. The proxies consult it only
            // when transact returns false.
            return Proxy2.defaultImpl;
        }

        /**
         * Handles remote method calls.
         *
         * @param code      The transaction code indicating the method to invoke.
         * @param data      The parcel containing input data.
         * @param reply     The parcel to write the reply data to.
         * @param flags     Additional operation-specific flags.
         * @return true if the transaction was successful, false otherwise.
         * @throws RemoteException if there is an issue with the remote call.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the platform's descriptor query. It is answered by writing
            // the descriptor, with no token check.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                // Codes 1 to 6 must match the codes the proxy sends for the same methods. Changing
                // the numbering on one side makes calls reach the wrong method.
                switch (code) {
                    case 1:
                        // Checking the interface token first rejects a parcel written for another
                        // interface before any argument is read.
                        data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                        String deviceId = getDeviceId();
                        // writeNoException goes before the result because the proxy calls
                        // readException before reading the value.
                        reply.writeNoException();
                        reply.writeString(deviceId);
                        return true;

                    case 2:
                        data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                        String uniqueId = getUniqueId();
                        reply.writeNoException();
                        reply.writeString(uniqueId);
                        return true;

                    case 3:
                        data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                        boolean supported = isSupported();
                        reply.writeNoException();
                        // The boolean travels as an int, 1 or 0. The proxy treats any nonzero
                        // value as true.
                        reply.writeInt(supported ? 1 : 0);
                        return true;

                    case 4:
                        data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                        // Arguments are read in the order the proxy writes them: the token, then
                        // one string.
                        String packageName = data.readString();
                        String idForPackage = getIdForPackage(packageName);
                        reply.writeNoException();
                        reply.writeString(idForPackage);
                        return true;

                    case 5:
                        data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                        String key = data.readString();
                        String idForKey = getIdForKey(key);
                        reply.writeNoException();
                        reply.writeString(idForKey);
                        return true;

                    case 6:
                        data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                        String alias = data.readString();
                        String idForAlias = getIdForAlias(alias);
                        reply.writeNoException();
                        reply.writeString(idForAlias);
                        return true;

                    default:
                        // Unknown codes go to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // The reply to a descriptor query is the descriptor string itself.
            reply.writeString("com.zui.deviceidservice.IDeviceidInterface");
            return true;
        }

        /**
         * Proxy class for handling remote interactions with the DeviceIdInterface.
         */
        public static final class Proxy2 implements DeviceIdInterface {

            /**
             * Shared by every proxy instance because it is static. Assigning it affects all of
             * them.
             */
            public static DeviceIdInterface defaultImpl;
            public IBinder remote;

            public Proxy2(IBinder binder) {
                this.remote = binder;
            }

            /**
             * Retrieves the device ID from the remote service.
             *
             * @return The device ID.
             * @throws RemoteException if there is an issue with the remote call.
             */
            @Override
            public final String getDeviceId() throws RemoteException {
                // Parcels come from a pool. The finally block returns both even when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // transact returns false when the remote side does not handle the code. Only
                    // in that case, and only if a default implementation is set, is the call
                    // redirected to it.
                    if (!this.remote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDeviceId();
                    }
                    // readException rethrows an exception written by the remote side, so the
                    // string is read only after a normal reply.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the remote IBinder associated with this proxy.
             *
             * @return the remote IBinder.
             */
            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            /**
             * Retrieves the unique ID from the remote service.
             *
             * @return The unique ID.
             * @throws RemoteException if there is an issue with the remote call.
             */
            @Override
            public final String getUniqueId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    if (!this.remote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUniqueId();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Checks if the service is supported by the remote.
             *
             * @return true if the service is supported, false otherwise.
             * @throws RemoteException if there is an issue with the remote call.
             */
            @Override
            public final boolean isSupported() throws RemoteException {
                // Stays false unless the reply carries a nonzero int.
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    if (!this.remote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isSupported();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Retrieves the device ID for a specific package from the remote service.
             *
             * @param packageName the package name.
             * @return The device ID for the specified package.
             * @throws RemoteException if there is an issue with the remote call.
             */
            @Override
            public final String getIdForPackage(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // The argument is written after the interface token, matching the order the
                    // stub reads it.
                    data.writeString(packageName);
                    if (!this.remote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getIdForPackage(packageName);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Retrieves the device ID for a specific key from the remote service.
             *
             * @param key the key associated with the device ID.
             * @return The device ID for the specified key.
             * @throws RemoteException if there is an issue with the remote call.
             */
            @Override
            public final String getIdForKey(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    data.writeString(key);
                    if (!this.remote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getIdForKey(key);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Retrieves the device ID for a specific alias from the remote service.
             *
             * @param alias the alias associated with the device ID.
             * @return The device ID for the specified alias.
             * @throws RemoteException if there is an issue with the remote call.
             */
            @Override
            public final String getIdForAlias(String alias) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    data.writeString(alias);
                    if (!this.remote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getIdForAlias(alias);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
