package com.lanmelor;

/** One byte range of a download split into parts. */
public class DownloadPart {
    public long start;
    public long end;
}
