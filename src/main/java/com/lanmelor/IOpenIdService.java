/*
 * Binder interface for a remote open id service. Stub.asInterface turns an IBinder into this
 * interface. It returns the local object when the binder is in the same process under the given
 * descriptor, and otherwise wraps it in Proxy2, which holds the remote binder and returns it from
 * asBinder.
 */
package com.lanmelor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOpenIdService extends IInterface {
    abstract class Stub extends Binder implements IOpenIdService {
        public static IOpenIdService asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy.
            if (iBinder == null)
                return null;
            else {
                // The descriptor must match the one the service registers, or the local lookup
                // fails and a proxy is used.
                IInterface iInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                if (iInterface != null && iInterface instanceof IOpenIdService)
                    return (IOpenIdService) iInterface;
                else
                    return new Proxy2(iBinder);
            }
        }

        public static class Proxy2 implements IOpenIdService {
            public Proxy2(IBinder iBinder) {
                remote = iBinder;
            }

            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
