/*
 * Static helpers for the novel reader: preference getters and setters, follow-up after a reward
 * video, JSON lists keyed by account, url and intent builders, and a per-book chapter catalog
 * cache on disk. The catalog cache has two forms in the book's cache directory: a protobuf file
 * that loadCatalog reads and a ';'-separated menu text file that writeCatalogFile writes.
 * loadMergedCatalog prefers the text file, mergeCatalog combines the stored catalog with a server
 * update, and updateCatalog writes the result back as text. Catalog file reads, writes and deletes
 * run under the ReentrantReadWriteLock that fileLocks holds for the book key; writeCatalogFile
 * relies on its callers to hold it. rewardState and rewardCallback are shared static state that
 * the two video-reward handlers read and clear.
 */
package com.lanmelor;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.NativeBds;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSpecialActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.android.ext.widget.dialog.BoxAlertDialog;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.NovelStatisticListenerImpl;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import app.novel.bonus.BonusInfo;

import base.base.novel.proto.catalog.BookProto;
import app.reader.chapter.ChapterInfo;
import app.reader.chapter.Metadata;
import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import app.log.NovelShelfManager;
import sdk.novel.business.reader.tts.reward.bean.LegalTtsReward;
import novel.reader.sdk.ui.widget.toast.ToastHelper;
import core.core.base.core.StreamUtils;

/**
 * Every member is static, so each field below is one copy shared by all callers in the process.
 */
public abstract class NovelUtility {

    /**
     * Reward status passed to rewardCallback. Both video handlers treat 2 as a result to deliver
     * at once, before they read the stored video state.
     */
    public static int rewardState;
    /**
     * With cid and uid, one of the three parts that buildBookKey joins; all three must be
     * non-empty or that call returns null.
     */
    public static String gid;
    public static String cid;
    public static String uid;
    /**
     * Pending listener for a reward result. The video handlers call it at most once and then set
     * it to null, so a later call finds no listener.
     */
    public static TtsListener rewardCallback;
    /**
     * Gates the log and stack-trace output in this class; taken from NovelRuntime.DEBUG when the
     * class loads.
     */
    public static final boolean debug = NovelRuntime.DEBUG;
    public static String TAG = "NovelUtility";
    /**
     * Maps a catalog key to its read/write lock. HashMap is not synchronized, so every lookup
     * and insert here happens inside synchronized (lockMonitor). Entries are kept by key value, so
     * every caller with an equal key string gets the same lock.
     */
    public static final Map<String, ReentrantReadWriteLock> fileLocks = new HashMap<>();
    public static final Map<Long, ManifestConfig> catalogCache = new HashMap<>();
    /**
     * Monitor for fileLocks only. It is held just long enough to fetch or create a lock and never
     * while a file lock is acquired, so a thread waiting on one book's file does not block lock
     * lookups for other books.
     */
    public static final Object lockMonitor = new Object();

    static {
        // Runs NovelInitializer's constructor once, when this class is first loaded and before any
        // static method here executes; the instance is not kept.
        new NovelInitializer();
    }

    public static boolean isPortrait() {
        // 1 is Configuration.ORIENTATION_PORTRAIT, so landscape and undefined orientations both
        // give false.
        return NovelRuntime.getAppContext().getResources().getConfiguration().orientation == 1;
    }

    public static void setIntroduceTabShown(boolean tabShown) {
        new NovelPrefs("").putBoolean("Key_novel_Tab_Introduce", tabShown);
    }

    public static boolean isIntroduceTabShown() {
        // Defaults to true until setIntroduceTabShown has stored a value under the same key.
        return new NovelPrefs("").getBoolean("Key_novel_Tab_Introduce", true);
    }

    public static void saveSignInLink(String link) {
        new NovelPrefs("").putString("key_novel_sign_in_link", link);
    }

    public static String getSignInLink() {
        // Returns "" until saveSignInLink has stored a link.
        return new NovelPrefs("").getString("key_novel_sign_in_link", "");
    }

    public static void setNightMode(boolean isNight) {
        // The flag is stored first, listeners are notified next, and the live reader state is
        // updated last, only if one exists. With no reader open, only the stored flag and the
        // notification take effect.
        SpManager.getInstance("NOVEL_SP_APP").putBoolean("key_external_media_night_mode", isNight);
        ServiceHolder.notifyNightModeChanged(isNight, true);
        ReaderState settings = ServiceHolder.readerState;
        if (settings != null) {
            settings.applyNightMode(isNight);
        }
    }

    public static boolean isNightModeSaved() {
        // Falls back to false when the store has no preferences object, the same default used when
        // the key was never written.
        SharedPreferences sharedPreferences = SpManager.getInstance("NOVEL_SP_APP").preferences;
        return sharedPreferences != null ? sharedPreferences.getBoolean("key_external_media_night_mode", false) : false;
    }

    public static void saveUserName(Context context, String userName) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        // A null name is skipped and the previous name stays; apply() still runs but writes
        // nothing new.
        if (userName != null) {
            edit.putString("key_novel_user_name", userName);
        }
        edit.apply();
    }

    public static String getSavedUserName(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Null when no name was ever saved.
        return defaultSharedPreferences.getString("key_novel_user_name", null);
    }

    public static String formatFreeTimeLeft(String prefix, long endTime) {
        Context context = NovelRuntime.getAppContext();
        // Remaining time in milliseconds. An end time in the past gives a negative value, which
        // the next check turns into null.
        long remaining = endTime - System.currentTimeMillis();
        // One minute or less left gives null, so callers show no countdown; exactly 60000 ms also
        // counts as too little.
        if (remaining <= 60000L) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // Whole minutes, rounded down: 119999 ms gives 1 minute.
        long minutes = remaining / 60000L;
        String minuteUnit = context.getResources().getString(R.string.novel_temp_free_minute);
        if (minutes < 60L) {
            // Under an hour the result is prefix, minutes and minute unit; 45 minutes gives prefix
            // + "45" + minute unit.
            return builder.append(prefix).append(minutes).append(minuteUnit).toString();
        }
        long hours = minutes / 60L;
        // Minutes beyond the whole hours: 90 minutes gives hours 1 and restMinutes 30.
        long restMinutes = minutes - 60L * hours;
        String hourUnit = context.getResources().getString(R.string.novel_temp_free_hour);
        if (hours < 24L) {
            // Under a day, prefix, hours and hour unit are appended here, then
            // StringUtils3.appendAndBuild receives the builder, the leftover minutes and the
            // minute unit.
            return StringUtils3.appendAndBuild(builder.append(prefix).append(hours).append(hourUnit), restMinutes, minuteUnit);
        }
        // Whole days, followed by the leftover hours and minutes. Example: 1565 minutes gives
        // hours 26, restMinutes 5 and days 1, so the text is prefix + "1" + day unit + "2" + hour
        // unit + "5" + minute unit.
        long days = hours / 24L;
        String dayUnit = context.getResources().getString(R.string.novel_temp_free_day);
        return builder.append(prefix).append(days).append(dayUnit).append(hours - 24L * days).append(hourUnit).append(restMinutes)
                .append(minuteUnit).toString();
    }

    /**
     * Converts a file catalog into the reader's ChapterPages. Each item becomes one ChapterEntry,
     * in list order, with a JSON extra holding its url as sourceUrl and a ChapterSource carrying
     * the byte offsets as strings. A null or empty catalog gives null. The conversion time goes to
     * PerfLogger and, in debug builds, to the log.
     */
    public static ChapterPages transferCatalog(ManifestConfig catalog) {
        long currentTimeMillis = System.currentTimeMillis();
        if (catalog != null && catalog.getItems().size() != 0) {
            if (debug) {
                Log.d("ReaderStart", "transferCatalog FileCatalogInfo START --->");
            }
            List<CatalogItem> items = catalog.getItems();
            String key = catalog.getKey();
            ChapterPages readerCatalog = new ChapterPages(key, catalog.isOptimize(), null);
            readerCatalog.chapterCount = catalog.getCount();
            for (CatalogItem item : items) {
                JSONObject extraJson = new JSONObject();
                // On this platform JSONObject.put throws only for a null name or a non-finite
                // number, so a url string does not reach the catch; a null url leaves the object
                // empty.
                try {
                    extraJson.put("sourceUrl", item.getUrl());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ChapterEntry chapter = new ChapterEntry(item.getCid(), item.getTitle(), extraJson.toString());
                // Offsets are stored as decimal strings, the form that hasValidOffset later parses
                // back with Integer.parseInt.
                chapter.contentInfo = new ChapterSource(item.getCid(), String.valueOf(item.getContentOffsetStart()),
                        String.valueOf(item.getContentOffsetEnd()), item.getDatapath(), item.getUrl(),
                        item.getEncryptFlag(), null);
                chapter.freeFlag = item.getFreeFlag();
                chapter.publicStatus = item.getPublicStatus();
                item.getNeedNew();
                item.getDownloadStatus();
                chapter.purchase = item.getPurchase();
                chapter.updateTime = item.getUpdateTime();
                chapter.url = item.getUrl();
                chapter.extra = item.getExtraInfo();
                readerCatalog.addPage(chapter);
            }
            PerfLogger.log("start_reader_s3", "transfer_file2catalog",
                    "" + (System.currentTimeMillis() - currentTimeMillis), key, "");
            if (debug) {
                Log.d("ReaderStart", StringUtils3.newBuilder("transferCatalog  --->")
                        .append(System.currentTimeMillis() - currentTimeMillis).append("").toString());
            }
            catalog.getToken();
            if (items.size() > 0) {
                readerCatalog.lastChapterId = ((CatalogItem) StringUtils3.getItemAt(items, 1)).getCid();
                if (debug) {
                    Log.d(TAG, "transferCatalog FileCatalogInfo END");
                }
                return readerCatalog;
            }
        }
        return null;
    }

    /**
     * Merges a server catalog update into the book's stored catalog and writes the result to the
     * menu text file. The whole sequence runs under the book's write lock, so no reader of this
     * key sees it half done. Returns false when the merge yields nothing or any step throws.
     */
    public static boolean updateCatalog(String sourcePid, String writerV2PidBookId, String startCid, ManifestConfig UpdateCatalogKey, int updateCatalogVersion, boolean newChapterAdded, boolean optimize, boolean isFree) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            // The lock is looked up or created while holding lockMonitor, so two callers with the
            // same key always get the same lock instance. It is acquired after leaving lockMonitor.
            synchronized (lockMonitor) {
                ReentrantReadWriteLock fileLock = fileLocks.get(sourcePid);
                if (fileLock == null) {
                    fileLock = new ReentrantReadWriteLock();
                    fileLocks.put(sourcePid, fileLock);
                }
                writeLock = fileLock.writeLock();
            }
            // Blocks until no other thread holds this book's read or write lock.
            writeLock.lock();

            // loadMergedCatalog takes the read lock for the same key while this thread holds the
            // write lock. ReentrantReadWriteLock lets the owner of the write lock also take the
            // read lock, so this call does not deadlock.
            ManifestConfig catalog = mergeCatalog(loadMergedCatalog(sourcePid), startCid, UpdateCatalogKey, updateCatalogVersion, newChapterAdded, optimize, isFree);
            // An empty merge result is not written, so a merge that yields nothing never replaces
            // a stored catalog with an empty file.
            if (catalog == null || catalog.getItems() == null || catalog.getItems().size() == 0) {
                return false;
            }
            return writeCatalogFile(catalog, sourcePid);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (writeLock != null) {
                // Released in finally, so every return and exception path frees the lock.
                // writeLock is still null only if the lookup failed before assignment.
                writeLock.unlock();
            }
        }
    }

    public static boolean updateCatalogWithDefault(String sourcePid, String writerV2PidBookId, String startCid, ManifestConfig UpdateCatalogKey, int updateCatalogVersion, boolean newChapterAdded, boolean optimize) {
        // Same as updateCatalog with isFree false, which selects the non-free merge modes in
        // mergeCatalog.
        return updateCatalog(sourcePid, writerV2PidBookId, startCid, UpdateCatalogKey, updateCatalogVersion, newChapterAdded, optimize, false);
    }

    /**
     * Builds the catalog that should replace the stored one from the stored catalog
     * (originCatalog) and a server update, with updateCatalogVersion choosing the mode. Mode 0
     * takes the update as it is. Mode 1 appends the update after the anchor chapter
     * startCidCatalog in the stored list. Mode 2 takes the update but carries over byte offsets of
     * chapters already stored. Returns null when the mode cannot apply: no update list, no stored
     * list for mode 1, an anchor mismatch, or any other version number.
     */
    public static ManifestConfig mergeCatalog(ManifestConfig originCatalog, String startCidCatalog, ManifestConfig updateCatalog, int updateCatalogVersion, boolean newChapterAdded, boolean optimize, boolean isFree) {
        CatalogItem catalogItem = null;
        // Null when nothing is stored, so mode 2 then has no offsets to carry over.
        List<CatalogItem> originCatalogList = (originCatalog == null || originCatalog.getItems().size() <= 0) ? null : originCatalog.getItems();
        List<CatalogItem> updateCatalogList = updateCatalog.getItems();
        ManifestConfig mergeCatalog = null;
        if (updateCatalogVersion == 0) {
            if (updateCatalogList == null) {
                return null;
            }
            // Mode 0: the update list becomes the catalog unchanged, and createCatalog sets the
            // count to its size unless newChapterAdded or isFree is set.
            mergeCatalog = createCatalog(updateCatalogList, newChapterAdded, optimize, isFree, updateCatalog.getUpdateTime());
        } else if (1 == updateCatalogVersion) {
            String updateTime = updateCatalog.getUpdateTime();
            List<CatalogItem> originList = originCatalog == null ? null : originCatalog.getItems();
            // Without a stored list there is nothing to append to, and mode 1 returns null.
            if (originList != null && originList.size() != 0) {
                ManifestConfig newCatalog = new ManifestConfig();
                int orginalCount = originList.size();
                // Free mode: the stored list is cut just after the last item whose cid equals the
                // anchor, and the update is appended there.
                if (isFree) {
                    int last = orginalCount - 1;
                    int i;
                    // The search runs from the end, so when cids repeat, the latest match is the
                    // anchor. If nothing matches, the loop ends at -1 and the list is kept whole,
                    // with the update appended after all of it.
                    for (i = last; i >= 0; i--) {
                        catalogItem = originList.get(i);
                        if (catalogItem != null && TextUtils.equals(startCidCatalog, catalogItem.getCid())) {
                            break;
                        }
                    }

                    if (i >= 0 && catalogItem != null) {
                        // The count becomes the anchor's position plus one only when the anchor
                        // item's state is 2; otherwise the new catalog keeps ManifestConfig's
                        // default count. Example: stored [a,b,c,d], anchor b with state 2 and
                        // update [e,f] give [a,b,e,f] with count 2.
                        if (catalogItem.getState() == 2) {
                            newCatalog.setCount(i + 1);
                        }

                        // Removal runs from the end back to just after i, so the indices still to
                        // be removed stay valid.
                        for (int j = last; j > i; j--) {
                            originList.remove(j);
                        }
                    }
                    newCatalog.setItems(originList);
                } else if (newChapterAdded) {
                    // New-chapter mode: the anchor must be the current last chapter. If it is not,
                    // the stored list and the update do not line up, and null is returned.
                    if (!TextUtils.equals(startCidCatalog, originList.get(orginalCount - 1).getCid())) {
                        return mergeCatalog;
                    }
                    newCatalog.setItems(originList);
                    // The stored count is kept rather than the new list size, because the final
                    // setCount below is skipped when newChapterAdded is true.
                    newCatalog.setCount(originCatalog.getCount());
                } else {
                    int count = originCatalog.getCount();
                    // Default mode: the stored count must point inside the list, and the chapter
                    // at count-1 must be the anchor. Example: with 10 items, count 8 and an anchor
                    // equal to item 7's cid, the check passes; items 8 and 9 are then dropped
                    // before the update is appended.
                    if (count <= 0 || count > orginalCount || !TextUtils.equals(originList.get(count - 1).getCid(), startCidCatalog)) {
                        return mergeCatalog;
                    }
                    for (int k = orginalCount - 1; k >= count; k--) {
                        originList.remove(k);
                    }
                    newCatalog.setItems(originList);
                }
                // Every mode-1 branch reaches this append, so the list holds the kept stored
                // chapters followed by the new ones.
                originList.addAll(updateCatalogList);
                newCatalog.setItems(originList);
                NovelRuntime.getAppContext();
                newCatalog.setToken(StatsReporter.passThrough(""));
                newCatalog.setOptimize(optimize);
                newCatalog.setUpdateTime(updateTime);
                // In default mode the count grows to cover every chapter now in the list; the free
                // and new-chapter modes keep the count set above.
                if (!newChapterAdded && !isFree) {
                    newCatalog.setCount(originList.size());
                }
                mergeCatalog = newCatalog;
            }
        } else if (2 == updateCatalogVersion) {
            if (updateCatalogList == null) {
                return null;
            }
            // Mode 2: stored items are indexed by cid. Each update item removes its match from the
            // map, so a cid repeated in the update finds the stored item only the first time.
            if (updateCatalogVersion == 2 && originCatalogList != null && originCatalogList.size() != 0) {
                Map<String, CatalogItem> needDownLoadedMap = new HashMap<>();
                for (CatalogItem item : originCatalogList) {
                    needDownLoadedMap.put(item.getCid(), item);
                }
                for (CatalogItem newitm : updateCatalogList) {
                    CatalogItem item = needDownLoadedMap.remove(newitm.getCid());
                    // Stored offsets are copied when the stored chapter has a range (start >= 0,
                    // end > 0) and the update gives none (both 0). They are not copied when the
                    // chapter went from free flag "1" to "0" with download status 0. A copied
                    // chapter gets state 2. A null free flag on the stored item throws, and
                    // updateCatalog catches that as a failure.
                    if (item != null && item.getContentOffsetStart() >= 0 && item.getContentOffsetEnd() > 0
                            && newitm.getContentOffsetStart() == 0 && newitm.getContentOffsetEnd() == 0
                            && (!item.getFreeFlag().equals("1") || !newitm.getFreeFlag().equals("0") || newitm.getDownloadStatus() != 0)) {
                        newitm.setContentOffsetStart(item.getContentOffsetStart());
                        newitm.setContentOffsetEnd(item.getContentOffsetEnd());
                        newitm.setState(2);
                    }
                }
            }
            mergeCatalog = createCatalog(updateCatalogList, newChapterAdded, optimize, isFree, updateCatalog.getUpdateTime());
        }
        return mergeCatalog;
    }

    /**
     * Wraps a list as a new catalog with token, optimize flag and update time. The count is set to
     * the list size only in the plain case, so new-chapter and free merges leave it at
     * ManifestConfig's default.
     */
    public static ManifestConfig createCatalog(List<CatalogItem> updateCatalogList, boolean newChapterAdded, boolean optimize, boolean isFree, String updateTime) {
        ManifestConfig catalog = new ManifestConfig();
        catalog.setItems(updateCatalogList);
        NovelRuntime.getAppContext();
        catalog.setToken(StatsReporter.passThrough(""));
        catalog.setOptimize(optimize);
        catalog.setUpdateTime(updateTime);
        if (!newChapterAdded && !isFree) {
            catalog.setCount(catalog.getItems().size());
        }
        return catalog;
    }

    /**
     * Writes a whole catalog as the book's menu text file under the book's write lock. A null
     * catalog, or a null or empty key, returns false without touching any lock or file; write
     * failures are logged and also give false.
     */
    public static boolean saveCatalog(ManifestConfig catalog, String key) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        boolean result = false;
        if (catalog != null && key != null && !key.equals("")) {
            try {
                synchronized (lockMonitor) {
                    ReentrantReadWriteLock fileLock = fileLocks.get(key);
                    if (fileLock == null) {
                        fileLock = new ReentrantReadWriteLock();
                        fileLocks.put(key, fileLock);
                    }
                    writeLock = fileLock.writeLock();
                }
                writeLock.lock();
                result = writeCatalogFile(catalog, key);
            } catch (Exception e) {
                if (debug) {
                    Log.e(TAG, "error message : " + e.getMessage());
                }
                e.printStackTrace();
            } finally {
                if (writeLock != null) {
                    writeLock.unlock();
                }
            }
        }
        return result;
    }

    /**
     * Writes the menu text file, replacing its previous contents. The first line has 8
     * ';'-separated fields: id, cid, count, label, optimize, free, token and update time. Each
     * item then adds a line of 12 ';'-separated fields in the order appended below. Nothing is
     * escaped, so a title holding ';' or a line break shifts the fields that follow. Callers hold
     * the write lock for sourcePid. Returns false when the file could not be written.
     */
    public static boolean writeCatalogFile(ManifestConfig catalog, String sourcePid) {
        FileOutputStream fileOutputStream = null;
        try {
            try {
                fileOutputStream = new FileOutputStream(getMenuFile(sourcePid));
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(sourcePid);
                stringBuilder.append(";");
                stringBuilder.append(catalog.getCid());
                stringBuilder.append(";");
                stringBuilder.append(catalog.getCount());
                stringBuilder.append(";");
                stringBuilder.append(catalog.getLabel());
                stringBuilder.append(";");
                stringBuilder.append(catalog.isOptimize());
                stringBuilder.append(";");
                stringBuilder.append(catalog.getFree());
                stringBuilder.append(";");
                stringBuilder.append(catalog.getToken());
                stringBuilder.append(";");
                stringBuilder.append(catalog.getUpdateTime());
                for (CatalogItem item : catalog.getItems()) {
                    stringBuilder.append(System.getProperty("line.separator"));
                    stringBuilder.append(item.getCid());
                    stringBuilder.append(";");
                    stringBuilder.append(item.getTitle());
                    stringBuilder.append(";");
                    stringBuilder.append(item.getContentOffsetStart());
                    stringBuilder.append(";");
                    stringBuilder.append(item.getContentOffsetEnd());
                    stringBuilder.append(";");
                    stringBuilder.append(item.getFreeFlag());
                    stringBuilder.append(";");
                    stringBuilder.append(item.getNeedNew());
                    stringBuilder.append(";");
                    stringBuilder.append(item.getDownloadStatus());
                    stringBuilder.append(";");
                    stringBuilder.append(item.getEncryptFlag());
                    stringBuilder.append(";");
                    stringBuilder.append(item.getUrl());
                    stringBuilder.append(";");
                    stringBuilder.append(item.getDatapath());
                    stringBuilder.append(";");
                    stringBuilder.append(item.getState());
                    stringBuilder.append(";");
                    stringBuilder.append(item.getPublicStatus());
                }
                fileOutputStream.write(stringBuilder.toString().getBytes());
                fileOutputStream.flush();
                return true;
            } catch (FileNotFoundException localFileNotFoundException) {
                if (debug) {
                    Log.e(TAG, "error message : " + localFileNotFoundException.getMessage());
                }
                localFileNotFoundException.printStackTrace();
                return false;
            } catch (IOException localIOException) {
                if (debug) {
                    Log.e(TAG, "error message : " + localIOException.getMessage());
                }
                localIOException.printStackTrace();
                return false;
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception localException) {
                    localException.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the book's protobuf catalog file under its read lock and converts it with
     * convertCatalog. Returns null when the file is missing or cannot be read. A file that parses
     * to nothing, has no items, or whose first item has weight 0 is deleted, so the next load does
     * not retry it; convertCatalog maps weight to the end offset.
     */
    public static ManifestConfig loadCatalog(String sourcePid) {
        FileInputStream localFileInputStream = null;
        ReentrantReadWriteLock.ReadLock readLock = null;
        try {
            File hezi;
            synchronized (lockMonitor) {
                ReentrantReadWriteLock fileLock = fileLocks.get(sourcePid);
                if (fileLock == null) {
                    fileLock = new ReentrantReadWriteLock();
                    fileLocks.put(sourcePid, fileLock);
                }
                readLock = fileLock.readLock();
            }
            readLock.lock();
            hezi = getCatalogFile(sourcePid);
            if (!hezi.exists()) {
                // Returning here still runs the finally clause below, which releases the read
                // lock.
                return null;
            }
            localFileInputStream = new FileInputStream(hezi);
            // A parse failure that throws IOException goes to the catch below, and the file stays
            // on disk.
            BookProto proto = (BookProto) ((WireParser) BookProto.PARSER).parseFrom(localFileInputStream);
            if (proto == null) {
                hezi.delete();
                return null;
            }
            List<Metadata> dataInputList = proto.items;
            if (dataInputList.size() <= 0) {
                hezi.delete();
                return null;
            }
            if (dataInputList.get(0).weight == 0) {
                hezi.delete();
                return null;
            }
            return convertCatalog(proto);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        } finally {
            // Runs on every path, the early returns included: the stream is closed first, then the
            // read lock is released.
            StreamUtils.closeQuietly(localFileInputStream);
            if (readLock != null) {
                readLock.unlock();
            }
        }
        return null;
    }

    /**
     * Deletes the protobuf catalog file under the book's write lock, so it cannot disappear while
     * loadCatalog is reading it. getCatalogFile creates the cache directory when it is missing, so
     * this call can leave an empty directory behind.
     */
    public static void deleteCatalog(String sourcePid) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (lockMonitor) {
                ReentrantReadWriteLock fileLock = fileLocks.get(sourcePid);
                if (fileLock == null) {
                    fileLock = new ReentrantReadWriteLock();
                    fileLocks.put(sourcePid, fileLock);
                }
                writeLock = fileLock.writeLock();
            }
            writeLock.lock();
            File hezi = getCatalogFile(sourcePid);
            if (hezi.exists()) {
                hezi.delete();
            }
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
    }

    /**
     * Same as deleteCatalog, for the menu text file; the two files have separate paths but share
     * one lock per key.
     */
    public static void deleteMenuFile(String sourcePid) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (lockMonitor) {
                ReentrantReadWriteLock fileLock = fileLocks.get(sourcePid);
                if (fileLock == null) {
                    fileLock = new ReentrantReadWriteLock();
                    fileLocks.put(sourcePid, fileLock);
                }
                writeLock = fileLock.writeLock();
            }
            writeLock.lock();
            File file = getMenuFile(sourcePid);
            if (file.exists()) {
                file.delete();
            }
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
    }

    /**
     * Trims the protobuf catalog so that it ends at the chapter whose name equals
     * writerV2PidBookId: every item after the first match is removed and the file is rewritten. No
     * match leaves the file unchanged but still returns true, and an empty id deletes the whole
     * file. Returns false when the file is missing, cannot be read or cannot be written.
     */
    public static boolean removeCatalogEntry(String sourcePid, String writerV2PidBookId) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            synchronized (lockMonitor) {
                ReentrantReadWriteLock fileLock = fileLocks.get(sourcePid);
                if (fileLock == null) {
                    fileLock = new ReentrantReadWriteLock();
                    fileLocks.put(sourcePid, fileLock);
                }
                writeLock = fileLock.writeLock();
            }
            writeLock.lock();
            if (!TextUtils.isEmpty(writerV2PidBookId)) {
                inputStream = new FileInputStream(getCatalogFile(sourcePid));
                BookProto catalog = BookProto.parseFrom(inputStream);
                List<Metadata> catalogItems = catalog.items;
                if (catalogItems != null) {
                    int count = catalogItems.size();
                    int i = 0;
                    // Linear search for the first item with that name; i == count means no match.
                    // Example: names [a,b,c,d] and id b give i = 1, then items 3 and 2 are
                    // removed, leaving [a,b].
                    while (i < count && !TextUtils.equals(catalogItems.get(i).getName(), writerV2PidBookId)) {
                        ++i;
                    }
                    if (i != count) {
                        for (int j = count - 1; j > i; j--) {
                            catalogItems.remove(j);
                        }
                        // Opened for writing only after parsing is finished, because opening a
                        // FileOutputStream truncates the file.
                        outputStream = new FileOutputStream(getCatalogFile(sourcePid));
                        catalog.writeTo(outputStream);
                    }
                }
            } else {
                File hezi = getCatalogFile(sourcePid);
                if (hezi.exists()) {
                    hezi.delete();
                }
            }
            return true;
        } catch (FileNotFoundException localFileNotFoundException) {
            localFileNotFoundException.printStackTrace();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        } catch (Exception localException) {
            localException.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(outputStream);
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
        return false;
    }

    /**
     * Returns the book's catalog, preferring the menu text file over the protobuf file. Under the
     * read lock, a text file with a positive count or any items wins; otherwise the protobuf
     * catalog is used, and otherwise whatever ManifestConfig.load returned, which may be null or
     * empty. Any exception returns null and drops the protobuf result too.
     */
    public static ManifestConfig loadMergedCatalog(String sourcePid) {
        // loadCatalog takes and releases the read lock on its own, so a writer can run between
        // this load and the menu-file read below.
        ManifestConfig catalog = loadCatalog(sourcePid);
        ReentrantReadWriteLock.ReadLock readLock = null;
        try {
            File file;
            synchronized (lockMonitor) {
                ReentrantReadWriteLock fileLock = fileLocks.get(sourcePid);
                if (fileLock == null) {
                    fileLock = new ReentrantReadWriteLock();
                    fileLocks.put(sourcePid, fileLock);
                }
                readLock = fileLock.readLock();
            }
            readLock.lock();
            file = getMenuFile(sourcePid);
            if (!file.exists()) {
                return catalog;
            }
            ManifestConfig result = ManifestConfig.load(file);
            if (result != null && (result.getCount() > 0 || result.getItems() != null && result.getItems().size() > 0)) {
                return result;
            }
            if (catalog != null) {
                return catalog;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (readLock != null) {
                readLock.unlock();
            }
        }
    }

    /**
     * Maps a parsed protobuf catalog onto ManifestConfig field by field. Item fields do not share
     * names with their targets: name becomes cid, alias the title, priority and weight the start
     * and end offsets, version the free flag, timestamp the update time, size the purchase value,
     * fallback the encrypt flag, note the url, title the data path, and level the state. Null
     * input gives null.
     */
    public static ManifestConfig convertCatalog(BookProto dataInput) {
        String jmType;
        if (dataInput == null) {
            return null;
        }
        ManifestConfig globalCatalog = new ManifestConfig();
        Object object = dataInput.key;
        // A protobuf string field holds either a String or a ByteString. It is decoded once, and
        // written back to the field only when isReusable() allows it, so later reads skip
        // decoding.
        if (object instanceof String) {
            jmType = (String) object;
        } else {
            com.google.protobuf.ByteString stringKey = (com.google.protobuf.ByteString) object;
            jmType = stringKey.toStringUtf8();
            // The decoded text is stored back into the field only when the bytes are valid UTF-8.
            // Invalid bytes are decoded again, with replacement characters, each time the field is
            // read.
            if (stringKey.isValidUtf8()) {
                dataInput.key = jmType;
            }
        }
        globalCatalog.setKey(jmType);
        object = dataInput.name;
        if (object instanceof String) {
            jmType = (String) object;
        } else {
            com.google.protobuf.ByteString stringKey = (com.google.protobuf.ByteString) object;
            jmType = stringKey.toStringUtf8();
            if (stringKey.isValidUtf8()) {
                dataInput.name = jmType;
            }
        }
        globalCatalog.setName(jmType);
        globalCatalog.setCount(dataInput.count);
        object = dataInput.label;
        if (object instanceof String) {
            jmType = (String) object;
        } else {
            com.google.protobuf.ByteString stringKey = (com.google.protobuf.ByteString) object;
            jmType = stringKey.toStringUtf8();
            if (stringKey.isValidUtf8()) {
                dataInput.label = jmType;
            }
        }
        globalCatalog.setLabel(jmType);
        globalCatalog.setOptimize(dataInput.optimize);
        // free is stored as its decimal string.
        globalCatalog.setFree(String.valueOf(dataInput.free));
        object = dataInput.token;
        if (object instanceof String) {
            jmType = (String) object;
        } else {
            com.google.protobuf.ByteString stringKey = (com.google.protobuf.ByteString) object;
            jmType = stringKey.toStringUtf8();
            if (stringKey.isValidUtf8()) {
                dataInput.token = jmType;
            }
        }
        globalCatalog.setToken(jmType);
        object = dataInput.updateTime;
        if (object instanceof String) {
            jmType = (String) object;
        } else {
            com.google.protobuf.ByteString stringKey = (com.google.protobuf.ByteString) object;
            jmType = stringKey.toStringUtf8();
            if (stringKey.isValidUtf8()) {
                dataInput.updateTime = jmType;
            }
        }
        globalCatalog.setUpdateTime(jmType);
        // A LinkedList that keeps the proto's item order.
        List<CatalogItem> UpdateCatalogList = new LinkedList<>();
        for (Metadata item : dataInput.items) {
            CatalogItem UpdateCatalogEntry = new CatalogItem();
            UpdateCatalogEntry.setCid(item.getName());
            object = item.alias;
            if (object instanceof String) {
                jmType = (String) object;
            } else {
                com.google.protobuf.ByteString stringKey = (com.google.protobuf.ByteString) object;
                jmType = stringKey.toStringUtf8();
                if (stringKey.isValidUtf8()) {
                    item.alias = jmType;
                }
            }
            UpdateCatalogEntry.setTitle(jmType);
            UpdateCatalogEntry.setContentOffsetStart(item.priority);
            UpdateCatalogEntry.setContentOffsetEnd(item.weight);
            object = item.version;
            if (object instanceof String) {
                jmType = (String) object;
            } else {
                com.google.protobuf.ByteString stringKey = (com.google.protobuf.ByteString) object;
                jmType = stringKey.toStringUtf8();
                if (stringKey.isValidUtf8()) {
                    item.version = jmType;
                }
            }
            UpdateCatalogEntry.setFree(jmType);
            UpdateCatalogEntry.setUpdateTime(item.timestamp);
            UpdateCatalogEntry.setPurchase(item.size);
            object = item.fallback;
            if (object instanceof String) {
                jmType = (String) object;
            } else {
                com.google.protobuf.ByteString stringKey = (com.google.protobuf.ByteString) object;
                jmType = stringKey.toStringUtf8();
                if (stringKey.isValidUtf8()) {
                    item.fallback = jmType;
                }
            }
            UpdateCatalogEntry.setEncrypt(jmType);
            object = item.note;
            if (object instanceof String) {
                jmType = (String) object;
            } else {
                com.google.protobuf.ByteString stringKey = (com.google.protobuf.ByteString) object;
                jmType = stringKey.toStringUtf8();
                if (stringKey.isValidUtf8()) {
                    item.note = jmType;
                }
            }
            UpdateCatalogEntry.setUrl(jmType);
            object = item.title;
            if (object instanceof String) {
                jmType = (String) object;
            } else {
                com.google.protobuf.ByteString stringKey = (com.google.protobuf.ByteString) object;
                jmType = stringKey.toStringUtf8();
                if (stringKey.isValidUtf8()) {
                    item.title = jmType;
                }
            }
            UpdateCatalogEntry.setDatapath(jmType);
            UpdateCatalogEntry.setState(item.level);
            UpdateCatalogList.add(UpdateCatalogEntry);
        }
        globalCatalog.setItems(UpdateCatalogList);
        // Skipped for an empty list, which leaves defaultCid unset.
        if (UpdateCatalogList.size() > 0) {
            globalCatalog.setDefaultCid(((CatalogItem) StringUtils3.getItemAt(UpdateCatalogList, 1)).getCid());
        }
        return globalCatalog;
    }

    /**
     * Returns what StatsReporter.passThrough gives for an empty argument; the app-context call
     * before it does not affect the result.
     */
    public static String getAccountName() {
        NovelRuntime.getAppContext();
        return StatsReporter.passThrough("");
    }

    /**
     * The result depends only on uid: any non-null, non-empty value gives true.
     */
    public static boolean hasSwitchedAccount(String uid, Context context) {
        StatsReporter.isFeatureDisabled();
        boolean switchAccount = uid != null && !uid.equals("");
        if (debug) {
            Log.d(TAG, "hasSwitchAccount currentUid " + (String) null + " ,uid " + uid + " ret " + switchAccount);
        }
        return switchAccount;
    }

    public static String getDeviceId() {
        return ConfigReader.getInstance(NovelRuntime.getAppContext()).getDeviceId();
    }

    /**
     * A cid of the form book|chapter is split on a literal '|' (escaped because split takes a
     * regex) and must give exactly two parts, which go to
     * NovelDownloadDataManager.checkChapterDownloaded. Example: "12|34" checks ("12", "34").
     * "12|34|5" and "12" give false, and so does "12|", because split drops trailing empty parts.
     */
    public static boolean checkCatalogItemKey(CatalogItem entry) {
        if (entry != null && !TextUtils.isEmpty(entry.getCid())) {
            String[] split = entry.getCid().split("\\|");
            if (split.length != 2) {
                return false;
            }
            return NovelDownloadDataManager.checkChapterDownloaded(split[0], split[1]);
        }
        return false;
    }

    /**
     * Points to bookdriectory.pb in the book's cache directory. The directory is created on
     * demand, so asking for the path can create it.
     */
    public static File getCatalogFile(String boldId) {
        File hezi = new File(getNovelCacheDir(boldId));
        if (!hezi.exists()) {
            hezi.mkdirs();
        }
        return new File(hezi, "bookdriectory.pb");
    }

    /**
     * menu-<id>.txt in the same directory as the protobuf catalog, also created on demand; id 42
     * gives menu-42.txt.
     */
    public static File getMenuFile(String boldId) {
        File hezi = new File(getNovelCacheDir(boldId));
        if (!hezi.exists()) {
            hezi.mkdirs();
        }
        new Date();
        return new File(hezi, StringUtils3.concat("menu-", boldId, ".txt"));
    }

    /**
     * Reads a whole file at path as UTF-8 text, or passes the raw bytes to decryptBytes when
     * isEncrypt is set. Returns null for empty arguments, a missing, empty or directory path, or
     * an I/O error.
     */
    public static String readFileText(String path, String filePath, boolean isEncrypt) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(path);
        if (file.exists() && !file.isDirectory() && file.length() > 0L) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                // The text path decodes only the n bytes that read() returned, while the encrypted
                // path hands decryptBytes the full buffer.
                byte[] bs = new byte[(int) file.length()];
                int n = fileInputStream.read(bs);
                if (isEncrypt) {
                    return decryptBytes(bs);
                }
                return new String(bs, 0, n, StandardCharsets.UTF_8);
            } catch (FileNotFoundException fileNotFoundException) {
                fileNotFoundException.printStackTrace();
                return null;
            } catch (IOException iOException) {
                iOException.printStackTrace();
                return null;
            } finally {
                StreamUtils.closeQuietly(fileInputStream);
            }
        }
        return null;
    }

    /**
     * Returns bytes start to end of a file, end included, with both bounds parsed as decimal ints
     * from the filePath and fileName strings. Example: "10" and "19" read 10 bytes from offset 10.
     * Returns null for empty arguments, bounds that do not parse or are reversed, a negative
     * start, a missing file or an I/O error. Returns "" when nothing is read, for example when
     * start is at or past the end of the file.
     */
    public static String readFileRange(String path, String filePath, String fileName, boolean isEncrypt) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        int start;
        int end;
        try {
            start = Integer.parseInt(filePath);
            end = Integer.parseInt(fileName);
            if (end < start || start < 0) {
                return null;
            }
        } catch (Exception exception) {
            return null;
        }
        File file = new File(path);
        if (file.exists()) {
            RandomAccessFile randomAccessFile = null;
            try {
                // The range includes end, hence the +1. Near the end of the file fewer bytes
                // arrive, and only size of them are used below.
                byte[] bs = new byte[end - start + 1];
                randomAccessFile = new RandomAccessFile(file, "r");
                randomAccessFile.seek(start);
                int size = randomAccessFile.read(bs);
                if (size <= 0) {
                    return "";
                }
                // Decoded first; for encrypted content this value is replaced by the result of
                // decryptBytes on exactly the bytes read.
                String text = new String(bs, 0, size, StandardCharsets.UTF_8);
                if (isEncrypt) {
                    text = decryptBytes(Arrays.copyOf(bs, size));
                }
                return text;
            } catch (FileNotFoundException localFileNotFoundException) {
                localFileNotFoundException.printStackTrace();
                return null;
            } catch (IOException localIOException) {
                localIOException.printStackTrace();
                return null;
            } finally {
                StreamUtils.closeQuietly(randomAccessFile);
            }
        }
        return null;
    }

    /**
     * Turns hex text into bytes with AppUtils2.hexToBytes, then passes them to decryptBytes. Empty
     * input gives "". If the hex step returns null or anything throws, the input string is
     * returned unchanged.
     */
    public static String decryptString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            byte[] bs = AppUtils2.hexToBytes(str.toCharArray());
            if (bs == null) {
                return str;
            }
            return decryptBytes(bs);
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
            return str;
        }
    }

    /**
     * Always returns true. The "readertail" chapter id also reports a tail click; after that, a
     * ViewEventTask for the book is passed to CursorUtils.postToMainThread.
     */
    public static boolean onReaderAction(Context context, String bookId, String chapterId) {
        if (TextUtils.equals(chapterId, "readertail")) {
            NovelTailLogger.reportReaderTailClick();
        }
        CursorUtils.postToMainThread(new ViewEventTask(context, bookId));
        return true;
    }

    public static void updateReadPosition(BookEntry book, String position) {
        // The update is handed to CursorUtils.executeTask under the name "updateReadPosition".
        CursorUtils.executeTask(new ReadPositionTask(book, position), "updateReadPosition");
    }

    /**
     * Builds JSON with page, type and name. A null argument drops its key, because JSONObject.put
     * with a null value removes the mapping, so the result can have fewer than three keys.
     */
    public static String buildPageInfo(String page, String type, String name) {
        JSONObject newJson = new JSONObject();
        try {
            newJson.put("page", page);
            newJson.put("type", type);
            newJson.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newJson.toString();
    }

    public static void reportEvent(String eventId, String pageInfo) {
    }

    /**
     * True when the spec has a decoder, a key of the form x|y, and
     * NovelDownloadDataManager.chapterFileExists finds the chapter file for sourcePid and the y
     * part. Example: key "7|99" with sourcePid "7" checks ("7", "99"); the x part is never
     * compared with sourcePid.
     */
    public static boolean isSourceMatched(ResourceSpec item, String sourcePid) {
        if (item == null || item.decoder == null || TextUtils.isEmpty(sourcePid)) {
            return false;
        }
        String UpdateCatalogKey = item.key;
        if (TextUtils.isEmpty(UpdateCatalogKey)) {
            return false;
        }
        String[] split = UpdateCatalogKey.split("\\|");
        if (split.length != 2) {
            return false;
        }
        return NovelDownloadDataManager.chapterFileExists(sourcePid, split[1]);
    }

    /**
     * True when the decoder's start and end offsets parse as ints with end > start >= 0. Example:
     * "0" and "120" give true. "5" and "5", "-1" and "3", or a null or non-numeric string give
     * false; parse failures are caught and printed.
     */
    public static boolean hasValidOffset(ResourceSpec item) {
        if (item != null) {
            ChapterSource offset = item.decoder;
            if (offset != null) {
                String start = offset.startOffset;
                String end = offset.endOffset;
                try {
                    int startValue = Integer.parseInt(start);
                    if (Integer.parseInt(end) > startValue && startValue >= 0) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Puts gid, source, extra, cid, webdata and autobuy into one JSON object, then URL-encodes it
     * as a single string for use as a query value. A null chapterId becomes "" so cid is always
     * present; other null arguments drop their key.
     */
    public static String buildReaderParams(String bookId, String chapterId, String source, String extra, String webData, String autoBuy) {
        if (chapterId == null) {
            chapterId = "";
        }
        JSONObject params = new JSONObject();
        try {
            params.put("gid", bookId);
            params.put("source", source);
            params.put("extra", extra);
            params.put("cid", chapterId);
            params.put("webdata", webData);
            params.put("autobuy", autoBuy);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return URLEncoder.encode(params.toString());
    }

    /**
     * Adds a book to the shelf from the JSON in the map's "param" entry, and removes that entry
     * from the caller's map. A non-empty gid is required. flag falls back to 0 when it is not an
     * integer, and fromAction falls back to "" when slog is absent or not JSON.
     */
    public static void openBookFromParams(Context context, HashMap<String, String> paramsMap, boolean needCheck) {
        if (paramsMap == null || paramsMap.size() <= 0) {
            return;
        }
        String param = paramsMap.remove("param");
        if (TextUtils.isEmpty(param)) {
            return;
        }
        try {
            JSONObject paramJson = new JSONObject(param);
            String gid = paramJson.optString("gid");
            String bookName = paramJson.optString("name");
            if (TextUtils.isEmpty(bookName)) {
                // getString throws when neither name nor bookname is present; the outer catch then
                // ends the call without adding the book.
                bookName = paramJson.getString("bookname");
            }
            String author = paramJson.optString("author");
            String image = paramJson.optString("image");
            String flag = paramJson.optString("flag");
            String cid = paramJson.optString("cid");
            String updateTime = paramJson.optString("updateTime");
            String fromAction = "";
            try {
                String slog = paramJson.optString("slog");
                // The raw slog goes to reportSlog before it is parsed, so a slog that is not JSON
                // is still passed on.
                NovelStatsReporter.reportSlog(gid, slog);
                if (!TextUtils.isEmpty(slog)) {
                    JSONObject slogJson = new JSONObject(slog);
                    fromAction = slogJson.optString("fromaction");
                }
            } catch (Exception e) {
                Logger3.logStackTrace(TAG);
                fromAction = "";
            }
            int flagInt;
            try {
                // "2" gives 2; "" or "x" throws and falls back to 0.
                flagInt = Integer.parseInt(flag);
            } catch (Exception exception) {
                Logger3.logException(exception);
                flagInt = 0;
            }
            if (!TextUtils.isEmpty(gid)) {
                NovelShelfManager.getInstance(NovelRuntime.getAppContext()).addBookToShelf(context, gid, fromAction, flagInt, cid, bookName, author, image, needCheck, updateTime);
            }
        } catch (JSONException e) {
            Logger3.logStackTrace(TAG);
        }
    }

    public static void onReaderEntrance(Context context, boolean isPlugged) {
    }

    /**
     * Opens the read-history page. The host comes from StringTable.translate for the NOVEL_FE_HOST
     * key, with an https or http default chosen by StatsReporter.useHttps; the path
     * /boxnovel/readhistories and a data query carrying fromaction are added to it. The discovery
     * page opens first, then InstanceProvider's openHistory is called. Any exception is printed
     * and swallowed.
     */
    public static void openHistory(Context context) {
        try {
            JSONObject data = new JSONObject();
            data.put("fromaction", NovelHomeActivity.sFromAction);
            String host = StringTable.translate("NOVEL_FE_HOST", StatsReporter.useHttps() ? "https://boxnovel.baidu.com" : "http://boxnovel.baidu.com");
            String ext = String.format("%s/boxnovel/readhistories", host);
            String extParam = "?&data=" + data;
            openDiscoveryPage(context, ext, extParam);
            InstanceProvider.getInstance().openHistory(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to the stored reward-video outcome. A pending rewardCallback with rewardState 2 is
     * answered first and the method returns, skipping the stored state, the toast and the event.
     * Otherwise the value under novel_eva_video_state, "unclick" by default, chooses the toast,
     * and every path past that point logs "unclick" with AdStatistics.
     */
    public static void handleVideoReward(Context context) {
        if (rewardCallback != null && rewardState == 2) {
            rewardCallback.onRewardResult(rewardState, 0);
            rewardCallback = null;
            return;
        }
        String v0 = PreferenceManager.getDefaultSharedPreferences(NovelRuntime.getAppContext()).getString("novel_eva_video_state", "unclick");
        if (TextUtils.isEmpty(v0)) {
            return;
        }
        String tips = null;
        switch (v0) {
            case "not_complete":
                tips = context.getString(R.string.novel_video_not_complete);
                break;
            case "reward_not_complete":
                tips = context.getString(R.string.novel_no_ad_encourage_video_not_complete);
                break;
            case "complete":
                tips = context.getString(R.string.novel_video_complete);
                // On complete, a pending callback gets the result and is cleared. With no
                // callback, a delayed check is scheduled only when a legal TTS reward with
                // positive seconds exists and its stored expire time is still in the future.
                if (rewardCallback != null) {
                    rewardCallback.onRewardResult(rewardState, 0);
                    rewardCallback = null;
                } else {
                    LegalTtsReward rewardInfo = VoiceRoleChecker.getLegalTtsReward(NovelUtility.getLoginCid());
                    if (rewardInfo == null || rewardInfo.rewardSeconds <= 0L) {
                        // These breaks leave tips as the novel_video_complete string, so that
                        // toast is shown; only the callback path and the scheduled-check path
                        // replace it with the fixed text below.
                        break;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences readerPrefs = SpManager.getInstance("NOVEL_SP_READER").preferences;
                    // A missing store or key reads as -1, which the current time always exceeds,
                    // so no check is scheduled.
                    if (currentTimeMillis >= (readerPrefs != null
                            ? readerPrefs.getLong("key_legal_tts_reward_play_expire_time", -1L) : -1L)) {
                        break;
                    }
                    // new Handler() binds to the calling thread's Looper, so this call must come
                    // from a thread that has one, such as the main thread; the check runs one
                    // second later.
                    new Handler().postDelayed(new RewardCheckTask(), 1000L);
                }
                tips = "观看视频完成，开始朗读本章";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(tips)) {
            ToastHelper.makeText(context, tips).show(false);
        }
        AdStatistics.logEvent("unclick");
    }

    /**
     * Like handleVideoReward, but returns whether the stored state is "complete". The early
     * callback path returns false, while "complete" returns true whether or not a callback was
     * pending.
     */
    public static boolean handleVideoRewardResult(Context context) {
        if (rewardCallback != null && rewardState == 2) {
            rewardCallback.onRewardResult(rewardState, 0);
            rewardCallback = null;
            return false;
        }
        String v0 = PreferenceManager.getDefaultSharedPreferences(NovelRuntime.getAppContext()).getString("novel_eva_video_state", "unclick");
        if (TextUtils.isEmpty(v0)) {
            return false;
        }
        boolean payFlag = false;
        String tips = null;
        switch (v0) {
            case "not_complete":
                tips = context.getString(R.string.novel_video_not_complete);
                break;
            case "reward_not_complete":
                tips = context.getString(R.string.novel_no_ad_encourage_video_not_complete);
                break;
            case "complete":
                payFlag = true;
                if (rewardCallback != null) {
                    rewardCallback.onRewardResult(rewardState, 0);
                    rewardCallback = null;
                }
                tips = "已看完视频，可继续听书";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(tips)) {
            ToastHelper.makeText(context, tips).show(false);
        }
        AdStatistics.logEvent("unclick");
        return payFlag;
    }

    /**
     * Pairs keys[i] with values[i] in one JSON object. Null arrays or unequal lengths give "".
     * Example: {gid, cid} with {"1", "2"} gives {"gid":"1","cid":"2"}; a repeated key keeps its
     * last value, and a null value drops the key.
     */
    public static String buildJsonFromArrays(String[] keys, String[] values) {
        if (keys != null && values != null && keys.length == values.length) {
            try {
                JSONObject jsonObject = new JSONObject();
                int length = keys.length;
                for (int i = 0; i < length; ++i) {
                    jsonObject.put(keys[i], values[i]);
                }
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Builds an intent for a discovery page from the map, removing url, method, args, title,
     * needParams and pagetype from the caller's map as they are read. Returns null for an empty
     * map, an empty url, or a pagetype other than "0", "1" or "3".
     */
    public static Intent buildIntentFromParams(Context context, HashMap<String, String> paramsMap) {
        if (paramsMap == null || paramsMap.size() <= 0) {
            return null;
        }
        String url = paramsMap.remove("url");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String method = paramsMap.remove("method");
        String args = paramsMap.remove("args");
        String pagetitle = paramsMap.remove("title");
        String needParams = paramsMap.remove("needParams");
        String pagetype = paramsMap.remove("pagetype");
        Intent intent;
        if (TextUtils.equals(pagetype, "0")) {
            intent = new Intent(context, DiscoveryNovelSecondActivity.class);
        } else if (TextUtils.equals(pagetype, "1")) {
            intent = new Intent(context, DiscoveryNovelDetailActivity.class);
        } else if (TextUtils.equals(pagetype, "3")) {
            intent = new Intent(context, DiscoveryNovelSpecialActivity.class);
        } else {
            return null;
        }
        intent.putExtra("key_request_url", url);
        intent.putExtra("key_request_method", method);
        intent.putExtra("key_request_postdata", args);
        intent.putExtra("key_novel_title", pagetitle);
        // True only when needParams is present and empty. A missing entry is null, and
        // TextUtils.equals does not match null with "".
        intent.putExtra("key_need_params", TextUtils.equals(needParams, ""));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void saveFontLevel(int level) {
        SharedPreferences sharedPreferences = NovelRuntime.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        if (edit == null) {
            return;
        }
        // Stored in sp_novel, the same store and key that getFontLevel reads.
        edit.putInt("sp_font_level", level);
        edit.apply();
    }

    public static int getTextSizeLevel() {
        SharedPreferences sharedPreferences = NovelRuntime.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return 3;
        }
        // Reads now_text_size_sp, not the key saveFontLevel writes, and adds one. An unset value
        // gives 4, while a missing store returns 3 without the offset.
        return sharedPreferences.getInt("now_text_size_sp", 3) + 1;
    }

    public static int getFontLevel() {
        SharedPreferences sharedPreferences = NovelRuntime.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return -1;
        }
        // 0 when nothing was ever saved and -1 when the store itself is missing, so callers can
        // tell the two cases apart.
        return sharedPreferences.getInt("sp_font_level", 0);
    }

    public static String getLoginCid() {
        // The "cid" string from ConfigReader; handleVideoReward passes it to look up the legal TTS
        // reward.
        return ConfigReader.getInstance(NovelRuntime.getAppContext()).getString("cid");
    }

    /**
     * Returns the cuid field of the live reader's user info. When that field is empty,
     * HashUtils.md5Hex of the whole user-info JSON text is returned instead. Returns "" when there
     * is no reader state or no user info.
     */
    public static String getCuid() {
        ReaderState reader = ServiceHolder.readerState;
        if (reader != null) {
            JSONObject userInfo = reader.getUserInfo();
            if (userInfo != null) {
                String cuid = userInfo.optString("cuid");
                if (!TextUtils.isEmpty(cuid)) {
                    return cuid;
                }
                return HashUtils.md5Hex(userInfo.toString().getBytes(), true);
            }
        }
        return "";
    }

    public static boolean hasBookCache(long gid) {
        // False without storage permission, even when the directory exists.
        if (!StorageChecker.isStorageGranted()) {
            return false;
        }
        String path = NovelFileUtils2.getGidDataPath(gid);
        File dir = new File(path);
        return dir.exists() && dir.isDirectory();
    }

    /**
     * Unlike hasBookCache, this does not check storage permission.
     */
    public static boolean hasBookDir(long gid) {
        String path = NovelFileUtils2.getOfflineDataDir(gid);
        File dir = new File(path);
        return dir.exists() && dir.isDirectory();
    }

    /**
     * Path of a book's catalog cache directory. When the download base is set, B/<id> under that
     * base B is returned if it exists, then the same path under the resolved sdcard directory. If
     * neither exists, or no base is set, B/<id> is returned whether or not it exists, and
     * getCatalogFile then creates it.
     */
    public static String getNovelCacheDir(String sourcePid) {
        String oldpath = AppUtils2.getDownloadFile("download_novel_cache");
        String oldpath2 = "";
        String oldPid = "";
        if (!TextUtils.isEmpty(oldpath)) {
            oldPid = StringUtils3.joinPath(StringUtils3.newBuilder(oldpath), File.separator, sourcePid);
            File file = new File(oldPid);
            if (file.exists()) {
                return oldPid;
            }
            oldpath2 = AppUtils2.resolveSdcardFile("/baidu/searchbox/download_novel_cache");
            if (!TextUtils.isEmpty(oldpath2) && new File(oldPid = StringUtils3.joinPath(StringUtils3.newBuilder(oldpath2), File.separator, sourcePid)).exists()) {
                return oldPid;
            }
        }
        String newpath = AppUtils2.getDownloadFile("download_novel_cache");
        oldPid = StringUtils3.joinPath(StringUtils3.newBuilder(newpath), File.separator, sourcePid);
        return oldPid;
    }

    /**
     * Same lookup order as getNovelCacheDir, for chapter cache files: an existing file under the
     * download base, then under the sdcard path, otherwise the download-base path.
     */
    public static String getChapterCachePath(String filName) {
        String oldpath = AppUtils2.getDownloadFile("download_chapter_cache");
        String oldpath2 = "";
        String oldPid = "";
        if (!TextUtils.isEmpty(oldpath)) {
            oldPid = StringUtils3.joinPath(StringUtils3.newBuilder(oldpath), File.separator, filName);
            File file = new File(oldPid);
            if (file.exists()) {
                NovelRuntime.getAppContext();
                StatsReporter.isFeatureDisabled();
                return StringUtils3.joinPath(new StringBuilder().append(oldpath), File.separator, filName);
            }
            oldpath2 = AppUtils2.resolveSdcardFile("/baidu/searchbox/download_chapter_cache");
            if (!TextUtils.isEmpty(oldpath2)) {
                if (new File(StringUtils3.joinPath(StringUtils3.newBuilder(oldpath2), File.separator, filName)).exists()) {
                    NovelRuntime.getAppContext();
                    StatsReporter.isFeatureDisabled();
                    return StringUtils3.joinPath(new StringBuilder().append(oldpath2), File.separator, filName);
                }
            }
        }
        String newpath = AppUtils2.getDownloadFile("download_chapter_cache");
        NovelRuntime.getAppContext();
        StatsReporter.isFeatureDisabled();
        oldPid = StringUtils3.joinPath(StringUtils3.newBuilder(newpath), File.separator, filName);
        return oldPid;
    }

    /**
     * Finds the book by gid and returns the part of its readPosition after the first '_'. Example:
     * "3_chapter9" gives "chapter9". No '_' gives the whole string, since indexOf's -1 plus one is
     * 0. A trailing '_', an empty position, or a record that is not a BookEntry gives "".
     */
    public static String getChapterNameFromKey(long key) {
        BookDatabase dao = BookDatabase.getInstance();
        AdSourceBase book = dao.findByGid(String.valueOf(key));
        if (!(book instanceof BookEntry)) {
            return "";
        }
        BaseBookInfo entry = (BookEntry) book;
        if (entry != null) {
            String readPosition = entry.readPosition;
            if (!TextUtils.isEmpty(readPosition)) {
                int index = readPosition.indexOf("_") + 1;
                if (index >= 0 && index < readPosition.length()) {
                    return readPosition.substring(index);
                }
            }
        }
        return "";
    }

    /**
     * Finds the current account's status in account, a JSON array of {account, status} objects.
     * Returns "" when offline, with no current account, or for JSON that does not parse. Returns
     * "0" when the list is empty or has no entry for the account; otherwise returns that entry's
     * status string.
     */
    public static String getAccountStatus(Context context, String account) {
        if (!CursorUtils.isNetworkConnected(context)) {
            return "";
        }
        String new_account = StatsReporter.passThrough(null);
        if (TextUtils.isEmpty(new_account)) {
            return "";
        }
        if (TextUtils.isEmpty(account)) {
            return "0";
        }
        try {
            JSONArray array = new JSONArray(account);
            int length = array.length();
            for (int i = 0; i < length; ++i) {
                JSONObject jsonObject = array.getJSONObject(i);
                String account2 = jsonObject.getString("account");
                if (TextUtils.equals(new_account, account2)) {
                    return jsonObject.getString("status");
                }
            }
            return "0";
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Returns account with the current account's status set to AutoBuyStatus, adding a new entry
     * when none matches. Example: [{"account":"u1","status":"0"}] with current account u2 and
     * status "1" gives both entries. When offline or with no current account, the input is
     * returned unchanged; JSON that does not parse gives "", and the list is lost.
     */
    public static String updateAccountStatus(Context context, String account, String AutoBuyStatus) {
        if (!CursorUtils.isNetworkConnected(context)) {
            return account;
        }
        String new_account = StatsReporter.passThrough(null);
        if (TextUtils.isEmpty(new_account)) {
            return account;
        }
        try {
            boolean jsonarrayLength = false;
            JSONArray array = new JSONArray();

            if (!TextUtils.isEmpty(account)) {
                JSONArray arrayTmp = new JSONArray(account);
                int length = arrayTmp.length();
                int i = 0;
                for (; i < length; ++i) {
                    JSONObject obj = arrayTmp.getJSONObject(i);
                    String account2 = obj.getString("account");
                    if (TextUtils.equals(new_account, account2)) {
                        // Every matching entry is updated, not just the first.
                        obj.put("status", AutoBuyStatus);
                        jsonarrayLength = true;
                    }
                    array.put(obj);
                }
            }

            if (!jsonarrayLength) {
                JSONObject obj = new JSONObject();
                obj.put("account", new_account);
                obj.put("status", AutoBuyStatus);
                array.put(obj);
            }
            return array.toString();
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * True when the JSON array stored under the given preference key has an entry whose account
     * equals the current one. Any parse error, including an entry without account, is swallowed
     * and gives false.
     */
    public static boolean isAccountInList(Context context, String key_novel_read_flag) {
        String stringkey = PreferenceManager.getDefaultSharedPreferences(context).getString(key_novel_read_flag, "");
        if (!TextUtils.isEmpty(stringkey)) {
            String new_account = StatsReporter.passThrough(null);
            try {
                JSONArray jsonArray = new JSONArray(stringkey);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String account = jsonObject.getString("account");
                    if (TextUtils.equals(new_account, account)) {
                        return true;
                    }
                }
            }
            catch (Throwable e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Sets showguide on the current account's entries in the stored array and writes the array
     * back. Nothing happens when the key holds no value, and no entry is added for an account that
     * is not listed yet, so addAccountGuide must run first for the flag to be kept.
     */
    public static void setAccountShowGuide(Context context, String key_novel_read_flag, boolean value) {
        SharedPreferences preferencemanager = PreferenceManager.getDefaultSharedPreferences(context);
        String file = preferencemanager.getString(key_novel_read_flag, "");
        String new_account = StatsReporter.passThrough(null);
        JSONArray jsonArray = new JSONArray();
        try {
            if (!TextUtils.isEmpty(file)) {
                JSONArray FileArray = new JSONArray(file);
                int length = FileArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = FileArray.getJSONObject(i);
                    String account = jsonObject.getString("account");
                    if (TextUtils.equals(new_account, account)) {
                        jsonObject.put("showguide", value);
                    }
                    jsonArray.put(jsonObject);
                }
                SharedPreferences.Editor editor = preferencemanager.edit();
                editor.putString(key_novel_read_flag, jsonArray.toString());
                editor.apply();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes sure the current account has an entry, adding {account, showguide:false} when it is
     * missing. The array is rewritten even when nothing changed; a parse error leaves the stored
     * value as it was.
     */
    public static void addAccountGuide(Context context, String guideFlagSP) {
        SharedPreferences mySP = PreferenceManager.getDefaultSharedPreferences(context);
        String guideFlag = mySP.getString(guideFlagSP, "");
        String account = StatsReporter.passThrough(null);
        JSONArray jsonArray = new JSONArray();
        try {
            boolean isExist = false;
            if (!TextUtils.isEmpty(guideFlag)) {
                JSONArray guideFlagJsonArray = new JSONArray(guideFlag);
                int length = guideFlagJsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = guideFlagJsonArray.getJSONObject(i);
                    String accountTmp = jsonObject.getString("account");
                    if (TextUtils.equals(account, accountTmp)) {
                        isExist = true;
                    }
                    jsonArray.put(jsonObject);
                }
            }

            if (!isExist) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("account", account);
                jsonObject.put("showguide", false);
                jsonArray.put(jsonObject);
            }

            SharedPreferences.Editor editor = mySP.edit();
            editor.putString(guideFlagSP, jsonArray.toString());
            editor.apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns showguide for the current account. False when nothing is stored, the account is not
     * listed, or its entry has no showguide, in which case getBoolean throws and the exception is
     * caught.
     */
    public static boolean getAccountShowGuide(Context context, String key_novel_read_flag) {
        SharedPreferences mySP = PreferenceManager.getDefaultSharedPreferences(context);
        String guideFlag = mySP.getString(key_novel_read_flag, "");
        if (!TextUtils.isEmpty(guideFlag)) {
            String account = StatsReporter.passThrough(null);
            try {
                JSONArray jsonArray = new JSONArray(guideFlag);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String accountTmp = jsonObject.getString("account");
                    if (TextUtils.equals(account, accountTmp)) {
                        return jsonObject.getBoolean("showguide");
                    }
                }
            } catch (Throwable e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * The startTime of the ReadFlowManager instance, or -1 when getInstance returns null.
     */
    public static long getLastAccountId() {
        ReadFlowManager instance = ReadFlowManager.getInstance();
        if (instance != null) {
            return instance.startTime;
        }
        return -1L;
    }

    /**
     * Opens url in LightBrowserActivity through HashUtils.startActivityExternal. NEW_TASK is set,
     * so any context can be passed, not only an activity.
     */
    public static void openLightBrowser(Context context, String url) {
        Intent localIntent = new Intent();
        localIntent.setClass(context, LightBrowserActivity.class);
        localIntent.putExtra("bdsb_light_start_url", url);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HashUtils.startActivityExternal(context, localIntent);
    }

    /**
     * Urls that start with "http", https included, go to the light browser. Anything else is
     * handed to the runtime's url handler, cast to SchemeUrlHandler, and is dropped without notice
     * when no handler is set. A null context or an empty url only logs a debug line.
     */
    public static void openUrlCompat(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http") && !url.startsWith("https")) {
                UrlHandler urlHandler = NovelRuntime.getInstance().urlHandler;
                if (urlHandler != null) {
                    ((SchemeUrlHandler) urlHandler).openFileUrl(context, url, true);
                }
            } else {
                openLightBrowser(context, url);
            }
            return;
        }
        Logger3.logDebug(TAG, "openUrlCompat param is invalid");
    }

    /**
     * param and urlext are joined unchanged into the request url, which is fetched with GET and
     * with key_need_params true.
     */
    public static void openDiscoveryPage(Context context, String param, String urlext) {
        Intent localIntent = new Intent();
        localIntent.setClass(context, DiscoveryNovelSecondActivity.class);
        localIntent.putExtra("key_request_url", param + urlext);
        localIntent.putExtra("key_request_method", "get");
        localIntent.putExtra("key_need_params", true);
        HashUtils.startActivityExternal(context, localIntent);
    }

    public static void launchPersonalLogin(Context context) {
        StatsReporter.isFeatureDisabled();
        // Login screen with request code 1001 and source novel_personal; NEW_TASK allows a context
        // that is not an activity.
        Intent localIntent = new Intent(context, ReaderLoginActivity.class);
        localIntent.putExtra("LOGIN_REQUEST_CODE", 1001);
        localIntent.putExtra("LOGIN_SOURCE", "novel_personal");
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    public static void launchRecommendLogin(Context context, String source, String extra, Set<Long> bookIds) {
        StatsReporter.isFeatureDisabled();
        // The handler is registered before the login screen starts, so it is in place when the
        // LoginEvent arrives; it carries source, extra and the book ids.
        CursorUtils.registerEventHandler(context, LoginEvent.class, new RecommendLoginHandler(context, source, extra, bookIds));
        Intent localIntent = new Intent(context, ReaderLoginActivity.class);
        localIntent.putExtra("LOGIN_REQUEST_CODE", 1005);
        localIntent.putExtra("LOGIN_SOURCE", "novel_recombooks");
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    /**
     * message is a string resource id.
     */
    public static void showPayDialog(Activity activity, int message, String bookName, String gid, String cid) {
        BoxAlertDialog.Builder localBuilder = new BoxAlertDialog.Builder(activity);
        // Cancel only closes the dialog; pay opens the bean purchase page for this chapter.
        localBuilder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).
                setPositiveButton(R.string.pay_dialog_positive_button_text, (dialog, which) -> {
                    dialog.dismiss();
                    Intent pay = new Intent(activity, com.baidu.searchbox.story.NovelPayActivity.class);
                    // The purchase page receives gid, cid and name as one JSON data parameter,
                    // URI-encoded so its quotes and braces survive in the query.
                    pay.putExtra("bdsb_light_start_url", NovelCommonUtils.getFeHostUrl() + "/boxnovel/beanproduct?caller=native&data="
                            + Uri.encode(buildJsonFromArrays(new String[]{"gid", "cid", "name"}, new String[]{gid, cid, bookName})));
                    activity.startActivity(pay);
                }).
                setTitle(R.string.pay_dialog_title).
                setMessage(message).
                show(true);
    }

    /**
     * Always returns null, whatever id is passed.
     */
    public static String resolveCatalogTitle(long id) {
        NovelRuntime.getAppContext();
        StatsReporter.isFeatureDisabled();
        return null;
    }

    /**
     * Returns -1 for empty or non-numeric input. An input of "-1" gives the same value, so -1
     * cannot tell a parse failure from a real -1.
     */
    public static long parseLongOrDefault(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException e) {
                Logger3.logStackTrace(TAG);
            }
        }

        return -1L;
    }

    /**
     * Same rules as parseLongOrDefault, with -1.0 as the fallback; Float.valueOf also accepts
     * forms such as "1e3" and "NaN".
     */
    public static float parseFloatOrDefault(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Float.valueOf(value);
            } catch (NumberFormatException e) {
                Logger3.logStackTrace(TAG);
            }
        }

        return -1.0F;
    }

    /**
     * Same rules, using Integer.valueOf: "12" gives 12, while "1.5" or a value outside the int
     * range gives -1.
     */
    public static int parseIntOrDefault(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.valueOf(value);
            } catch (NumberFormatException e) {
                Logger3.logStackTrace(TAG);
            }
        }

        return -1;
    }

    /**
     * Reads last_update_time from the book's extraJson. Gives 0 for a null book, an extra that is
     * null or not JSON, or a missing key.
     */
    public static long getLastUpdateTime(BookInfo entry) {
        long time = 0L;
        if (entry == null) {
            return 0L;
        }
        String extraInfo = entry.extraJson;
        try {
            JSONObject object = new JSONObject(extraInfo);
            time = object.getLong("last_update_time");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Runs the bytes through NativeBds.dae1 with the "novel_" argument and decodes the output as
     * UTF-8. Null input and any exception both give "", so callers cannot tell a failure from
     * empty content.
     */
    public static String decryptBytes(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        try {
            byte[] decrypted = NativeBds.dae1("novel_", bytes);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Value of key as a string; getString turns numbers and booleans into text. Gives "" for empty
     * arguments, JSON that does not parse, or a missing key.
     */
    public static String getJsonString(String jsonStr, String key) {
        String result = "";
        if (TextUtils.isEmpty(jsonStr) || TextUtils.isEmpty(key)) {
            return result;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            result = jsonObj.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True only when ConfigReader's type is 3 and its static debugMode flag is set.
     */
    public static boolean isConfigReady() {
        ConfigReader configReader = ConfigReader.getInstance(NovelRuntime.getAppContext());
        return configReader != null && configReader.getType() == 3 && ConfigReader.debugMode;
    }

    /**
     * Null only when ConfigReader.getInstance returns null; otherwise returns whatever was stored
     * in readerCallback, which may itself be null until initReaderCallbacks runs.
     */
    public static BaseReaderCallback getReaderCallback() {
        ConfigReader configReader = ConfigReader.getInstance(NovelRuntime.getAppContext());
        if (configReader != null) {
            return configReader.readerCallback;
        }
        return null;
    }

    /**
     * Reads a whole file as UTF-8 with one read() into a buffer sized by file.length(), and
     * returns null on any exception. The stream is closed in the try and again in finally; the
     * second close has no effect.
     */
    public static String readFileToString(File file) {
        byte[] buffer = new byte[Long.valueOf(file.length()).intValue()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            in.read(buffer);
            in.close();
            return new String(buffer, "UTF-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(in);
        }
        return null;
    }

    public static String buildBookKey() {
        if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(cid) ||
                TextUtils.isEmpty(uid)) {
            return null;
        }
        // gid "12", cid "34" and uid "u9" give "12_34_u9".
        return gid + "_" + cid + "_" + uid;
    }

    /**
     * Returns a javascript: url that calls callbackName with {status:"0", message:"success",
     * data:{hasWatched:canListen}}, or "" when building the JSON fails.
     */
    public static String buildJsResult(String callbackName, boolean canListen) {
        String finalJs;
        try {
            JSONObject ret = new JSONObject();
            ret.put("status", "0");
            ret.put("message", "success");
            JSONObject data = new JSONObject();
            data.put("hasWatched", canListen);
            ret.put("data", data);

            finalJs = "javascript:" + callbackName + "(" + ret + ")";
        } catch (JSONException e) {
            e.printStackTrace();
            finalJs = "";
        }
        return finalJs;
    }

    /**
     * Turns fetched chapter data into a ResourceSpec for the reader. The title is trimmed, and the
     * body is passed through decryptString and ended with CRLF, only when the title is not blank
     * and the body is not empty; otherwise both go in as received. Later non-empty fields from
     * meta replace cachePath, title and url, and a cashback icon with text becomes the transform.
     */
    public static ResourceSpec buildDownloadInfo(String uid2, ChapterInfo meta) {
        String title = meta.getTitle();
        String body = meta.getContent();
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim()) && !TextUtils.isEmpty(body)) {
            title = title.trim();
            body = decryptString(body);
            // A body that already ends with "\r\n" is left alone, so the suffix is never doubled.
            if (!body.endsWith("\r\n")) {
                body = StringUtils3.appendSuffix(body, "\r\n");
            }
        }

        String extra;
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("use_native_cache", false);
            // The extra JSON turns native caching off and carries the hint as cid and the status
            // code as text; it is "" if building it fails.
            jsonObj.put("cid", meta.getHint());
            jsonObj.put("status_code", String.valueOf(meta.getStatus()));
            extra = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            extra = "";
        }

        ResourceSpec info = new ResourceSpec(meta.getHint(), title, body, extra, meta.getStatus(), meta.getPriority());
        info.uid = uid2;
        if (!TextUtils.isEmpty(meta.getMonthlyCommand())) {
            info.cachePath = meta.getMonthlyCommand();
        }
        if (!TextUtils.isEmpty(meta.getNote())) {
            info.title = meta.getNote();
        }
        if (!TextUtils.isEmpty(meta.getNote())) {
            info.title = meta.getNote();
        }
        if (!TextUtils.isEmpty(meta.getPageUrl())) {
            info.url = meta.getPageUrl();
        }

        ChapterInfo.TextLink logo = meta.getCashbackIcon();
        if (logo != null && !TextUtils.isEmpty(logo.text)) {
            info.transform = new TransformSpec(logo.text, logo.pic, logo.androidUrl, logo.picNight);
        }
        return info;
    }

    public static ResourceSpec rebuildDownloadInfo(ResourceSpec info, ChapterInfo meta) {
        // Rebuilds from new chapter data and keeps only the old spec's uid.
        return buildDownloadInfo(info.uid, meta);
    }

    /**
     * Installs the host callbacks into ConfigReader once. It is skipped when there is no app
     * context or a reader callback is already set, so repeated calls keep the first set. It marks
     * the reader initialized and not enabled, and sets the core service's event sink to the
     * statistics listener.
     */
    public static void initReaderCallbacks() {
        Context context = NovelRuntime.getAppContext();
        if (context != null && ConfigReader.getInstance(context).readerCallback == null) {
            ConfigReader v = ConfigReader.getInstance(context);
            v.readerCallback = new NovelCoreReaderManagerCallbackImpl(context.getApplicationContext());
            // the reader reaches the same host callback as its AdProvider under these names
            v.adProvider = v.novelProvider = v.adController = v.readerCallback;
            v.dataCallback = new DataServiceCallbackImpl(context.getApplicationContext());
            v.messageChannel = new MessageChannel();
            v.lifecycleDispatcher = MainLiteReaderLifecycleDispatcher.getInstance();
            v.ttsCallback = new NovelTtsCallback();
            v.initialized = true;
            v.enabled = false;
            novel.sdk.reader.core.service.ServiceHolder.sInstance.eventSink = new NovelStatisticListenerImpl(context.getApplicationContext());
        }
    }

    public static boolean isCatalogReady(String bookId, String boldId) {
        boolean ready = false;
        if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(boldId)) {
            // bookId is used as a file path here, and boldId as the database key for extra info.
            boolean isHeziExist = new File(bookId).exists();
            boolean noExtraInfo = TextUtils.isEmpty(BookDatabase.getInstance().getExtraInfo(boldId));
            // Ready only when the file exists and the book has no extra info stored.
            if (isHeziExist && noExtraInfo) {
                ready = true;
            }
        }
        return ready;
    }

    /** Whether the user is logged in: the stored account has a uid other than "0". */
    public static boolean isLoggedIn() {
        // Only the exact string "0" counts as logged out, so a null uid also gives true.
        return !"0".equals(AccountHelper.getUid());
    }

    /**
     * The value of a parameter in a url or a bare query ("a=1&cid=2"), or of a key in a chapter's
     * JSON extra ({"cid":"2"}); "" when it is missing.
     */
    public static String getParamValue(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return "";
        }
        // A value that starts with '{' is read as JSON; JSON that does not parse gives "" and is
        // not retried as a query.
        if (url.startsWith("{")) {
            try {
                return new JSONObject(url).optString(name);
            } catch (JSONException e) {
                return "";
            }
        }
        // Takes everything after the first '?', or the whole string when there is none. Example:
        // "page?a=1&cid=2" with name cid gives "2". Values are URI-decoded, so %20 becomes a
        // space.
        String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no '=' or an empty name, and the first matching pair wins.
            if (eq > 0 && name.equals(pair.substring(0, eq))) {
                return Uri.decode(pair.substring(eq + 1));
            }
        }
        return "";
    }

    /**
     * Whether the reader is in an ad-free period (bought or earned): until the stored end time
     * "ad_free_end_time" of sp_novel. Nothing stored means ads show.
     */
    public static boolean isAdFreeMode() {
        Context context = NovelRuntime.getAppContext();
        if (context == null) {
            return false;
        }
        // Mode 0 is MODE_PRIVATE. The default end time 0 is always in the past, so nothing stored
        // gives false.
        long end = context.getSharedPreferences("sp_novel", 0).getLong("ad_free_end_time", 0L);
        return end > System.currentTimeMillis();
    }

    /**
     * The page source carried in a search log: slog is JSON whose object under type (or the log
     * itself) names it as "source". "" when there is none or slog is not JSON.
     */
    public static String parseSlogSource(String slog, String type) {
        if (TextUtils.isEmpty(slog)) {
            return "";
        }
        try {
            JSONObject log = new JSONObject(slog);
            JSONObject typed = log.optJSONObject(type);
            // Example: {"feed":{"source":"a"},"source":"b"} with type feed gives "a"; with type
            // card, which is absent, it gives "b".
            return (typed != null ? typed : log).optString("source", "");
        } catch (JSONException e) {
            return "";
        }
    }

    /** The reading host's trace log, sent with ad requests; null when there is no host. */
    public static String getTraceLog() {
        Context context = NovelRuntime.getAppContext();
        // A null context, or no adProvider set (initReaderCallbacks sets it), gives null.
        AdProvider host = context == null ? null : ConfigReader.getInstance(context).adProvider;
        return host == null ? null : host.getTraceLog();
    }

    /** The auto page-turn speed setting, as the reader menu stores it. */
    public static String getPageSpeed() {
        // Default 4 when the preference was never written.
        return String.valueOf(RuntimeFlags.getIntPref("auto_scroll_speed", 4));
    }

    /** Deletes a book's downloaded chapters and its cached catalog. */
    public static void clearBookCache(String gid) {
        long id = parseLongOrDefault(gid);
        // A gid that does not parse or is not positive skips the chapter-directory delete, but
        // both catalog files are still deleted under the book's lock.
        if (id > 0L) {
            NovelFileUtils2.deleteGidDir(id);
        }
        deleteCatalog(gid);
        deleteMenuFile(gid);
    }

    /** Removes a book's record with its files, and its cache. */
    public static void removeBook(String gid) {
        long id = parseLongOrDefault(gid);
        // An invalid gid returns before anything is removed, unlike in clearBookCache.
        if (id <= 0L) {
            return;
        }
        BookEntry record = BookDatabase.getInstance().queryDownloadInfo(id);
        if (record != null) {
            BookDatabase.getInstance().deleteByIds(true, record.id);
        }
        // The cache is cleared whether or not a record was found.
        clearBookCache(gid);
    }

    /** Shelf book id -> id of the group that holds it. */
    public static HashMap<String, String> getGroupIdMap() {
        Map<String, String> map = NovelAdUtils2.buildBookIdMap(com.lanmelor.NovelShelfManager.getInstance().getSortedGroups());
        // Always returns a new map the caller may change; a null result becomes an empty map.
        return map == null ? new HashMap<String, String>() : new HashMap<>(map);
    }

    /** Reports that a page opened the new-user feed, with the page's parameters. */
    public static void logFeedEvent(String param, String from) {
        Map<String, String> value = new HashMap<>();
        value.put("from", from);
        // A null param is sent as "".
        value.put("param", param == null ? "" : param);
        new com.baidu.ubc.UBCManager().onEvent("novel_new_user_feed", value);
    }

    /**
     * Shows the new-user bonus popup described by the page's JSON (title, subtitle, description,
     * image, default_image, selected_image, link, rule_url, footer, extra); page names the caller.
     */
    public static void showNewUserBonus(String field, String page) {
        Context context = NovelRuntime.getAppContext();
        if (context == null || TextUtils.isEmpty(field)) {
            return;
        }
        BonusInfo info = new BonusInfo();
        try {
            JSONObject json = new JSONObject(field);
            info.title = json.optString("title");
            info.subtitle = json.optString("subtitle");
            info.description = json.optString("description");
            info.imageUrl = json.optString("image");
            info.setDefaultImageUrl(json.optString("default_image"));
            info.selectedImageUrl = json.optString("selected_image");
            info.link = json.optString("link");
            info.ruleUrl = json.optString("rule_url");
            info.footer = json.optString("footer");
            info.extraText = json.optString("extra");
        } catch (JSONException e) {
            // JSON that does not parse shows nothing and logs no event.
            return;
        }
        Intent intent = new Intent(context, NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "new_user_bonus");
        intent.putExtra("is_fullscreen", false);
        intent.putExtra("extra", info);
        // The app context is not an activity, so the new-task flag is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Logged after the start request, so an exception from startActivity skips the event.
        StatsReporter.logNovelEvent("835", "show", "new_user_bonus_popup", page);
    }

    /**
     * Whether the chapter (source id "book|file") is stored offline in the segment format: its file
     * under the book's download directory exists.
     */
    public static boolean isOfflineInNewFormat(ResourceSpec spec, String bookId) {
        if (spec == null || TextUtils.isEmpty(spec.key) || TextUtils.isEmpty(bookId)) {
            return false;
        }
        String[] parts = spec.key.split("\\|");
        // Example: key "12|34" with bookId "12" checks the path for ("12", "34"); keys without
        // exactly one '|' separator give false.
        return parts.length == 2 && new File(NovelDownloadDataManager.getChapterFilePath(bookId, parts[1])).exists();
    }

    /** Whether the catalog gives the chapter a range in the offline book file. */
    public static boolean checkOfflineByCatalog(ResourceSpec spec) {
        // The same test as hasValidOffset: end > start >= 0.
        return hasValidOffset(spec);
    }

    /** Whether the book's offline data directory (segment format) exists. */
    public static boolean isNewFormatCached(long gid) {
        String dir = NovelFileUtils2.getOfflineDataDir(gid);
        // isDirectory is false for a missing path, so no separate exists check is needed.
        return !TextUtils.isEmpty(dir) && new File(dir).isDirectory();
    }

    /** Personalized recommendations are on unless the user turned them off. */
    public static boolean isPersonalized() {
        // Default true when the key was never written.
        return NovelSharedPrefs.getInstance().mSp.getBoolean("key_personalized_recommend", true);
    }

    /** The pay preview page of the reader is the new one unless it was turned off. */
    public static boolean isNewPayPreviewEnabled() {
        return NovelSharedPrefs.getInstance().mSp.getBoolean("key_new_pay_preview", true);
    }

    /** A large screen: smallest width of 600 dp or more. */
    public static boolean isTabletMode() {
        Context context = NovelRuntime.getAppContext();
        // smallestScreenWidthDp is the narrower side of the screen, so a phone in landscape still
        // gives false.
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Video ads play in the reader unless ads are off for the user. */
    public static boolean isVideoAdEnabled() {
        // Comes only from isAdFreeMode: true whenever no ad-free period is running.
        return !isAdFreeMode();
    }

    /** A catalog is usable when it has chapters and the book key. */
    public static boolean validateCatalog(ManifestConfig catalog, String key) {
        return catalog != null && !TextUtils.isEmpty(key) && catalog.getItems() != null && !catalog.getItems().isEmpty();
    }

    /** Writes the book's row (shelf record) after a purchase or a read; from names the page. */
    public static void updateRecordAsync(BookEntry book, String from) {
        // A null book is ignored.
        if (book != null) {
            BookDatabase.getInstance().saveBookAsync(book);
        }
    }

    /** An ad's download or landing url (NovelAdJiliVideoView's discount panel). */
    public static void openDownloadUrl(Context context, String url) {
        // Same routing as openUrlCompat: urls starting with http go to the light browser, and
        // other schemes go to the url handler.
        openUrlCompat(context, url);
    }
}
