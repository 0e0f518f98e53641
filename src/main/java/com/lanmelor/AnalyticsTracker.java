package com.lanmelor;

/**
 * The novel stats' entry values: the "fromaction" the reader was opened with, the comefrom and
 * source values reported with reader events.
 */
public final class AnalyticsTracker {
    public static volatile String statSource = "";
    public static volatile String trackerValue = "";
    public static volatile String comefrom = "";
    private static volatile String fromAction = "";

    private AnalyticsTracker() {
    }

    public static void trackFromAction(String action) {
        fromAction = action == null ? "" : action;
    }

    public static String getFromAction() {
        return fromAction;
    }

    public static String getComefrom() {
        return comefrom;
    }
}
