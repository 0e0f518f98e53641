package com.lanmelor;

/** A shelf book as the store page's "fetchbooksandgroups" call lists it (built from its BookDatabase row). */
public class ShelfBook {
    public long gid;
    public String filePath;
    public int bookType;
    /** Id of the finished offline download, -1 when the book is not downloaded. */
    public long offlineId = -1L;
    public float progress;
    public String title;
    public String coverUrl;
    public String author;
    public long recentAccessTime;
    public long lastReadTime;
    public long operateTime;
    public boolean showNewIcon;

    public static ShelfBook from(BookEntry entry) {
        ShelfBook book = new ShelfBook();
        book.gid = entry.gid;
        book.filePath = entry.bookPath;
        book.bookType = entry.bookType;
        book.progress = entry.readProgress == null ? 0f : entry.readProgress;
        book.title = entry.novelName;
        book.coverUrl = entry.url;
        book.author = entry.author;
        book.recentAccessTime = entry.accessTime;
        book.lastReadTime = entry.readTime;
        book.operateTime = entry.operateTime;
        book.showNewIcon = entry.needNew == 1;
        DownloadItem download = BookDatabase.getInstance().findDownloadTask(entry.gid);
        if (BookDatabase.getInstance().isDownloadComplete(download)) {
            book.offlineId = download.velocityPageIndex;
        }
        return book;
    }
}
