/*
 * Gives a binder-backed IDeviceIdService.
 */
package com.lanmelor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDeviceIdService extends IInterface {


  abstract class Stub extends Binder implements IDeviceIdService {

    /**
     * A null binder yields null. A local object that implements this interface is returned as it
     * is, and any other binder is wrapped in Proxy2.
     */
    public static IDeviceIdService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iInterface =
          binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
      return ((iInterface == null) || !(iInterface instanceof IDeviceIdService))
          ? new Stub.Proxy2(binder)
          : (IDeviceIdService) iInterface;
    }

    /**
     * Implements only asBinder, which returns the wrapped remote binder.
     */
    public static class Proxy2 implements IDeviceIdService {

      public IBinder remote;

      public Proxy2(IBinder binder) {
        remote = binder;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }
    }
  }
}
