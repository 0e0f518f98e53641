package com.lanmelor;

/**
 * An entry of the shelf list: a book (type 0), a group (type 1) or an ad (type 2), ordered by its
 * sort key, newest first.
 */
public abstract class SortableItem {
    public static final int TYPE_BOOK = 0;
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_AD = 2;

    public long sortKey;

    public abstract int getItemType();
}
