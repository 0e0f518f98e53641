/*
 * Maps string keys to registry items. getOrCreate stores a DefaultRegistryItem for a missing key,
 * and register fills only absent or null keys, so a later register for that key is ignored.
 */
package com.lanmelor;

import java.util.HashMap;
import java.util.Map;

public class InstanceRegistry {

    public volatile Map<String, RegistryItem> entries = new HashMap<>();

    public RegistryItem getOrCreate(String key) {
        if (entries.containsKey(key) && entries.get(key) != null) {
            return entries.get(key);
        }

        RegistryItem defaultItem = new DefaultRegistryItem();
        entries.put(key, defaultItem);

        return defaultItem;
    }

    public void register(String key, RegistryItem registryItem) {
        if (entries.containsKey(key) && entries.get(key) != null) {
            return;
        }

        entries.put(key, registryItem);
    }
}
