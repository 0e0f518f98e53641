package com.lanmelor;

import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class FrequencyCounter {

    public final Map<Integer, Integer> counts = new HashMap<>();

    /**
     * Increments the count of the given key by 1.
     *
     * @param key the key
     */
    public void increment(int key) {
        Integer current = counts.get(key);
        if (current == null) {
            current = 0;
        }
        counts.put(key, ++current);
    }

    /**
     * Get the count of the given key.
     *
     * @param key the key
     * @return the count of the given key
     */
    public Integer getCount(int key) {
        // Returns null, not zero, for a key that was never incremented.
        return counts.get(key);
    }

    /**
     * Get all the keys with the highest count. If there are multiple keys with the same highest
     * count, return all of them.
     *
     * @return the keys with the highest count
     */
    public int[] getMostFrequentKeys() {
        Collection<Integer> mostFrequentKeys = new ArrayList<>();
        // Starts below any stored count, so the first entry always sets the maximum; an empty
        // counter gives an empty array.
        int maxCount = -1;
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > maxCount) {
                maxCount = entry.getValue();
                mostFrequentKeys.clear();
                mostFrequentKeys.add(entry.getKey());
            } else if (entry.getValue() == maxCount) {
                mostFrequentKeys.add(entry.getKey());
            }
        }
        // Order of tied keys follows HashMap iteration, e.g. counts {3:2, 7:2, 5:1} give 3 and 7
        // in any order.
        return Ints.toArray(mostFrequentKeys);
    }
}
