package com.lanmelor;

/**
 * A book record of the shelf and download table: the row BookDatabase reads and writes, and the
 * item the shelf shows. Callers name several values differently; each name is kept as its own
 * field.
 */
public class BookEntry extends AdSourceBase {
    public long id;
    public long gid;
    public String bookId;
    public long chapterId;
    public String name;
    public String bookName;
    public String title;
    public String bookAuthor;
    public String bookDesc;
    public String category;
    public String cover;
    public String coverImageUrl;
    public int bookType;
    public int contentType;
    public int sourceType;
    public String source;
    public String sourceId;
    public String cpSource;
    public String cpSrc;
    public String cpsrc;
    public String directoryId;
    public String localPath;
    public String filePath;
    public String txtId;
    public String free;
    public String freeFlag;
    public String isFree;
    public boolean isVip;
    public int payType;
    public String purchaseKey;
    public int status;
    public String statusText;
    public String statusJson;
    public int shelfState;
    public int needSync;
    public long sortTime;
    public long sizeBytes;
    public int segmentCount;
    public String extraFlag;
    public String extra;
    public String extra1;
    public String extraInfo;
    public String extraJson;
    public String infoJson;
    public String hijackJson;
    public String hijackChapterId;
    public String accountsJson;
    public String currentChapterName;
    public String newChapter;
    public String lastChapter;
    public String lastReadChapterId;
    public String readCid;
    public Float readPercent = -1.0f;
    public float progress;
    public String viewPosition;
    public float viewProgress;
    public String readDurations;
    public String listView;
    public long lastReadTime;
    public long lastUpdateTime;
    public long enterTime;
    public long enterDetailTime;

    public String getBookFree() {
        return free;
    }
}
