// Stand-in for the device-ID SDK's ID readers behind SdkBootstrap2 (SDK not served): it reads and stores no
// device IDs; every ID is unknown (null, which SdkBootstrap2 keeps as "") and an OAID request ends in an error.
package com.lanmelor;

import android.app.Application;
import android.content.Context;

public final class DeviceIdHelper {
    private DeviceIdHelper() {
    }

    public static void init(Application application, boolean useAltPath, InitCallback callback) {
    }

    public static String loadLegacyToken() {
        return null;
    }

    public static String loadPrimaryKey(Context context) {
        return null;
    }

    public static String getStoredOaid() {
        return null;
    }

    public static void requestOaid(Context context, OaidCallback callback) {
        callback.onOAIDGetError(new UnsupportedOperationException("no OAID provider"));
    }

    public static String loadDeviceKey(Context context) {
        return null;
    }

    public static String loadAndroidId(Context context) {
        return null;
    }

    public static String loadSecureId() {
        return null;
    }

    public static String loadAltSecureId() {
        return null;
    }

    public static String loadAltId() {
        return null;
    }
}
