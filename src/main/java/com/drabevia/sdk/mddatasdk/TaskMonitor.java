package com.drabevia.sdk.mddatasdk;

/**
 * Shared state of the task wall's pages: how many AsoWebViewActivitySys pages are open, and
 * whether a task submit is pending (cleared when the last page closes or on clearInitFlag).
 */
public class TaskMonitor {
    public static int pendingCount;
    public static boolean submitPending;
}
