package com.lanmelor;

/**
 * Told by NetworkChangeListeners when the network comes back.
 */
public interface DownloadViewCallback {
    void onNetworkAvailable();
}
