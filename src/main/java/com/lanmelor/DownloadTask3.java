package com.lanmelor;

/**
 * A download that can be cancelled while it waits or runs.
 */
public interface DownloadTask3 {
    void cancel();
}
