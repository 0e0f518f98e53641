package com.lanmelor;

import java.util.Comparator;

/** Orders shelf list entries (books, groups, ads) by their sort key, newest first. */
public class ItemComparator implements Comparator<SortableItem> {
    public final BookDeleteRecorder shelf;

    public ItemComparator(BookDeleteRecorder shelf) {
        this.shelf = shelf;
    }

    @Override
    public int compare(SortableItem a, SortableItem b) {
        return Long.compare(b.sortKey, a.sortKey);
    }
}
