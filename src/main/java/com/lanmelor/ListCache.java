/*
 * Holds a static map, shared by all users, from string keys to lists of cache entries; remove has
 * no effect on it.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ListCache {

    public static HashMap<String, ArrayList<CacheEntry>> cache = new HashMap<>();

    public static void remove(String key) {
    }
}
