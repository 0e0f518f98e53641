/*
 * Per-thread string map with a read/write mode flag that decides when a write must copy. Readers
 * such as getContextMapForRead and getKeys mark the thread READ and receive the live map. The next
 * putValue or remove sees READ through swapMode, replaces the map with a fresh synchronized copy
 * and changes only that copy, so maps already handed to readers stay fixed. setContextMap and
 * clear put the thread straight into WRITE mode.
 */
package com.lanmelor;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Thread-local string map. A thread that has read its map gets a fresh copy before its next write.
 */
public final class MdcContext implements CacheApi {

    /**
     * Mode values are stored per thread; a thread with no mode yet counts as READ in isReadMode.
     */
    public static final int MODE_READ = 2;
    public static final int MODE_WRITE = 1;
    public final ThreadLocal<Map<String, String>> contextMap = new ThreadLocal<Map<String, String>>();
    public final ThreadLocal<Integer> mode = new ThreadLocal<Integer>();

    /**
     * Returns the previous mode (null if never set) while switching to desired, so callers can
     * test and change the mode in one step.
     */
    public final Integer swapMode(final int desired) {
        final Integer result = mode.get();
        mode.set(desired);
        return result;
    }

    @Override
    public void put(final String key, final String value) {
        putValue(key, value);
    }

    @Override
    public void setContextMap(final Map<String, String> map) {
        // The caller's entries are copied into a new synchronized map, and WRITE lets the next put
        // change that copy in place without another copy.
        mode.set(MODE_WRITE);
        final Map<String, String> copy = Collections.synchronizedMap(new HashMap<String, String>());
        copy.putAll(map);
        contextMap.set(copy);
    }

    /**
     * @return the keys of the current thread's map, or null when it has none.
     */
    public Set<String> getKeys() {
        final Map<String, String> contextMapForRead = getContextMapForRead();
        // The key set is a live view of the current map; because the thread is now READ, the next
        // write replaces that map instead of changing it.
        return contextMapForRead != null ? contextMapForRead.keySet() : null;
    }

    /**
     * Marks the current thread as reading and returns its map without copying it.
     */
    public Map<String, String> getContextMapForRead() {
        mode.set(MODE_READ);
        return contextMap.get();
    }

    @Override
    public Deque<String> getDeque(final String key) {
        // A present value becomes a one-element deque, so a key mapped to "a" gives [a]; an absent
        // key or a null value gives null.
        if (get(key) != null) {
            return new ArrayDeque<String>(Collections.singletonList(get(key)));
        } else {
            return null;
        }
    }

    public final boolean isReadMode(final Integer oldMode) {
        return oldMode == null || oldMode == MODE_READ;
    }

    @Override
    public Map<String, String> copyContextMap() {
        final Map<String, String> map = contextMap.get();
        if (map == null) {
            return null;
        }
        return new HashMap<String, String>(map); // new HashMap makes a copy, it does not return a reference
    }

    public final Map<String, String> replaceContextMap(final Map<String, String> map) {
        final Map<String, String> copy = Collections.synchronizedMap(new HashMap<String, String>());
        // The source map is locked while it is copied so that putAll's iteration holds the map's
        // own lock when it is a synchronized map; a null source yields an empty map.
        if (map != null)
            synchronized (map) {
                copy.putAll(map);
            }
        this.contextMap.set(copy);
        return copy;
    }

    @Override
    public void clear() {
        // With the map removed and the mode set to WRITE, the next put creates a new map and then
        // edits it in place.
        mode.set(MODE_WRITE);
        contextMap.remove();
    }

    @Override
    public String get(final String key) {
        final Map<String, String> map = contextMap.get();
        // A null key or a thread with no map yields null rather than an exception.
        return map != null && key != null ? map.get(key) : null;
    }

    @Override
    public void putNull(final String key) {
        putValue(key, null);
    }

    @Override
    public void remove(final String key) {
        // Removing with a null key, or when the thread has no map, does nothing and leaves the
        // mode unchanged.
        if (key == null) {
            return;
        }
        final Map<String, String> contextMap = this.contextMap.get();
        if (contextMap == null) {
            return;
        }
        // Trace: after getContextMapForRead the mode is READ, so swapMode returns 2, the map is
        // copied and the key is removed from the copy only.
        final Map<String, String> contextMap2 = isReadMode(swapMode(MODE_WRITE)) ? replaceContextMap(contextMap)
                : contextMap;
        contextMap2.remove(key);
    }

    @Override
    public String lookup(final String key) {
        return get(key);
    }

    @Override
    public void putValue(final String key, final String value) throws IllegalArgumentException {
        // Null keys are rejected here, unlike get and remove, which return quietly.
        if (key == null) {
            throw new IllegalArgumentException("key cannot be null");
        }
        final Map<String, String> contextMap = this.contextMap.get();
        // A missing map, or a previous mode that is READ or unset, goes through replaceContextMap,
        // so the first put on a thread creates the map; in WRITE mode with an existing map the put
        // is in place.
        final Map<String, String> contextMap2 = isReadMode(swapMode(MODE_WRITE)) || contextMap == null ? replaceContextMap(contextMap)
                : contextMap;
        // Null values are stored as real entries, which is how putNull works.
        contextMap2.put(key, value);
    }
}
