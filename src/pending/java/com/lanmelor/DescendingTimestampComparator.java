package com.lanmelor;

import java.util.Comparator;

public class DescendingTimestampComparator implements Comparator {
    public DescendingTimestampComparator(NovelShelfManager manager) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        TimestampedItem book1 = (TimestampedItem) o1;
        TimestampedItem book2 = (TimestampedItem) o2;
        long j1 = book1.modifiedTime;
        long j2 = book2.modifiedTime;
        if (j1 > j2) {
            return -1;
        }
        if (j1 < j2) {
            return 1;
        }
        return 0;
    }
}
