package com.lanmelor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The difference between a book's new catalogue and the chapters already offline (NovelDirectoryTask.setDownloadInfo):
 * chapters to add, update and delete by cid, and the byte ranges of the offline data file to request for the added and
 * updated ones (neighbouring chapters share one range).
 */
public class DownloadTask2 {
    public final HashMap<String, ChapterStatus> addList = new HashMap<>();
    public final HashMap<String, ChapterStatus> updateList = new HashMap<>();
    public final List<String> deleteList = new ArrayList<>();
    public final List<DownloadRange> mergeList = new ArrayList<>();

    /** Adds the chapter's byte range (inclusive offsets) to the ranges, joining it to the last one when they touch. */
    public void addChapter(CatalogItem item) {
        int start = item.getContentOffsetStart();
        int end = item.getContentOffsetEnd();
        DownloadRange last = mergeList.isEmpty() ? null : mergeList.get(mergeList.size() - 1);
        if (last != null && start >= last.start && start <= last.end + 1) {
            last.end = Math.max(last.end, end);
        } else {
            mergeList.add(new DownloadRange(start, end));
        }
    }
}
