/*
 * Binder interface with two remote calls, each declared to throw RemoteException when the
 * cross-process call fails.
 */
package com.lanmelor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOaidService extends IInterface {
    IBinder getServiceBinder(String str) throws RemoteException;

    void registerCallback(String str, IBinder iBinder, boolean z) throws RemoteException;
}
