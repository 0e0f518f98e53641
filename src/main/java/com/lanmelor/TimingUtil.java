package com.lanmelor;

import android.os.SystemClock;
import android.util.Log;

/** Logs when a timed stage (given by its flag value) is reached, as uptime milliseconds. */
public final class TimingUtil {
    private TimingUtil() {
    }

    public static void record(long stage) {
        Log.d("TimingUtil", "stage " + stage + " at " + SystemClock.uptimeMillis());
    }
}
