package com.lanmelor;

import java.util.Deque;
import java.util.Map;

/** A per-thread key/value context map (diagnostic context) as {@link MdcContext} keeps it. */
public interface CacheApi {
    void put(String key, String value);

    String get(String key);

    void remove(String key);

    void clear();

    Map<String, String> copyContextMap();

    void setContextMap(Map<String, String> map);

    Deque<String> getDeque(String key);

    void putNull(String key);

    String lookup(String key);

    void putValue(String key, String value);
}
