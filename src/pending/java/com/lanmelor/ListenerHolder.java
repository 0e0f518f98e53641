package com.lanmelor;

/**
 * Holds one process-wide listener. Setting a new one replaces the old one, and getListener returns
 * null until one is set.
 */
public class ListenerHolder {
    public static StateListener listener;

    public interface StateListener {
        void onItemCreated(DownloadHeaders downloadHeaders);

        void onStatusChanged(final int status, boolean byUser, BaseDownloadListener request2);

        void onItemRemoved(DownloadHeaders downloadHeaders);

        void onItemUpdated(DownloadHeaders downloadHeaders);

        void onItemCleared(DownloadHeaders downloadHeaders);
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
     * Callers check this before notifying, because the listener may be cleared at any time.
     */
    public static boolean hasListener() {
        return ListenerHolder.getListener() != null;
    }
}
