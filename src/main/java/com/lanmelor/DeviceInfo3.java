/*
 * Reads build constants, the screen size class and the device location through static methods. A
 * location is looked up only after privacy consent, a granted location permission and an enabled
 * GPS provider. The first non-null result is cached in lastKnownLocation, and later calls return
 * it without querying again. One LocationListener is kept in a static field and replaced on each
 * lookup that misses the cache.
 */
package com.lanmelor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 获取设备信息
 */
public final class DeviceInfo3 {

    /**
     * Cache for getLocation; while it is null, each call queries the location service again.
     */
    public static Location lastKnownLocation;

    /**
     * Tracks the listener this class registered, so the next lookup can unregister it.
     */
    private static LocationListener locationListener;

    public DeviceInfo3() {
        // The constructor always throws, so the class is used only through its static methods.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String getDevice() {
        return android.os.Build.DEVICE;
    }

    public static String getId() {
        return android.os.Build.ID;
    }

    public static String getSerial() {
        return android.os.Build.SERIAL;
    }

    public static String getHardware() {
        return android.os.Build.HARDWARE;
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static boolean isLargeScreen() {
        // Masks screenLayout with the size mask (0x0f); the large (3) and extra-large (4) size
        // classes count as a large screen.
        return ((android.content.res.Resources.getSystem().getConfiguration().screenLayout & 15) >= 3);
    }

    public static String getRadioVersion() {
        return android.os.Build.getRadioVersion();
    }

    public static String getBootloader() {
        return android.os.Build.BOOTLOADER;
    }

    public static String getCodename() {
        return android.os.Build.VERSION.CODENAME;
    }

    public static String getIncremental() {
        return android.os.Build.VERSION.INCREMENTAL;
    }

    public static String getModel() {
        String model = android.os.Build.MODEL;
        if (model != null) {
            // The pattern removes every whitespace run, so " Pixel 7 Pro " becomes "Pixel7Pro"; a
            // null model gives an empty string.
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    public static Location getLocation(Context context) {
        // Without privacy consent nothing is read, not even the cache.
        if (!AdUserConfig.isPrivacyAgreed()) {
            return null;
        }
        if (lastKnownLocation != null) {
            return lastKnownLocation;
        }

        try {
            Location knownLocation = null;
            // checkSelfPermission returns 0 when granted, so this exits only when neither fine nor
            // coarse location is granted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != 0
                    && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                return null;
            }
            LocationManager locationManager = (LocationManager) context.getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // The GPS provider must be enabled, even though the provider actually used comes from
            // getBestProvider.
            if (!gpsEnabled) {
                return null;
            }

            Criteria criteria = new Criteria();

            // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            // 设置是否要求海拔
            criteria.setAltitudeRequired(false);
            // 设置是否需要方位信息
            criteria.setBearingRequired(false);
            // 设置是否允许运营商收费
            criteria.setCostAllowed(true);
            // 设置对电源的需求
            criteria.setPowerRequirement(Criteria.POWER_LOW);

            // With enabledOnly true, only enabled providers that fit the coarse, low-power
            // criteria count; null means none fits.
            String provider = locationManager.getBestProvider(criteria, true);
            // requestLocationUpdates without a Looper argument needs a Looper on the calling
            // thread, so one is prepared here, before the provider check.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            if (provider == null) {
                return null;
            }

            if (locationListener != null) {
                // Unregistering the previous listener keeps at most one registration from this
                // class.
                locationManager.removeUpdates(locationListener);
            }
            // The callbacks only log; the returned location comes from getLastKnownLocation, not
            // from these updates.
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(@NonNull Location location) {
                    AdLogger.debug("定位监听onLocationChanged");
                }
                @Override
                public void onProviderDisabled(@NonNull String s) {
                    AdLogger.debug("定位监听onProviderDisabled");
                }
                @Override
                public void onProviderEnabled(@NonNull String s) {
                    AdLogger.debug("定位监听onProviderEnabled");
                }
                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {
                    AdLogger.debug("定位监听onStatusChanged");
                }
            };
            // Requests updates no more often than every 100000 ms (100 s) or 500 m of movement.
            locationManager.requestLocationUpdates(provider, 100000L, 500.0f, locationListener);
            knownLocation = locationManager.getLastKnownLocation(provider);
            // A null result is stored as well, which leaves the cache empty for the next call.
            lastKnownLocation = knownLocation;
            return knownLocation;

        } catch (Exception e) {
            // Any failure, such as a SecurityException or a missing service, ends in null instead
            // of propagating.
            e.printStackTrace();
            return null;
        }
    }

    public static long getTime() {
        return android.os.Build.TIME;
    }

    public static String getProduct() {
        return android.os.Build.PRODUCT;
    }

    public static String[] getSupportedAbis() {
        return android.os.Build.SUPPORTED_ABIS;
    }

    public static String getBoard() {
        return android.os.Build.BOARD;
    }

    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    public static String getSecurityPatch() {
        return android.os.Build.VERSION.SECURITY_PATCH;
    }

    public static int getSdkInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /** The build type of the system (user, userdebug, eng). */
    public static String getTypeName() {
        return android.os.Build.TYPE;
    }

    /**
     * 系统版本号
     */
    public static String getRelease() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getHost() {
        return android.os.Build.HOST;
    }

    public static String getDisplay() {
        return android.os.Build.DISPLAY;
    }

    public static String getFingerprint() {
        return android.os.Build.FINGERPRINT;
    }

    /** A device without the system WebView: the task wall's page then loads nothing itself. */
    public static boolean isSpecialDevice(Context context) {
        return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
    }
}
