/*
 * Maps int keys to values with two parallel arrays, kept sorted by key over the first size slots
 * and searched by binary search. Entries marked with the DELETED sentinel while garbage is set are
 * compacted away by gc. Index-based reads and size compact first, so indices refer to the
 * compacted order. Put appends directly when the key exceeds the last one, and otherwise falls
 * back to a sorted insert that can reuse a deleted slot.
 */
package com.lanmelor;

public class SparseArray2<E> implements Cloneable {
    /**
     * A shared sentinel compared by identity, so no stored value can be mistaken for it.
     */
    public static final Object DELETED = new Object();
    public boolean garbage = false;

    /**
     * Creates a new SparseArray containing no mappings.
     */
    public SparseArray2() {
        int initialCapacity = ArrayHelpers.idealIntArraySize(10);
        keys = new int[initialCapacity];
        values = new Object[initialCapacity];
    }

    /**
     * Creates a copy of the current SparseArray.
     */
    @SuppressWarnings("unchecked")
    @Override
    public SparseArray2<E> clone() {
        try {
            // super.clone copies fields shallowly, so both arrays are cloned to make the copy
            // independent; the stored values themselves stay shared.
            SparseArray2<E> clone = (SparseArray2<E>) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
            return clone;
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
    }

    public E get(int key, E valueIfKeyNotFound) {
        // Does not compact first; the search covers only the first size slots and treats a DELETED
        // slot as missing.
        int i = ArrayHelpers.binarySearchInt(keys, size, key);
        if (i < 0 || values[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return (E) values[i];
        }
    }

    /**
     * Example: values [A, DELETED, B] with size 3 become [A, B, null] with size 2; the stale key
     * past size is left in place.
     */
    public final void gc() {
        int n = size;
        int o = 0;
        int[] keys = this.keys;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                o++;
            }
        }

        garbage = false;
        size = o;
    }

    public E valueAt(int index) {
        if (garbage) {
            gc();
        }

        return (E) values[index];
    }

    public void put(int key, E value) {
        // Keys that are not larger than the last key need a sorted insert.
        if (size != 0 && key <= keys[size - 1]) {
            insert(key, value);
            return;
        }

        // Compacting only when the arrays are full may free a slot and avoid growing them.
        if (garbage && size >= keys.length) {
            gc();
        }

        int pos = size;
        if (pos >= keys.length) {
            int n = ArrayHelpers.idealIntArraySize(pos + 1);

            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];

            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);

            keys = nkeys;
            values = nvalues;
        }

        keys[pos] = key;
        values[pos] = value;
        size = pos + 1;
    }

    public void insert(int key, E value) {
        int i = ArrayHelpers.binarySearchInt(keys, size, key);
        if (i >= 0) {
            values[i] = value;
        } else {
            i = ~i;

            // A deleted slot at the insertion point takes the key without shifting, because its
            // neighbours still bracket the key in sorted order.
            if (i < size && values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            if (garbage && size >= keys.length) {
                gc();

                // Search again because indices may have changed.
                i = ~ArrayHelpers.binarySearchInt(keys, size, key);
            }

            if (size >= keys.length) {
                int n = ArrayHelpers.idealIntArraySize(size + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Example: with size 4 and insertion point 1, the three entries at 1..3 move up one
            // slot before the new one is written at 1.
            int keysEnd = size - i;
            if (keysEnd != 0) {
                System.arraycopy(keys, i, keys, i + 1, keysEnd);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    public int size() {
        if (garbage) {
            gc();
        }

        return size;
    }

    public int keyAt(int index) {
        if (garbage) {
            gc();
        }

        return keys[index];
    }

    @Override
    public String toString() {
        // size() compacts first, so the loop below can read a dense range using the field
        // directly.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // A value that is this array itself prints as "(this Map)" instead of recursing.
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
     * Nulls the value slots so they can be collected; the keys are left in place but lie beyond
     * size.
     */
    public void clear() {
        int n = size;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        size = 0;
        garbage = false;
    }

    public int[] keys;
    public Object[] values;
    public int size;
}
