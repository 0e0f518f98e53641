/*
 * Keeps cache nodes in a HashMap index, while the linked list (head, tail, prev and next links),
 * size and listeners come from AbstractCache. getNode and put read the index; remove notifies each
 * listener, then unlinks the node, updates head or tail and drops the key.
 */
package com.lanmelor;

import java.util.HashMap;

public class LruCache2<K, V> extends AbstractCache<K, V> {

    public HashMap<K, CacheNode<K, V>> index = new HashMap<>();

    @Override
    public V remove(K key) {
        CacheNode<K, V> res = getNode(key);
        V ret = null;
        if (res != null) {
            size--;
            if (!listeners.isEmpty()) {
                for (EvictionListener<K, V> listener : listeners.keySet()) {
                    listener.onEvict(res);
                }
            }
            CacheNode<K, V> prev = res.prev;
            CacheNode<K, V> next = res.next;
            if (prev != null) {
                prev.next = next;
            } else {
                head = next;
            }

            if (res.next != null) {
                res.next.prev = prev;
            } else {
                tail = prev;
            }
            res.next = null;
            res.prev = null;
            ret = res.value;
        }

        // Runs even when the key was absent; the method then returns null.
        index.remove(key);

        return ret;
    }

    @Override
    public V put(K key, V value) {
        CacheNode<K, V> node = index.get(key);
        if (node != null) {
            // An existing key keeps its stored value: that old value is returned and the new value
            // is discarded.
            return node.value;
        }

        index.put(key, createNode(key, value));
        return null;
    }

    @Override
    public CacheNode<K, V> getNode(K key) {
        return index.get(key);
    }
}
