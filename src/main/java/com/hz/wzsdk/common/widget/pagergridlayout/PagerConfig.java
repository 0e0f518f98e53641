package com.hz.wzsdk.common.widget.pagergridlayout;

import android.util.Log;

/**
 * Settings of the paging grid: whether it logs its page changes.
 */
public class PagerConfig {

    private static boolean sShowLog;

    public static void setShowLog(boolean showLog) {
        sShowLog = showLog;
    }

    static void log(String msg) {
        if (sShowLog) {
            Log.d("PagerGrid", msg);
        }
    }
}
