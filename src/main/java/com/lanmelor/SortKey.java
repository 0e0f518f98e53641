/*
 * Sort key compared by label, then rank, then index; the static setters assign a field and return
 * the value assigned.
 */
package com.lanmelor;

public class SortKey implements Comparable {
    public String label;
    public int rank;
    public int index;

    public SortKey(SortKeyAccess access) {
    }

    public static int setIndex(SortKey key, int index) {
        key.index = index;
        return index;
    }

    public static int setRank(SortKey key, int rank) {
        key.rank = rank;
        return rank;
    }

    public static String setLabel(SortKey key, String label) {
        key.label = label;
        return label;
    }

    // Orders by label, then rank, then index
    @Override
    public int compareTo(Object other) {
        SortKey otherKey = (SortKey) other;
        // Both labels must be set, because a null label throws here.
        int result = this.label.compareTo(otherKey.label);
        if (result == 0) {
            if (this.rank == otherKey.rank) {
                result = this.index - otherKey.index;
            } else {
                // With equal labels and ranks 2 and 5, this gives -3, so the key with the lower
                // rank sorts first.
                result = this.rank - otherKey.rank;
            }
        }
        return result;
    }
}
