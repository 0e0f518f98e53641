package com.lanmelor;

/**
 * One button of a book's bottom bar (shelf, rule or read) as the page configured it.
 */
public class GuideAction {
    public String buttonText;
    public boolean showTip;
    public String bookName;
    public String author;
    public String coverImage;
    public boolean inShelf;
    public String lastChapterName;
    public String gid;
    public String ruleDoc;
    public String clickType;
    public String scheme;
}
