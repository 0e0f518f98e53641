package com.lanmelor;

/** An entry of an {@link AbstractCache}, linked to its neighbours in insertion order. */
public class CacheNode<K, V> {
    public final K key;
    public final V value;
    public CacheNode<K, V> next;
    public CacheNode<K, V> prev;

    public CacheNode(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
