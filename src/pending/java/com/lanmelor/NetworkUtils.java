package com.lanmelor;

/**
 * Network state for the novel pages.
 */
public final class NetworkUtils {
    public static boolean isNetworkAvailable() {
        return NovelCommonUtils.isNetworkConnected();
    }
}
