/*
 * Keeps the time each key was last recorded, in one shared static map. isRecent reports whether
 * that happened less than 5000 ms ago. Null or empty keys are ignored by both methods.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class RecentActionCache {

    public static final Map<String, Long> timestamps = new HashMap<>();

    public static boolean isRecent(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean contained = false;
        if (timestamps != null && timestamps.get(key) != null) {
            // If a key is recorded at t=10000, a check at 14999 gives 4999 and returns true, and a
            // check at 15000 returns false.
            long timeInterval = (System.currentTimeMillis() - timestamps.get(key));
            if (timeInterval < 5000) {
                contained = true;
            }
        }
        return contained;
    }

    public static void record(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (timestamps != null) {
            timestamps.put(key, System.currentTimeMillis());
        }
    }
}
