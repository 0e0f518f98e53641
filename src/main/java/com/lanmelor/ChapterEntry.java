package com.lanmelor;

import novel.reader.model.book.type.BookFormat;

/**
 * One catalog entry as the host's data service delivers it: chapter id and name, where its
 * content lies (source, offsets, key) and its free and pay state.
 */
public class ChapterEntry {
    public String chapterId;
    public String chapterName;
    public String cid;
    public String title;
    public String name;
    public String subTitle;
    public String label;
    public String extra;
    public String extraInfo;
    public String encryptKey;
    public String readChapterId;
    public ChapterSource contentInfo;
    public ChapterSource chapterSource;
    /** The entry of the same chapter on the page source it is read from (pirated books). */
    public ChapterEntry source;
    public BookFormat sourceType;
    public int contentStart;
    public int contentEnd;
    public int offset;
    public int length;
    public int pageType;
    public int itemType;
    public int encrypt;
    public int freeType;
    public String freeFlag;
    public int purchase;
    public long updateTime;
    public String url;
    public int publicStatus;
    public int status;
    public long timestamp;

    public ChapterEntry(String chapterId, String chapterName, String extraInfo) {
        this.chapterId = chapterId;
        // the data service fetches the first chapter's text by this id
        this.cid = chapterId;
        this.chapterName = chapterName;
        this.title = chapterName;
        this.name = chapterName;
        this.extraInfo = extraInfo;
    }

    /** An entry of a given page type (1: an online chapter of a transcoded book). */
    public ChapterEntry(String chapterId, String chapterName, String extraInfo, int pageType) {
        this(chapterId, chapterName, extraInfo);
        this.pageType = pageType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
