package com.lanmelor;

import java.util.LinkedHashMap;
import java.util.Map;

/** Saved values by key, and the providers whose state is taken into them when the owner's state is saved. */
public class StateHandle {
    public final Map<String, Object> values = new LinkedHashMap<>();
    public final Map<String, StateProvider> providers = new LinkedHashMap<>();

    public void set(String key, Object value) {
        values.put(key, value);
    }
}
