/*
 * Lazily loads device identifiers from DeviceIdHelper into volatile static caches and guards a
 * one-time DeviceIdHelper initialization. Each getter uses double-checked locking on the class
 * monitor. A null load result is stored as an empty string. Getters that test for null therefore
 * load at most once, while getOaid and getSecureId test for emptiness and try again after an empty
 * result.
 */
package com.lanmelor;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public final class SdkBootstrap2 {
    public static volatile String primaryKeyCache;
    public static volatile String androidIdCache;
    public static volatile String secureIdCache;
    public static volatile String altIdCache;
    /**
     * Set only after DeviceIdHelper.init returns, so an init that throws leaves it false and the
     * next call tries again.
     */
    public static volatile boolean initialized;
    public static volatile String deviceKeyCache;
    public static volatile String altIdValue;
    public static volatile String oaid;

    public static void init(Application application) {
        // All three entry points lead to initOnce, so only the first call with a non-null
        // application takes effect, and later flags and callbacks are ignored.
        initWithCallback(application, null);
    }

    public static void initWithCallback(Application application, InitCallback callback) {
        initOnce(application, false, callback);
    }

    public static void initWithFlag(Application application, boolean useAltPath) {
        initOnce(application, useAltPath, null);
    }

    @Deprecated
    public static String getLegacyToken() {
        // The unlocked read skips the monitor once the cache is filled; the second read inside the
        // lock keeps two threads from both loading.
        if (deviceKeyCache == null) {
            synchronized (SdkBootstrap2.class) {
                if (deviceKeyCache == null) {
                    deviceKeyCache = DeviceIdHelper.loadLegacyToken();
                }
            }
        }
        // Stores an empty string in place of a null result; being non-null, it stops the loader
        // from being called again.
        if (deviceKeyCache == null) {
            deviceKeyCache = "";
        }
        return deviceKeyCache;
    }

    public static String getPrimaryKey(Context context) {
        if (androidIdCache == null) {
            synchronized (SdkBootstrap2.class) {
                if (androidIdCache == null) {
                    androidIdCache = DeviceIdHelper.loadPrimaryKey(context);
                }
            }
        }
        if (androidIdCache == null) {
            androidIdCache = "";
        }
        return androidIdCache;
    }

    public static String getOaid(final Context context) {
        // Tests for emptiness rather than null, so an empty cache, for example after
        // onOAIDGetError, leads to a new lookup on the next call.
        if (TextUtils.isEmpty(oaid)) {
            synchronized (SdkBootstrap2.class) {
                if (TextUtils.isEmpty(oaid)) {
                    oaid = DeviceIdHelper.getStoredOaid();
                    // Nothing stored yet: request the OAID, the callback fills the cache
                    if (oaid == null || oaid.length() == 0) {
                        DeviceIdHelper.requestOaid(
                                context,
                                new OaidCallback() {
                            @Override
                            public void onOAIDGetError(Exception e) {
                                SdkBootstrap2.setOaid("");
                            }

                            @Override
                            public void onOAIDGetComplete(String id) {
                                SdkBootstrap2.setOaid(id);
                            }
                        });
                    }
                }
            }
        }
        // If the callback has not yet stored a value, this call returns an empty string and a
        // later call picks up what setOaid wrote.
        if (oaid == null) {
            oaid = "";
        }
        return oaid;
    }

    /**
     * Used by the OAID callback; it writes the volatile field without taking the class lock.
     */
    public static String setOaid(String value) {
        oaid = value;
        return value;
    }

    public static String getDeviceKey(Context context) {
        if (secureIdCache == null) {
            synchronized (SdkBootstrap2.class) {
                if (secureIdCache == null) {
                    secureIdCache = DeviceIdHelper.loadDeviceKey(context);
                }
            }
        }
        if (secureIdCache == null) {
            secureIdCache = "";
        }
        return secureIdCache;
    }

    public static String getAndroidId(Context context) {
        if (altIdCache == null) {
            synchronized (SdkBootstrap2.class) {
                if (altIdCache == null) {
                    altIdCache = DeviceIdHelper.loadAndroidId(context);
                }
            }
        }
        if (altIdCache == null) {
            altIdCache = "";
        }
        return altIdCache;
    }

    public static String getSecureId(boolean useAltPath) {
        // Tests for emptiness, so if the loader returns null the fallback below stores an empty
        // string and each later call loads again.
        if (TextUtils.isEmpty(primaryKeyCache)) {
            synchronized (SdkBootstrap2.class) {
                if (TextUtils.isEmpty(primaryKeyCache)) {
                    // useAltPath only picks the loader while the cache is empty; once the cache is
                    // filled, every flag value returns the cached value.
                    String value = useAltPath ? DeviceIdHelper.loadAltSecureId() : DeviceIdHelper.loadSecureId();
                    primaryKeyCache = value;
                }
            }
        }
        if (primaryKeyCache == null) {
            primaryKeyCache = "";
        }
        return primaryKeyCache;
    }

    public static String getSecureIdDefault() {
        return getSecureId(false);
    }

    public static String getAltId() {
        if (altIdValue == null) {
            synchronized (SdkBootstrap2.class) {
                if (altIdValue == null) {
                    altIdValue = DeviceIdHelper.loadAltId();
                }
            }
        }
        if (altIdValue == null) {
            altIdValue = "";
        }
        return altIdValue;
    }

    public static void initOnce(Application application, boolean useAltPath, InitCallback callback) {
        // Fast exit without locking; a null application is ignored and leaves the flag unchanged.
        if (initialized || application == null) {
            return;
        }
        synchronized (SdkBootstrap2.class) {
            if (!initialized) {
                DeviceIdHelper.init(application, useAltPath, callback);
                initialized = true;
            }
        }
    }
}
