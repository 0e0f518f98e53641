package com.lanmelor;

import java.util.LinkedHashMap;
import java.util.Map;

/** Counts how often each message was seen, keeping only the most recently used cacheSize messages. */
public class MessageCounter extends LinkedHashMap<String, Integer> {
    public final int cacheSize;

    public MessageCounter(int cacheSize) {
        super((int) (cacheSize * 1.34f), 0.75f, true);
        if (cacheSize < 1) {
            throw new IllegalArgumentException("Cache size cannot be smaller than 1");
        }
        this.cacheSize = cacheSize;
    }

    /** The times msg was seen before this call (0 for a null message, which is not counted). */
    public synchronized int getMessageCountAndThenIncrement(String msg) {
        if (msg == null) {
            return 0;
        }
        Integer count = get(msg);
        int seen = count == null ? 0 : count + 1;
        put(msg, seen);
        return seen;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, Integer> eldest) {
        return size() > cacheSize;
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }
}
