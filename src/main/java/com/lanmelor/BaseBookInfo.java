/*
 * Holds one book's shelf, reading and download state as public mutable fields that callers read
 * and write directly, with no validation or locking. needNew and both progress fields start at -1
 * rather than zero. getUid fills in a default on first read and stores it, isOutOfRange is a
 * standalone test on a long, and toString renders most fields into one bracketed line.
 */
package com.lanmelor;

import android.text.TextUtils;

public abstract class BaseBookInfo implements AdSource {
    public String attachment;
    public int downloadStatus;
    public String remark;
    public int segStatus;
    public String operateStatus;
    public long operateTime;
    /**
     * Starts at -1; nothing in this class changes it afterwards.
     */
    public int needNew = -1;

    public long downloadedSize;
    public String currentCid = null;

    /**
     * Starts at -1.0f, the same starting value as readProgress.
     */
    public float chapterProgress = -1.0f;

    public String coverUrl;

    // True for a non-zero value below 0xffffffff or above 10000000000.
    public static boolean isOutOfRange(long value) {
        // Zero is tested first because it lies below the lower bound and would otherwise count as
        // out of range. Example: 5000000000 sits between 4294967295 and 10000000000 and returns
        // false, while 42 and any negative value return true.
        if (value == 0) {
            return false;
        } else {
            if (value < 0xffffffffL || value > 10000000000L) {
                return true;
            }
        }

        return false;
    }

    public String currentChapter;

    public String getCurrentChapter() {
        return currentChapter;
    }

    public long groupId;
    public long fileSize;
    public long totalSize;
    /** The book's key in the shelf order. */
    public long sortTime;
    public String author;
    public String bookPath;
    public String downloadInfo;
    public String novelName;
    public String downSpeed;
    public String downloadProgress;
    public String lastCid;
    public String latestChapter;
    public String lastOfflineChapter;

    public String uid;

    public long updateTime;
    public long novelUpdateTime;

    public long downloadedTime;

    public long downloadId;

    public long accessTime;

    public boolean isRead;
    public int type;

    /**
     * Boxed Float, so unlike chapterProgress it can also hold null, which toString then writes as
     * "null".
     */
    public Float readProgress = -1.0f;

    public String readPosition = "";
    public long readTime;

    public String url;

    public String getUid() {
        // TextUtils.isEmpty is true for both null and "", so either case is replaced by "0" and
        // written back to the field. Direct reads of uid after this call also see "0".
        if (TextUtils.isEmpty(uid)) {
            uid = "0";
        }
        return uid;
    }

    @Override
    public String toString() {
        // Each field is written as label=value joined by ", ", using m-prefixed labels that differ
        // from the field names, for example groupId appears as mGId. remark, coverUrl, fileSize,
        // sortTime and uid are not written at all.
        final String TAG = ", ";
        StringBuilder builder = LogUtil.createBuilder("BaseBookInfo [mGId=");
        builder
                .append(groupId)
                .append(TAG)
                .append("mUrl=")
                .append(url)
                .append(TAG)
                .append("mType=")
                .append(type)
                .append(TAG)
                .append("mNovelName=")
                .append(novelName)
                .append(TAG)
                .append("mAuthor=")
                .append(author)
                .append(TAG)
                .append("mReadProgress=")
                .append(readProgress)
                .append(TAG)
                .append("mReadPosition=")
                .append(readPosition)
                .append(TAG)
                .append("mReadTime=")
                .append(readTime)
                .append(TAG)
                .append("mAccessTime=")
                .append(accessTime)
                .append(TAG)
                .append("mIsRead=")
                .append(isRead)
                .append(TAG)
                .append("mLatestChapter=")
                .append(latestChapter)
                .append(TAG)
                .append("mUpdateTime=")
                .append(updateTime)
                .append(TAG)
                .append("mNovelUpdateTime=")
                .append(novelUpdateTime)
                .append(TAG)
                .append("mLastCid=").append(lastCid)
                .append(TAG)
                .append("mLastOfflineChapter=").append(lastOfflineChapter)
                .append(TAG)
                .append("mDownloadInfo=").append(downloadInfo)
                .append(TAG)
                .append("mTotalSize=").append(totalSize)
                .append(TAG)
                .append("mDownProgress=").append(downloadProgress)
                .append(TAG)
                .append("mDownSpeed=").append(downSpeed)
                .append(TAG)
                .append("mDownloadedTime=").append(downloadedTime)
                .append(TAG)
                .append("mBookPath=").append(bookPath)
                .append(TAG)
                .append("mDownloadId=").append(downloadId)
                .append(TAG)
                .append("mDownloadedSize=").append(downloadedSize)
                .append(TAG)
                .append("mDownloadStatus=").append(downloadStatus)
                .append(" , mSegStatus ").append(segStatus)
                .append(TAG)
                .append("mNeedNew=").append(needNew)
                .append(TAG)
                .append("mAttachment=").append(attachment)
                .append(TAG)
                .append("mCurrentChapter=").append(currentChapter)
                .append(TAG)
                .append("mOperateStatus=").append(operateStatus)
                .append(TAG)
                .append("mOperateTime=").append(operateTime)
                .append(TAG)
                .append("mCurrentCid=").append(currentCid)
                .append(TAG)
                .append("mChapterProgress=").append(chapterProgress)
                .append("]");

        return builder.toString();
    }
}
