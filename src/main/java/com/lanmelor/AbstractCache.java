package com.lanmelor;

import java.util.WeakHashMap;

/** Entries linked in insertion order; a key is added once and keeps its first value. */
public class AbstractCache<K, V> {
    public CacheNode<K, V> head;
    public CacheNode<K, V> tail;
    public int size;
    public WeakHashMap<EvictionListener<K, V>, Boolean> listeners = new WeakHashMap<>();

    public CacheNode<K, V> getNode(K key) {
        CacheNode<K, V> node = head;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    public V put(K key, V value) {
        CacheNode<K, V> node = getNode(key);
        if (node != null) {
            return node.value;
        }
        createNode(key, value);
        return null;
    }

    public CacheNode<K, V> createNode(K key, V value) {
        CacheNode<K, V> node = new CacheNode<>(key, value);
        size++;
        if (tail == null) {
            head = node;
        } else {
            tail.next = node;
            node.prev = tail;
        }
        tail = node;
        return node;
    }

    public V remove(K key) {
        CacheNode<K, V> node = getNode(key);
        if (node == null) {
            return null;
        }
        size--;
        for (EvictionListener<K, V> listener : listeners.keySet()) {
            listener.onEvict(node);
        }
        if (node.prev != null) {
            node.prev.next = node.next;
        } else {
            head = node.next;
        }
        if (node.next != null) {
            node.next.prev = node.prev;
        } else {
            tail = node.prev;
        }
        node.next = null;
        node.prev = null;
        return node.value;
    }
}
