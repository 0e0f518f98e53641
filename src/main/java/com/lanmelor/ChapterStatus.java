package com.lanmelor;

/**
 * Where one chapter to download sits in the book's offline data file (byte offsets).
 */
public class ChapterStatus {
    public final long start;
    public final long end;

    public ChapterStatus(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
