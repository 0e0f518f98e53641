package com.lanmelor;

import java.util.Comparator;

/** Orders shelf books by their last reading (operateTime), the most recent first; ties by sort key. */
public class ShelfItemComparator implements Comparator<ShelfItem2> {
    public final BookDeleteRecorder shelf;

    public ShelfItemComparator(BookDeleteRecorder shelf) {
        this.shelf = shelf;
    }

    @Override
    public int compare(ShelfItem2 a, ShelfItem2 b) {
        int byTime = Long.compare(b.operateTime, a.operateTime);
        return byTime != 0 ? byTime : Long.compare(b.sortKey, a.sortKey);
    }
}
