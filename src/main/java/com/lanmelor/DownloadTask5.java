package com.lanmelor;

/**
 * A book downloaded to the device (an offline record of the download table): its file, type and
 * size besides the book fields.
 */
public class DownloadTask5 extends AdSourceBase {
    /** Kind of the local file (plain text, organised offline, ...). */
    public int fileType;
    public long bookSize;
    public long sortTime;
}
