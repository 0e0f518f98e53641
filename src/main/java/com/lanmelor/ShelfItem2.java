package com.lanmelor;

/**
 * A book on the shelf list, with its download state while it is being downloaded.
 */
public class ShelfItem2 extends SortableItem {
    public long gid;
    public String bookName;
    public String author;
    public String cover;
    public String txtId;
    public int actionType;
    /** 0 online, 1 downloaded, 2 downloading/redirecting, 3 transcoded web book. */
    public int bookType;
    public long downloadId = -1;
    /** 0 done, 1 downloading, 2 paused or failed. */
    public int status;
    public int progress;
    public String progressText;
    public String progressInfo;
    public String updateTimeText;
    public String speed;
    public boolean isNewItem;
    public boolean downloading;
    public boolean hasUpdate;
    public int segCount;
    public long operateTime;
    public String latestChapter;
    public String readPosition;
    public String extraInfo;
    /** Which of two items of one book stays on the shelf: the higher wins, -1 is unknown. */
    public int priority;
    /** 0 shown loose on the shelf, 1 inside a group. */
    public int shelfState;

    public ShelfItem2() {
    }

    /** cover: the row's cover url (DownloadItem.url); latestChapter: null while a download runs. */
    public ShelfItem2(String cover, String bookName, String latestChapter, String updateTimeText, String speed,
                      boolean isNewItem, long gid, long downloadId, String progressText, int status,
                      boolean hasUpdate, int progress, int segCount, long operateTime) {
        this.bookName = bookName;
        this.cover = cover;
        this.latestChapter = latestChapter;
        this.updateTimeText = updateTimeText;
        this.speed = speed;
        this.isNewItem = isNewItem;
        this.gid = gid;
        this.downloadId = downloadId;
        this.progressText = progressText;
        this.status = status;
        this.hasUpdate = hasUpdate;
        this.progress = progress;
        this.segCount = segCount;
        this.operateTime = operateTime;
        this.sortKey = operateTime;
    }

    /** The full row of a downloaded or online book (BookDeleteRecorder.toDownloadItem). */
    public long readTime;
    public String currentChapterName;
    public String sourceId;
    public float readProgress;
    public long sourceUpdateTime;
    public String currentCid;
    public String extraFlag;
    /** From the book's info JSON: status, chapter_count, last_chapter_index. */
    public String statusCode;
    public String chapterCount;
    public String lastChapterIndex;

    public ShelfItem2(String cover, String bookName, String latestChapter, String updateTimeText, String speed,
                      boolean isNewItem, long gid, long downloadId, long readTime, int status,
                      boolean hasUpdate, int progress, int segCount, long operateTime, String currentChapterName,
                      String infoJson, String author, String sourceId, int bookType, float readProgress,
                      long sourceUpdateTime, String currentCid, String extraFlag, String statusCode,
                      String chapterCount, String lastChapterIndex, String readPosition) {
        this(cover, bookName, latestChapter, updateTimeText, speed, isNewItem, gid, downloadId, null, status, hasUpdate,
                progress, segCount, operateTime);
        this.readTime = readTime;
        this.currentChapterName = currentChapterName;
        this.extraInfo = infoJson;
        this.author = author;
        this.sourceId = sourceId;
        this.bookType = bookType;
        this.readProgress = readProgress;
        this.sourceUpdateTime = sourceUpdateTime;
        this.currentCid = currentCid;
        this.extraFlag = extraFlag;
        this.statusCode = statusCode;
        this.chapterCount = chapterCount;
        this.lastChapterIndex = lastChapterIndex;
        this.readPosition = readPosition;
    }

    @Override
    public int getItemType() {
        return TYPE_BOOK;
    }
}
