/*
 * Spliterator over the values of a BaseLruCache's bucket table of chained nodes. index is the next
 * bucket to read, current is the node being walked within a chain, and fence is the end bucket,
 * where a negative fence means it is not yet bound to the table. A node whose key, read through
 * get(), is null is skipped. The checks for a null action and for concurrent modification throw
 * only when AppContext.listView is true, and otherwise the call goes on.
 */
package com.lanmelor;

import java.util.ConcurrentModificationException;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class WeakHashMapSpliterator<K, V> extends MapSpliterator<K, V> implements Spliterator<V> {
    public WeakHashMapSpliterator(BaseLruCache<K, V> m, int origin, int fence, int est, int expectedModCount) {
        super(m, origin, fence, est, expectedModCount);
    }

    @Override // java.util.Spliterator
    public int characteristics() {
        // Reports no characteristics, so streams assume nothing such as SIZED, DISTINCT or
        // ORDERED.
        return 0;
    }

    @Override // java.util.Spliterator
    public void forEachRemaining(Consumer<? super V> action) {
        if (action == null) {
            if (AppContext.listView) {
                throw null;
            }
            new RuntimeException("WeakHashMap forEachRemaining NullPointerException ");
        }
        int i;
        BaseLruCache<K, V> m = this.map;
        Node<K, V>[] tab = m.table;
        int hi = this.fence;
        int mc;
        // On first use the fence is bound to the whole table and the current modCount is recorded.
        // For example, a table of 4 buckets starting at 0 then covers buckets 0 to 3.
        if (hi < 0) {
            mc = m.modCount;
            this.expectedModCount = mc;
            this.fence = tab.length;
            hi = this.fence;
        } else {
            mc = this.expectedModCount;
        }
        if (tab.length >= hi && (i = this.index) >= 0) {
            // index is set to the fence before walking, so any later call sees the spliterator as
            // used up.
            this.index = hi;
            if (i < hi || this.current != null) {
                Node<K, V> p = this.current;
                this.current = null;
                // When p is null the next bucket head is loaded, otherwise the node is consumed
                // and its chain followed. The loop ends once the chain is empty and no buckets
                // remain.
                do {
                    if (p == null) {
                        p = tab[i];
                        i++;
                    } else {
                        Object key = p.get();
                        Object v = p.listView;
                        p = p.next;
                        if (key != null) {
                            action.accept((V) v);
                        }
                    }
                } while (p != null || i < hi);
            }
        }
        // Modification is checked once, after the whole walk, not per element.
        if (m.modCount != mc) {
            if (AppContext.listView) {
                throw new ConcurrentModificationException();
            }
            new RuntimeException("WeakHashMap forEachRemaining ConcurrentModificationException ");
        }
    }

    @Override // java.util.Spliterator
    public boolean tryAdvance(Consumer<? super V> action) {
        if (action == null) {
            if (AppContext.listView) {
                throw null;
            }
            new RuntimeException("WeakHashMap tryAdvance NullPointerException ");
        }
        Node<K, V>[] tab = this.map.table;
        int hi = tab.length;
        int hi2 = getFence();
        // Nothing is returned if the table has shrunk below the fence or the index is negative.
        if (hi < hi2 || this.index < 0) {
            return false;
        }
        while (true) {
            Node<K, V> node = this.current;
            if (node == null && this.index >= hi2) {
                return false;
            }
            if (node == null) {
                this.current = tab[this.index++];
                continue;
            }
            // A node with a cleared key does not count as an element, so the loop moves on until
            // it finds a live one or runs out of buckets.
            Object key = node.get();
            V v = node.listView;
            this.current = node.next;
            if (key != null) {
                action.accept(v);
                // Unlike forEachRemaining, modification is checked after each accepted element.
                if (this.map.modCount != this.expectedModCount) {
                    if (AppContext.listView) {
                        throw new ConcurrentModificationException();
                    }
                    new RuntimeException("WeakHashMap tryAdvance ConcurrentModificationException ");
                }
                return true;
            }
        }
    }

    @Override // java.util.Spliterator
    public Spliterator trySplit() {
        int hi = getFence();
        int i = this.index;
        int lo = i;
        // The unsigned shift finds the midpoint without int overflow. With index 0 and fence 16,
        // the new spliterator takes buckets 0 to 8 and this one keeps 8 to 16, each with half the
        // estimate. With index 7 and fence 8 the midpoint is 7, so null is returned.
        int lo2 = (hi + lo) >>> 1;
        if (i >= lo2) {
            return null;
        }
        int i2 = this.index;
        this.index = lo2;
        int i3 = this.estimatedCount;
        this.estimatedCount = i3 >>> 1;
        WeakHashMapSpliterator<K, V> spliterator = new WeakHashMapSpliterator<>(this.map, i2, lo2, i3 >>> 1, this.expectedModCount);
        return spliterator;
    }
}
