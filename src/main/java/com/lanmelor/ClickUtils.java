package com.lanmelor;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers each view's last accepted click time (ms), for the pages that drop quick repeats.
 */
public class ClickUtils {
    private static final Map<View, Long> LAST = new WeakHashMap<>();

    /** 0 when the view was never clicked. */
    public static synchronized long getLastClickTime(View view) {
        Long time = LAST.get(view);
        return time == null ? 0L : time;
    }

    public static synchronized void setLastClickTime(View view, long time) {
        LAST.put(view, time);
    }
}
