package com.lanmelor;

import com.hz.sdk.core.utils.DeviceIdUtils;

/**
 * Gives the crash reporter the device id the app registered, as cached by the earn SDK.
 */
public final class DeviceIdProvider {
    private static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    public static DeviceIdProvider getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return DeviceIdUtils.getCachedDeviceIdFromSp();
    }
}
