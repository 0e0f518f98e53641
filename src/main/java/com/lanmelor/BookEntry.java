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
    public String filePath;
    public String txtId;
    public String free;
    public String freeFlag;
    public String isFree;
    public boolean isVip;
    public int payType;
    public int status;
    public String statusText;
    public String statusJson;
    public int shelfState;
    public int needSync;
    public long sizeBytes;
    public int segmentCount;
    public String extraFlag;
    public String extra1;
    public String extraInfo;
    public String extraJson;
    public String infoJson;
    public String hijackChapterId;
    public String accountsJson;
    public String currentChapterName;
    public String newChapter;
    public String lastChapter;
    public String lastReadChapterId;
    public String readCid;
    public float progress;
    public String viewPosition;
    public float viewProgress;
    public String readDurations;
    public String listView;
    public long lastReadTime;
    public long lastUpdateTime;
    public long enterTime;
    public long enterDetailTime;
    public String autoBuy;
    public String offlineUrl;
    public long needNewTime;
    public long serverTime;
    public long needNewStartTime;
    public long needNewEndTime;

    public BookEntry() {
    }

    /** A shelf row from the server's shelf list. */
    public BookEntry(long gid, String latestChapter, long updateTime, String url) {
        this.groupId = gid;
        this.gid = gid;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.url = url;
    }

    /** A shelf row of the download table (booktype 1), as getAllRecords reads it. */
    public BookEntry(long gid, String url, String novelName, long needNewTime, String latestChapter, long updateTime,
            String readPosition, String source, long readTime, long accessTime, int needNew, int bookType, String free,
            String txtId, String autoBuy, String uid, String operateStatus, long operateTime, String currentCid,
            float chapterProgress, float readProgress, int contentType, String extra1, String currentChapter, String author) {
        this(gid, url, novelName, latestChapter, updateTime, readPosition, source, readTime, accessTime, needNew, bookType,
                contentType, -1L, currentChapter, operateTime, currentCid, readProgress, author, extra1);
        this.needNewTime = needNewTime;
        this.free = free;
        this.txtId = txtId;
        this.autoBuy = autoBuy;
        this.uid = uid;
        this.operateStatus = operateStatus;
        this.chapterProgress = chapterProgress;
    }

    /** A book of the server's shelf list ("shelfget"); statusText is ApiClient.buildStatus's JSON. */
    public BookEntry(long gid, String author, String latestChapter, long updateTime, String novelName, int contentType,
            String coverUrl, long readTime, int needNew, String uid, String operateStatus, long operateTime,
            String currentCid, float chapterProgress, String readPosition, String statusText) {
        this.groupId = gid;
        this.gid = gid;
        this.author = author;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.novelName = novelName;
        this.contentType = contentType;
        this.coverUrl = coverUrl;
        this.readTime = readTime;
        this.needNew = needNew;
        this.uid = uid;
        this.operateStatus = operateStatus;
        this.operateTime = operateTime;
        this.currentCid = currentCid;
        this.chapterProgress = chapterProgress;
        this.readPosition = readPosition;
        this.statusText = statusText;
    }

    /** A book row with its download id. */
    public BookEntry(long gid, String url, String novelName, String latestChapter, long updateTime, String readPosition,
            String source, long readTime, long accessTime, int needNew, int bookType, int contentType, long downloadId,
            String currentChapter, long operateTime, String currentCid, float readProgress, String author, String extra1) {
        this.groupId = gid;
        this.gid = gid;
        this.url = url;
        this.novelName = novelName;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.readPosition = readPosition;
        this.source = source;
        this.readTime = readTime;
        this.accessTime = accessTime;
        this.needNew = needNew;
        this.bookType = bookType;
        this.contentType = contentType;
        this.downloadId = downloadId;
        this.currentChapter = currentChapter;
        this.operateTime = operateTime;
        this.currentCid = currentCid;
        this.readProgress = readProgress;
        this.author = author;
        this.extra1 = extra1;
        this.infoJson = extra1; // the shelf row takes its extra (a site book's data) from infoJson
    }

    /** Any row of the download table (getAllBooks, queryBook). */
    public BookEntry(long gid, int bookType, String novelName, long needNewTime, String latestChapter, String url,
            long updateTime, String source, String readPosition, boolean unread, Float readProgress, String author,
            int needNew, String currentChapter, long readTime, long accessTime, String downloadInfo, String lastCid,
            String lastOfflineChapter, String attachment, String free, String txtId, String uid, String operateStatus,
            long operateTime, String currentCid, float chapterProgress) {
        this.groupId = gid;
        this.gid = gid;
        this.bookType = bookType;
        this.novelName = novelName;
        this.needNewTime = needNewTime;
        this.latestChapter = latestChapter;
        this.url = url;
        this.updateTime = updateTime;
        this.source = source;
        this.readPosition = readPosition;
        this.isRead = !unread;
        this.readProgress = readProgress;
        this.author = author;
        this.needNew = needNew;
        this.currentChapter = currentChapter;
        this.readTime = readTime;
        this.accessTime = accessTime;
        this.downloadInfo = downloadInfo;
        this.lastCid = lastCid;
        this.lastOfflineChapter = lastOfflineChapter;
        this.attachment = attachment;
        this.free = free;
        this.txtId = txtId;
        this.uid = uid;
        this.operateStatus = operateStatus;
        this.operateTime = operateTime;
        this.currentCid = currentCid;
        // the shelf opens the book at the chapter read last
        this.readCid = currentCid;
        this.chapterProgress = chapterProgress;
    }

    public String getBookFree() {
        return free;
    }
}
