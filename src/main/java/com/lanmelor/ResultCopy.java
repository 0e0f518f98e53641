/*
 * Builds a shallow snapshot of a BaseBookInfo as a subclass instance that adds one extra long
 * field. The constructor copies the source's reading, download and operation fields one by one,
 * mostly straight from the fields. It reads the current chapter and uid through their getters
 * instead. For a BookEntry source, it then replaces the copied chapter with the BookEntry's own
 * field.
 */
package com.lanmelor;

public class ResultCopy extends BaseBookInfo {
    public long longValue;

    /**
     * With a null source every field keeps its default value. Otherwise all fields are copied by
     * reference. longValue is never set here.
     */
    public ResultCopy(BaseBookInfo result) {
        if (result == null) {
            return;
        }
        this.groupId = result.groupId;
        this.url = result.url;
        this.type = result.type;
        this.novelName = result.novelName;
        this.author = result.author;
        this.readProgress = result.readProgress;
        this.readPosition = result.readPosition;
        this.readTime = result.readTime;
        this.accessTime = result.accessTime;
        this.isRead = result.isRead;
        this.latestChapter = result.latestChapter;
        this.updateTime = result.updateTime;
        this.novelUpdateTime = result.novelUpdateTime;
        this.lastCid = result.lastCid;
        this.lastOfflineChapter = result.lastOfflineChapter;
        this.downloadInfo = result.downloadInfo;
        this.totalSize = result.totalSize;
        this.downloadProgress = result.downloadProgress;
        this.downSpeed = result.downSpeed;
        this.downloadedTime = result.downloadedTime;
        this.bookPath = result.bookPath;
        this.downloadId = result.downloadId;
        this.downloadedSize = result.downloadedSize;
        this.downloadStatus = result.downloadStatus;
        this.segStatus = result.segStatus;
        this.needNew = result.needNew;
        this.attachment = result.attachment;
        // These two values come from getters, so an override of the getter in the source's class
        // decides what is copied. The BookEntry check below must stay after this line, or the
        // getter's value would overwrite the BookEntry chapter.
        this.currentChapter = result.getCurrentChapter();
        this.uid = result.getUid();
        this.remark = result.remark;
        this.fileSize = result.fileSize;
        this.coverUrl = result.coverUrl;
        this.operateStatus = result.operateStatus;
        this.operateTime = result.operateTime;
        this.currentCid = result.currentCid;
        this.chapterProgress = result.chapterProgress;
        // For a BookEntry, its currentChapter field replaces the chapter copied just above.
        if (result instanceof BookEntry) {
            this.currentChapter = ((BookEntry) result).currentChapter;
        }
    }
}
