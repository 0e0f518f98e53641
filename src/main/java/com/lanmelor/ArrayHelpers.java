package com.lanmelor;

/**
 * Helper methods for implementing arrays.
 */
public class ArrayHelpers {
    /**
     * Shared zero-length arrays, so callers need not allocate new empty ones.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Perform a binary search for a value.
     *
     * @param array sorted array to search through
     * @param size the number of elements in array that are valid
     * @param value the value to binary search for
     *
     * @return the index of the value if found, otherwise the ones-complement of the
     * insertion point.
     */
    public static int binarySearchInt(int[] array, int size, int value) {
        int lo = 0;
        // With size 0, hi is -1, the loop is skipped, and the result is ~0, which is -1.
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift keeps mid correct even when lo plus hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }

        // A miss returns a negative value. For example, a value between the elements at indices 1
        // and 2 leaves lo at 2 and returns -3. ~(-3) gives back insertion point 2.
        return ~lo;
    }

    /** The same search over the first size entries of a sorted long array. */
    public static int binarySearch(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    /** An int-array capacity of at least need whose byte size is a power of two less 12 (room for the array header). */
    public static int idealIntArraySize(int need) {
        int bytes = need * 4;
        for (int i = 4; i < 32; i++) {
            if (bytes <= (1 << i) - 12) {
                return ((1 << i) - 12) / 4;
            }
        }
        return need;
    }

    /** A long-array capacity of at least need whose byte size is a power of two less 12 (room for the array header). */
    public static int idealLongArraySize(int need) {
        int bytes = need * 8;
        for (int i = 4; i < 32; i++) {
            if (bytes <= (1 << i) - 12) {
                return ((1 << i) - 12) / 8;
            }
        }
        return need;
    }
}
