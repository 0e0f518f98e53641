package org.geometerplus.fbreader.book;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import novel.reader.data.model.BookInfo;
import novel.reader.model.book.type.BookFormat;

/**
 * A book open in the reader: its file (null for online books), id, how it is read and the
 * reading position (chapter index, offset inside the chapter and chapter id).
 */
public class Book {
    public final ZLFile File;
    private String novelId;
    private String displayName;
    private BookFormat readType = BookFormat.ORGANIZED_ONLINE;
    private String free = "1";
    private int chapterIndex;
    private String chapterOffset;
    private String chapterId;
    private boolean gotoLast;
    private String oldReadPosition;
    private int oldReadPositionType = -1;
    private String piratedWebsiteAuthor;
    private boolean piratedWebsiteReadExp;
    private String statFrom;
    private String auxInfo;

    public Book(ZLFile file, String novelId) {
        this.File = file;
        this.novelId = novelId;
    }

    /**
     * The reading progress of this book as the host app keeps it; its type is the host's book type
     * (as BookModel.readTypeFromOrdinal reads it: 1 an online book, 0 a plain offline file).
     */
    public BookInfo createBookInfo() {
        return new BookInfo(novelId, displayName, readType == BookFormat.ORGANIZED_ONLINE ? 1
                : readType == null || readType == BookFormat.PLAIN_OFFLINE ? 0 : readType.ordinal(), free, chapterIndex,
                chapterOffset, -1.0f, chapterId, auxInfo);
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public BookFormat getReadType() {
        return readType;
    }

    public void setReadType(BookFormat readType) {
        this.readType = readType;
    }

    /** "0" for a paid book, "1" for a free one. */
    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterOffset() {
        return chapterOffset;
    }

    public void setChapterOffset(String chapterOffset) {
        this.chapterOffset = chapterOffset;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    /** Open at the last chapter, e.g. after turning back from the next book. */
    public boolean getGotoLast() {
        return gotoLast;
    }

    public void setGotoLast(boolean gotoLast) {
        this.gotoLast = gotoLast;
    }

    public String getOldReadPosition() {
        return oldReadPosition;
    }

    /** 0 or 1 when oldReadPosition is a position saved by an older reader version, -1 otherwise. */
    public int getOldReadPositionType() {
        return oldReadPositionType;
    }

    public void setOldReadPosition(int type, String position) {
        this.oldReadPosition = position;
        this.oldReadPositionType = type;
    }

    public String getPiratedWebsiteAuthor() {
        return piratedWebsiteAuthor;
    }

    /** Read through the transcoding of a third-party site. */
    public boolean getPiratedWebsiteReadExp() {
        return piratedWebsiteReadExp;
    }

    public void setPiratedWebsite(String author, boolean readExp) {
        this.piratedWebsiteAuthor = author;
        this.piratedWebsiteReadExp = readExp;
    }

    public String getStatFrom() {
        return statFrom;
    }

    public void setStatFrom(String statFrom) {
        this.statFrom = statFrom;
    }

    public String getAuxInfo() {
        return auxInfo;
    }

    public void setAuxInfo(String auxInfo) {
        this.auxInfo = auxInfo;
    }
}
