package com.lanmelor;

/**
 * One button of the book detail page's bottom bar (shelf, rule or read), as the page describes it.
 */
public class BottomButton {
    public String content;
    public boolean showTip;
    public String bookName;
    public String author;
    public String coverImage;
    public boolean inShelf;
    public String lastChapterName;
    public String gid;
    public String clickType;
    public String ruleDoc;
    public String scheme;
    public String cid;
    public boolean isLastChapter;
    public String chapter;
    public int free;
    public String from;
    public String query;
    public String slog;
    public String updateTime;
}
