/*
 * Immutable pair holding a BookInfoCallback and a LoadResult in final fields.
 */
package com.lanmelor;

public class ChapterPair {
    public final BookInfoCallback first;

    public final LoadResult second;

    public ChapterPair(BookInfoCallback first, LoadResult second) {
        this.first = first;
        this.second = second;
    }
}
