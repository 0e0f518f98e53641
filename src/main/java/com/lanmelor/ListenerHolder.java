/*
 * Holds one process-wide StateListener in a static field that download code can set, read or
 * clear. Setting replaces any earlier listener, and hasListener is false before any set or after
 * clearListener.
 */
package com.lanmelor;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class ListenerHolder {
    public static StateListener listener;

    public interface StateListener {
        void onItemCreated(BaseDownloadTask downloadHeaders);

        void onStatusChanged(final int status, boolean byUser, FileDownloadListener listener);

        void onItemRemoved(BaseDownloadTask downloadHeaders);

        void onItemUpdated(BaseDownloadTask downloadHeaders);

        void onItemCleared(BaseDownloadTask downloadHeaders);
    }

    public static void setListener(StateListener stateListener) {
        listener = stateListener;
    }

    public static void clearListener() {
        listener = null;
    }

    public static StateListener getListener() {
        return listener;
    }

    /**
     * Reads through getListener, so it matches what callers of that method see.
     */
    public static boolean hasListener() {
        return ListenerHolder.getListener() != null;
    }
}
