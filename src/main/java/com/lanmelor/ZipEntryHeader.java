package com.lanmelor;

/** A zip record header as the archive reader reads it; offset is where the entry's data starts. */
public class ZipEntryHeader {
    public int signature;
    public int flags;
    public int method;
    public int compressedSize;
    public int crc;
    public int nameLength;
    public int extraLength;
    public String name;
    public int offset;
}
