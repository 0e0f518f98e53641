package com.lanmelor;

import java.util.HashMap;
import java.util.Map;

/**
 * Reading time per book or chapter id in this process, in milliseconds, counted between
 * beginRead and endRead; flush writes the totals to the novel log and clears them.
 */
public class ReadTimeStats {
    public static final ReadTimeStats instance = new ReadTimeStats();
    public final Map<Object, Long> startTimes = new HashMap<>();
    public final Map<Object, Long> totals = new HashMap<>();

    public static ReadTimeStats getInstance() {
        return instance;
    }

    public synchronized void beginRead(Object id) {
        startTimes.put(id, System.currentTimeMillis());
    }

    public synchronized void endRead(Object id) {
        Long start = startTimes.remove(id);
        if (start != null) {
            Long total = totals.get(id);
            totals.put(id, (total == null ? 0L : total) + System.currentTimeMillis() - start);
        }
    }

    public synchronized void flush() {
        for (Map.Entry<Object, Long> e : totals.entrySet()) {
            Logger3.logDebug("ReadTimeStats", e.getKey() + ": " + e.getValue() + "ms");
        }
        totals.clear();
    }
}
