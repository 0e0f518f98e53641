/*
 * Both arguments are cast to ShelfItem2, so other types throw ClassCastException; the manager
 * argument is not kept.
 */
package com.lanmelor;

import app.log.NovelShelfManager;

import java.util.Comparator;

// Orders items by their sort key, largest first.
public class DescendingLongComparator implements Comparator {
    public DescendingLongComparator(NovelShelfManager manager) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        SortableItem first = (ShelfItem2) o1;
        SortableItem second = (ShelfItem2) o2;
        long firstKey = first.sortKey;
        long secondKey = second.sortKey;
        // Compares without subtracting, so large keys cannot overflow; keys 5 and 9 give 1,
        // placing 9 first.
        return firstKey > secondKey ? -1 : (firstKey < secondKey ? 1 : 0);
    }
}
