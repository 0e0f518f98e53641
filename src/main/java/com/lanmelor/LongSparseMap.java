package com.lanmelor;

/**
 * long -> Object key/value mapping
 */
public class LongSparseMap<E> implements Cloneable {

    /**
     * Marker for an absent value. The key stays in place so the order holds, and get treats the
     * slot as missing.
     */
    public static final Object DELETED = new Object();
    /**
     * When true, values may hold DELETED slots; size() and toString() compact them out before
     * counting.
     */
    public boolean needsGc = false;

    /**
     * Invariant: keys[0..count) are strictly ascending, which binarySearch relies on. Slots from
     * count onward are spare capacity.
     */
    public long[] keys;
    public Object[] values;
    public int count;

    /**
     * Creates an empty map sized for the given capacity.
     */
    public LongSparseMap(int capacity) {
        // Capacity 0 shares the empty arrays; the first insertion allocates new ones.
        if (capacity == 0) {
            keys = ArrayHelpers.EMPTY_LONGS;
            values = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            capacity = ArrayHelpers.idealLongArraySize(capacity);
            keys = new long[capacity];
            values = new Object[capacity];
        }
    }

    /**
     * Gets the number of key/value mappings contained in this map.
     *
     * @return The number of key/value mappings contained in this map.
     */
    public int size() {
        if (needsGc) {
            gc();
        }

        return count;
    }

    /**
     * Returns the value mapped from {@code key}, or {@code valueIfAbsent} if no such value exists.
     *
     * @param key           The key whose value we're searching for.
     * @param valueIfAbsent The value that will be returned if {@code key} isn't in the map
     * @return the value
     */
    @SuppressWarnings("unchecked")
    public E get(long key, E valueIfAbsent) {
        // No compaction here; DELETED slots keep their keys, so the search stays valid.
        int i = ArrayHelpers.binarySearch(keys, count, key);

        if (i < 0 || values[i] == DELETED) {
            return valueIfAbsent;
        } else {
            return (E) values[i];
        }
    }

    @Override
    public LongSparseMap<E> clone() {
        try {
            LongSparseMap<E> clone = (LongSparseMap<E>) super.clone();
            // Array clones are shallow: both maps hold the same value objects, but later inserts
            // in one do not affect the other.
            clone.keys = keys.clone();
            clone.values = values.clone();

            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Removes all key-value mappings from this map.
     */
    public void clear() {
        int size = count;
        Object[] values = this.values;

        // Values are nulled so they can be collected; the keys and the array capacity are kept.
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }

        count = 0;
        needsGc = false;
    }

    /**
     * Returns a string representation of this map. The format is
     * "{key=value, key=value, ...}".
     */
    @Override
    public String toString() {
        // size() runs gc first, so the loop below sees only live entries.
        if (size() <= 0) {
            return "{}";
        }

        // Initial buffer capacity guesses about 28 characters per entry.
        StringBuilder buffer = new StringBuilder(count * 28);
        buffer.append('{');

        for (int i = 0; i < count; i++) {
            if (i > 0) {
                buffer.append(", ");
            }

            if (needsGc) {
                gc();
            }
            long key = keys[i];
            buffer.append(key);
            buffer.append('=');
            if (needsGc) {
                gc();
            }
            Object value = values[i];
            // A map that contains itself prints a marker instead of recursing without end.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }

        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Appends the mapping without the search for an existing key. Falls back to
     * put when the key is not greater than the last key in the map.
     */
    public void append(long key, E value) {
        // The fast path applies only to a key above the last one. Equal or smaller keys go through
        // put, which replaces or inserts in order.
        if (count != 0 && key <= keys[count - 1]) {
            put(key, value);
            return;
        }

        int size = count;

        // Compaction is tried only when the arrays are full, to make room before growing.
        if (needsGc && size >= keys.length) {
            gc();
            size = count;
        }

        if (size >= keys.length) {
            int n = ArrayHelpers.idealLongArraySize(size + 1);
            long[] nkeys = new long[n];
            Object[] nvalues = new Object[n];
            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);
            keys = nkeys;
            values = nvalues;
        }

        keys[size] = key;
        values[size] = value;
        count = size + 1;
    }

    public void put(long key, E value) {
        int i = ArrayHelpers.binarySearch(keys, count, key);

        // An existing key is overwritten, even if its slot held DELETED.
        if (i >= 0) {
            values[i] = value;
        } else {
            i = ~i;

            // The insertion point holds the next larger key, so reusing its DELETED slot keeps the
            // order without shifting.
            if (i < count && values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            // Compaction moves entries, so the insertion point must be searched again.
            if (needsGc && count >= keys.length) {
                gc();

                // Search again because indices may have changed.
                i = ~ArrayHelpers.binarySearch(keys, count, key);
            }

            if (count >= keys.length) {
                int n = ArrayHelpers.idealLongArraySize(count + 1);
                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);
                keys = nkeys;
                values = nvalues;
            }

            // Shifts the tail right by one. Example: count 5, i 2 moves indices 2..4 to 3..5.
            if (count - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, count - i);
                System.arraycopy(values, i, values, i + 1, count - i);
            }

            keys[i] = key;
            values[i] = value;
            count++;
        }
    }

    /**
     * Compacts live entries in place and keeps their order. Example: values [A, DELETED, B] become
     * [A, B] with count 2.
     */
    public final void gc() {
        int n = count;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    // Clears the vacated slot so a moved value is not held twice.
                    values[i] = null;
                }

                o++;
            }
        }

        needsGc = false;
        count = o;
    }
}
