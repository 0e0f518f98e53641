package com.lanmelor;

/** Told of a node before it leaves the cache, so an iterator can step past it. */
public interface EvictionListener<K, V> {
    void onEvict(CacheNode<K, V> node);
}
