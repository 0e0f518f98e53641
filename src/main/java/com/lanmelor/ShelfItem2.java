package com.lanmelor;

/**
 * A book on the shelf list, with its download state while it is being downloaded.
 */
public class ShelfItem2 extends SortableItem {
    public long gid;
    public String bookName;
    public String author;
    public String cover;
    public String extra;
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

    public ShelfItem2(String bookName, String shortName, String cover, String updateTimeText, String speed,
                      boolean isNewItem, long gid, long downloadId, String progressText, int status,
                      boolean hasUpdate, int progress, int segCount, long operateTime) {
        this.bookName = shortName != null ? shortName : bookName;
        this.cover = cover;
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

    @Override
    public int getItemType() {
        return TYPE_BOOK;
    }
}
