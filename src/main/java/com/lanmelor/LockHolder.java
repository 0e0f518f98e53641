package com.lanmelor;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Keys held while their reading position is being written; remove tells whether it was held. */
public class LockHolder {
    private final Set<String> keys = ConcurrentHashMap.newKeySet();

    public boolean remove(String key) {
        return keys.remove(key);
    }
}
