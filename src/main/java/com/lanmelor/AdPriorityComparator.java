/*
 * Sorts BookEntry objects by latest activity, the larger of readTime and operateTime, with the
 * most recent first; a null entry counts as time 0.
 */
package com.lanmelor;

import java.util.Comparator;

public class AdPriorityComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        long otherMax = 0;
        BookEntry item = (BookEntry) first;
        BookEntry other = (BookEntry) second;
        long max = item != null ? Math.max(item.readTime, item.operateTime) : 0;
        if (other != null) {
            otherMax = Math.max(other.readTime, other.operateTime);
        }
        if (max > otherMax) {
            return -1;
        }
        // Example: read 5 and operate 9 (max 9) against read 7 and operate 2 (max 7) returns -1,
        // so the first entry sorts earlier.
        return max < otherMax ? 1 : 0;
    }
}
