/*
 * Prepares the offline download of one book, identified by the gid in a ContentValues bundle.
 * run() reads the gid and flags and returns early if the stored extra info shows a segment
 * download updated within the last minute. It then claims the gid in the shared
 * DownloadManager2.downloadingGids set under DownloadManager2.lock and starts a DownloadTask6
 * whose DownloadCallback2 holds this task. setDownloadInfo diffs a fetched catalog against the
 * cached one by chapter id and writes the download URL, byte ranges and a running status into the
 * values. It also registers the diff task in the pending and active maps. Failures post a message
 * to the handler, and removeDownloading releases the gid.
 */
package com.lanmelor;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.book.DownloadManager2;

public final class NovelDirectoryTask implements Runnable {
    /**
     * Failures arrive here as messages: an empty message when the fetch cannot start, or a what-0
     * message carrying a string when there is nothing to update or too many ranges.
     */
    public final Handler handler = new ErrorToastHandler(this);

    public Context context;

    public ContentValues values;

    public NovelDirectoryTask(Context context, ContentValues values) {
        this.context = context;
        this.values = values;
    }

    /**
     * The static accessors expose the values, handler and context, and release the gid, through a
     * task reference.
     */
    public static ContentValues getValues(NovelDirectoryTask task) {
        return task.values;
    }

    public static Handler getHandler(NovelDirectoryTask task) {
        return task.handler;
    }

    public static Context getContext(NovelDirectoryTask task) {
        return task.context;
    }

    public static void removeDownloadingFor(NovelDirectoryTask task, Long gid) {
        task.removeDownloading(gid);
    }

    @Override
    public void run() {
        Thread.currentThread().setName(StringUtils3.prefixRxDeprecate("NovelDownloadDirectoryRunnable"));
        Long gid = values.getAsLong("gid");
        if (DownloadManager2.DEBUG_MODE) {
            Log.d(DownloadManager2.TAG, "GrabberNovelDirectoryRunnable begin to get directory gid " + gid);
        }
        String lastCid = values.getAsString("key_last_cid");
        Boolean downloadAll = values.getAsBoolean("key_download_all");
        Boolean existStory = values.getAsBoolean("key_exist_story");
        final Long downloadID = values.getAsLong("key_download_id");
        // Without a gid nothing has been claimed yet, so returning here needs no cleanup.
        if (gid == null) {
            return;
        }
        // A missing key_download_all defaults to true. It is written back so later readers of the
        // values see the same choice.
        if (downloadAll == null) {
            downloadAll = true;
            values.put("key_download_all", downloadAll);
        }
        boolean sDownloadAll = downloadAll;
        long sDownloadID = downloadID;
        // The stored extra info of this download record decides whether a download is already in
        // progress.
        String extraInfo = BookDatabase.getInstance().getExtraInfo(sDownloadID);
        if (!TextUtils.isEmpty(extraInfo)) {
            int segmentStatus = 0;
            long statusTimestamp;
            // If either field fails to parse, the timestamp becomes 0. The elapsed time is then
            // far above 60000, so the task continues even if segment_status was read.
            try {
                JSONObject json = new JSONObject(extraInfo);
                segmentStatus = json.getInt("segment_status");
                statusTimestamp = json.getLong("status_timestamp");
            } catch (JSONException e) {
                e.printStackTrace();
                statusTimestamp = 0L;
            }
            // For example, a status of 2 stamped 30000 ms ago gives elapsed 30000 and the task
            // stops. A timestamp in the future gives a negative value and does not stop it.
            long elapsed = System.currentTimeMillis() - statusTimestamp;
            // a download with status 1-3 updated within the last minute is still running
            if (elapsed >= 0L && elapsed <= 60000L
                    && (segmentStatus == 1 || segmentStatus == 2 || segmentStatus == 3)) {
                NovelFileUtils2.logDiff("DownloadStoryManager", "checkExistDownloadTask", "novel offline download is executing now");
                return;
            }
        }
        // Checking and adding under one lock means that of two tasks for the same gid, only the
        // first proceeds and the second returns.
        synchronized (DownloadManager2.lock) {
            if (DownloadManager2.downloadingGids.contains(gid)) {
                return;
            } else {
                DownloadManager2.downloadingGids.add(gid);
            }
        }

        DownloadTask6 task = new DownloadTask6(gid);

        task.cache = new DownloadCallback2(this, gid, existStory, downloadID, sDownloadAll);
        // Only a partial download with a known last chapter id starts the catalog after that
        // chapter. A full download always fetches from the start.
        if (!downloadAll && !TextUtils.isEmpty(lastCid)) {
            task.offsetCid = lastCid;
        }
        // If the fetch cannot start, the gid is released so a later run can claim it again.
        if (!task.start()) {
            Message error = Message.obtain();
            handler.sendMessage(error);
            removeDownloading(gid);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public boolean setDownloadInfo(long gid, ManifestConfig config) {
        // For values that are not a novel download, the worker thread sleeps two seconds before
        // writing.
        if (!NovelCoreDownloadStoryReceiver.isNovelDownload(values)) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        values.put("download_url", config.getOfflineUrl());
        if (!TextUtils.isEmpty(config.getCardData())) {
            values.put("key_novel_card", config.getCardData());
        }
        if (!TextUtils.isEmpty(config.getCoverImage())) {
            values.put("key_cover_url", config.getCoverImage());
        }
        if (!TextUtils.isEmpty(config.getCpSrc())) {
            values.put("key_cpsrc", config.getCpSrc());
        }
        values.put("key_book_free", config.getFree());
        // The fetched catalog is cached under the current time in milliseconds. That key is stored
        // as key_cache_directory so it can be found again.
        long cacheTime = System.currentTimeMillis();
        NovelUtility.catalogCache.put(cacheTime, config);
        values.put("key_cache_directory", cacheTime);

        List<CatalogItem> newChapterList = config.getItems();
        List<CatalogItem> oldData = new ArrayList<>();
        ManifestConfig oldConfig = NovelUtility.loadCatalog(String.valueOf(gid));
        if (oldConfig != null) {
            oldData = oldConfig.getItems();
        }

        if (oldData == null) {
            oldData = new ArrayList<>();
        }

        if (newChapterList == null) {
            newChapterList = new ArrayList<>();
        }

        // The old catalog is trusted only if the disk holds at least as many chapter files,
        // counted as entries inside each subdirectory of the offline directory. For example, 120
        // valid catalog items but 100 files clears the old data, so every chapter is diffed as
        // new.
        int offlineCountInCatalog = NovelFileUtils2.countValidItems(oldData);
        String path = NovelFileUtils2.getOfflineDataDir(gid);
        File offlineFile = new File(path);
        int offlineCountInFile = 0;
        if (offlineFile.exists() && offlineFile.isDirectory()) {
            File[] fl = offlineFile.listFiles();
            if (fl != null) {
                for (File f : fl) {
                    if (f.exists() && f.isDirectory()) {
                        String[] tmp = f.list();
                        if (tmp != null) {
                            offlineCountInFile += tmp.length;
                        }
                    }
                }
            }
        }
        if (offlineCountInCatalog > offlineCountInFile) {
            NovelFileUtils2.logDiff("DownloadStoryManager", "setDownloadInfo", "offlineCountInCatalog=" + offlineCountInCatalog + ",offlineCountInFile=" + offlineCountInFile);
            oldData.clear();
        }

        NovelFileUtils2.logDiff("DownloadStoryManager", "setDownloadInfo", "newChapterList "
                + newChapterList.size() + " oldChapterList " + oldData.size());

        DownloadTask2 downloadTask = new DownloadTask2();
        // Matched entries are removed from this map, so whatever is left after the loop existed
        // only in the old catalog.
        HashMap<String, CatalogItem> oldChapterSet = new HashMap<>();
        for (CatalogItem item : oldData) {
            oldChapterSet.put(item.getCid(), item);
        }
        for (CatalogItem newItem : newChapterList) {
            // A chapter whose start and end offsets are both 0 has no downloadable content and is
            // skipped.
            if (newItem.getContentOffsetStart() == 0 && newItem.getContentOffsetEnd() == 0) {
                continue;
            }

            CatalogItem oldItem = oldChapterSet.remove(newItem.getCid());
            // A chapter that is new, or that had no content before, is added. One whose URL
            // changed is updated. An unchanged chapter adds nothing.
            if (oldItem == null || (oldItem.getContentOffsetStart() == 0 && oldItem.getContentOffsetEnd() == 0)) {
                downloadTask.addList.put(newItem.getCid(), new ChapterStatus(newItem.getContentOffsetStart(), newItem.getContentOffsetEnd()));
                downloadTask.addChapter(newItem);
            } else {
                if (!TextUtils.equals(oldItem.getUrl(), newItem.getUrl())) {
                    downloadTask.updateList.put(newItem.getCid(), new ChapterStatus(newItem.getContentOffsetStart(), newItem.getContentOffsetEnd()));
                    downloadTask.addChapter(newItem);
                }
            }
        }

        if (!oldChapterSet.isEmpty()) {
            // This local values is the leftover old chapters and hides the ContentValues field
            // only inside this block.
            Collection<CatalogItem> values = oldChapterSet.values();
            for (CatalogItem oldItem : values) {
                if (oldItem.getContentOffsetStart() == 0 && oldItem.getContentOffsetEnd() == 0) {
                    continue;
                }

                downloadTask.deleteList.add(oldItem.getCid());
            }
        }

        // Only the size of mergeList decides the outcome: 0 means no update, 1 to 450 writes the
        // range, and more than 450 is reported as a chapter error.
        if (downloadTask.mergeList.size() > 0) {
            if (downloadTask.mergeList.size() <= 450) {
                //获取要下载的章节的url范围
                StringBuilder rangeUrlBuilder = new StringBuilder("bytes=");
                for (DownloadRange range : downloadTask.mergeList) {
                    int rangeStart = range.start;
                    int rangeEnd = range.end;
                    if (rangeStart >= 0 && rangeEnd >= rangeStart) {
                        rangeUrlBuilder.append(rangeStart).append('-').append(rangeEnd);
                    }
                    rangeUrlBuilder.append(",");
                }
                rangeUrlBuilder.deleteCharAt(rangeUrlBuilder.length() - 1);

                // The same diff task is stored in both maps under the gid, each map locked on its
                // own monitor.
                synchronized (DownloadManager2.pendingTasks) {
                    DownloadManager2.pendingTasks.put(values.getAsLong("gid"), downloadTask);
                }
                synchronized (DownloadManager2.activeTasks) {
                    DownloadManager2.activeTasks.put(values.getAsLong("gid"), downloadTask);
                }
                values.put("key_range", rangeUrlBuilder.toString());
                NovelFileUtils2.logDiff("DownloadStoryManager", "setDownloadInfo", "Diff RANGE  info: " + rangeUrlBuilder);
                NovelFileUtils2.logDiff("DownloadStoryManager", "setDownloadInfo", " novel diff addList size " + downloadTask.addList.size() + " updateList Size " + downloadTask.updateList.size() + " deleteList size " + downloadTask.deleteList.size() + " mergeList size " + downloadTask.mergeList.size());

                long current = System.currentTimeMillis();
                JSONObject jsonObject = new JSONObject();
                String extra = "";
                try {
                    // These are the fields that run() reads from the stored extra info, so a
                    // status of 1 with this timestamp makes a repeat run within one minute return
                    // early.
                    jsonObject.put("segment_status", 1);
                    jsonObject.put("status_timestamp", current);
                } catch (JSONException e) {
                    // If building the JSON fails, extra_info is stored as an empty string and the
                    // method still reports success.
                    e.printStackTrace();
                    values.put("extra_info", extra);
                    return true;
                }
                extra = jsonObject.toString();
                values.put("extra_info", extra);
            } else {
                handler.obtainMessage(0, context.getResources().getString(com.example.novelaarmerge.R.string.novel_chapter_exception)).sendToTarget();
                return false;
            }
        } else {
            handler.obtainMessage(0, context.getResources().getString(com.example.novelaarmerge.R.string.novel_chapter_no_update)).sendToTarget();

            NovelFileUtils2.logDiff("DownloadStoryManager", "setDownloadInfo", "NovelDiffInfo is null or empty");
            return false;
        }
        return true;
    }

    /**
     * Uses the same lock as the claim in run(), so a release cannot interleave with another task's
     * check-and-add.
     */
    public final void removeDownloading(Long gid) {
        synchronized (DownloadManager2.lock) {
            DownloadManager2.downloadingGids.remove(gid);
        }
    }
}
