package com.hz.lib.xutil.common;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Double-click guard: a click counts as "fast" when the same view (or key) was clicked less than
 * the interval ago.
 */
public final class ClickUtils {

    private static final long DEFAULT_INTERVAL = 1000L;
    private static final Map<Integer, Long> sLastClick = new HashMap<>();

    private ClickUtils() {
    }

    public static boolean isFastDoubleClick(View view) {
        return isFastDoubleClick(view, DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(View view, long interval) {
        return isFastDoubleClick(view == null ? 0 : System.identityHashCode(view), interval);
    }

    public static synchronized boolean isFastDoubleClick(int key, long interval) {
        long now = System.currentTimeMillis();
        Long last = sLastClick.get(key);
        if (last != null && now - last >= 0 && now - last < interval) {
            return true;
        }
        sLastClick.put(key, now);
        return false;
    }
}
