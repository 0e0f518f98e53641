/*
 * Orders ShelfGroup objects by editTime with the newest first, so a larger timestamp sorts earlier
 * and equal timestamps compare as equal.
 */
package com.lanmelor;

import java.util.Comparator;

public class DescendingTimestampComparator implements Comparator {
    public DescendingTimestampComparator(NovelShelfManager manager) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        ShelfGroup book1 = (ShelfGroup) o1;
        ShelfGroup book2 = (ShelfGroup) o2;
        long editTime1 = book1.editTime;
        long editTime2 = book2.editTime;
        // Explicit comparisons avoid the overflow that subtracting two long timestamps could
        // cause.
        if (editTime1 > editTime2) {
            return -1;
        }
        if (editTime1 < editTime2) {
            return 1;
        }
        return 0;
    }
}
