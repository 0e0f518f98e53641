/*
 * Flattens a StateHandle into one Bundle. It first asks each registered provider for its state and
 * stores that in the handle. It then copies every stored key and value into two parallel lists
 * under "keys" and "values".
 */
package com.lanmelor;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BundleStateSaver implements StateProvider {


    public final StateHandle store;

    public BundleStateSaver(StateHandle e) {
        store = e;
    }

    @Override
    public Bundle saveState() {
        // The loop runs over a copy of the providers map, so a provider that changes the registry
        // while saving does not disturb it.
        Map<String, StateProvider> savers = new HashMap<>(store.providers);
        for (Map.Entry<String, StateProvider> entry : savers.entrySet()) {
            Bundle savedState = entry.getValue().saveState();
            store.set(entry.getKey(), savedState);
        }
        Set<String> keys = store.values.keySet();
        ArrayList keyList = new ArrayList<>(keys.size());
        ArrayList valueList = new ArrayList<>(keyList.size());
        // Keys and values are appended in the same pass, so index i in one list matches index i in
        // the other.
        for (String key : keys) {
            keyList.add(key);
            Object old = store.values.get(key);
            valueList.add(old);
        }
        Bundle state = new Bundle();
        state.putParcelableArrayList("keys", keyList);
        state.putParcelableArrayList("values", valueList);
        return state;
    }
}
