package com.lanmelor;

/** The shelf's current reading progress note: the book and the text shown for it (the reader menu's comment title). */
public class ProgressInfo {
    public long gid;
    public String text;
}
