/*
 * Walks a range of a BaseLruCache's table, with the size and modification count captured lazily. A
 * negative fence marks the range as unbound; the first getFence call then snapshots the values.
 */
package com.lanmelor;

public abstract class MapSpliterator<K, V> {

    public final BaseLruCache<K, V> map;

    public MapNode<K, V> current;

    public int origin;

    public int fence;

    public int est;

    public int expectedModCount;

    public MapSpliterator(BaseLruCache<K, V> map, int origin, int fence, int est, int expectedModCount) {
        this.map = map;
        this.origin = origin;
        this.fence = fence;
        this.est = est;
        this.expectedModCount = expectedModCount;
    }

    // Lazily initializes size, mod count and fence on first use.
    public final int getFence() {
        // For example, a fence of -1 over a 16-slot table becomes 16. At the same time, est takes
        // map.size() and expectedModCount takes map.modCount.
        int hi = this.fence;
        if (hi < 0) {
            this.est = this.map.size();
            this.expectedModCount = this.map.modCount;
            hi = this.map.table.length;
            this.fence = hi;
        }
        return hi;
    }

    /**
     * Calls getFence first so that est is initialised before it is returned.
     */
    public final long estimateSize() {
        getFence();
        return this.est;
    }
}
