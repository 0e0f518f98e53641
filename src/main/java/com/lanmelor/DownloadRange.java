package com.lanmelor;

/**
 * One byte range of the offline data file to request; neighbouring chapters share a range.
 */
public class DownloadRange {
    public int start;
    public int end;

    public DownloadRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
