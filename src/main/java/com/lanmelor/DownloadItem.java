package com.lanmelor;

/**
 * A local book file of the download table (booktype 0): the book row plus the download's own
 * values (its row in the system downloads list).
 */
public class DownloadItem extends BookEntry {
    public long updateTimeNeedNew;
    public int velocityPageIndex;

    public DownloadItem() {
    }

    public DownloadItem(long gid, int bookType, String novelName, long needNewTime, String latestChapter, String url,
            long updateTime, String readPosition, boolean unread, Float readProgress, String author, int needNew,
            long readTime, long accessTime, String downloadInfo, String lastCid, String lastOfflineChapter,
            String attachment, String free, String txtId, String uid, String operateStatus, long operateTime,
            String currentCid, float chapterProgress) {
        super(gid, bookType, novelName, needNewTime, latestChapter, url, updateTime, null, readPosition, unread,
                readProgress, author, needNew, null, readTime, accessTime, downloadInfo, lastCid, lastOfflineChapter,
                attachment, free, txtId, uid, operateStatus, operateTime, currentCid, chapterProgress);
        this.updateTimeNeedNew = needNewTime;
    }
}
