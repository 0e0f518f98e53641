package com.lanmelor;

/** A book as the detail page shows it. */
public class BookDetail {
    public String bookId;
    public String gid;
    public String bookName;
    public String author;
    public String coverUrl;
    public String chapterId;
    public String chapterTitle;
    public String extraInfo;
    public String from;
    public String readScheme;
    public String buttonText;
    public boolean inShelf;
}
