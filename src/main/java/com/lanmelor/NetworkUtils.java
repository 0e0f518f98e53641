package com.lanmelor;

import com.hz.lib.xutil.XUtil;

/**
 * Network state for the novel pages.
 */
public final class NetworkUtils {
    public static boolean isNetworkAvailable() {
        return com.hz.sdk.core.utils.NetworkUtils.isNetworkAvailable(XUtil.getContext());
    }

    /** The connection type the mediation reports: ordinal of the device's network type. */
    public static int getConnectType() {
        return type().ordinal();
    }

    /** The network type name the mediation's events carry, e.g. NETWORK_WIFI. */
    public static String getNetworkType() {
        return type().name();
    }

    private static com.hz.sdk.core.utils.NetworkUtils.NetworkType type() {
        return XUtil.getContext() == null ? com.hz.sdk.core.utils.NetworkUtils.NetworkType.NETWORK_UNKNOWN
                : com.hz.sdk.core.utils.NetworkUtils.getNetworkType(XUtil.getContext());
    }
}
