package com.lanmelor;

/** A book to open in the reader (or the voice player): what the shelf and the detail page hand on. */
public class ReadStartParams {
    public String bookId;
    public String gid;
    public String bookName;
    public String author;
    public String image;
    public String cid;
    public String chapterTitle;
    public String free;
    public String slog;
    public String updateTime;
    public String source;
    public String extra;
    public String extraInfo;
}
