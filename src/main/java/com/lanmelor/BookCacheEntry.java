package com.lanmelor;

import java.util.ArrayList;

/**
 * Download information of one book kept by NovelDownloadDataManager: its chapters, the group size
 * of the list, and the purchase flags the list page reads.
 */
public class BookCacheEntry {
    public ArrayList<DownloadChapter> chapters;
    /**
     * Number of chapters per group on the list.
     */
    public int pageSize;
    /**
     * 1 when vip chapters may be selected without a tip.
     */
    public int batchFlag;
    /**
     * 1 when the book is offline (its price is shown as the vip price).
     */
    public int offline;
    /**
     * 1 when the whole book can be downloaded at once.
     */
    public int state;
    public int vipFlag;
    public boolean downloadedAll;
    public String explainUrl;
    /**
     * Time in milliseconds after which the entry is stale; 0 never expires.
     */
    public long expireTime;

    public boolean isExpired() {
        return expireTime > 0 && System.currentTimeMillis() > expireTime;
    }
}
