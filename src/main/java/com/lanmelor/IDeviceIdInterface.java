/*
 * Binder interface whose Stub.asInterface turns an IBinder into an IDeviceIdInterface. A null
 * binder gives null. A same-process object registered under the descriptor string and implementing
 * this interface is returned as is. Any other binder is wrapped in a Proxy.
 */
package com.lanmelor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDeviceIdInterface extends IInterface {
    public static abstract class Stub extends Binder implements IDeviceIdInterface {
        public static IDeviceIdInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (queryLocalInterface != null && queryLocalInterface instanceof IDeviceIdInterface) {
                return (IDeviceIdInterface)queryLocalInterface;
            }
            return new Proxy(binder);
        }

        /**
         * Keeps only the binder and hands it back from asBinder; it declares no calls of its own.
         */
        public static class Proxy implements IDeviceIdInterface {
            public IBinder remote;

            public Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
