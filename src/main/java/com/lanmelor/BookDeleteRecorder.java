package com.lanmelor;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import novel.reader.core.ui.shelf.adapter.ShelfChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BookDeleteRecorder {
    /**
     * Log tag passed to Logger3.logWarn in fetchBookInfo and returned by getLogTag.
     */
    public static final String TAG = "q";
    /**
     * Created on demand by getInstance; resetInstance clears it, so the next getInstance builds a
     * recorder with empty instance caches while the static maps below keep their contents.
     */
    public static BookDeleteRecorder sInstance;
    /**
     * Book id to type string; an id with no entry or an empty value counts as untyped in the id
     * checks below, and putBookType never stores an empty value.
     */
    public static HashMap<Long, String> mBookTypeMap;
    /**
     * Per-id wall-clock time in milliseconds of the previous computeSpeed call, used as the start
     * of the next speed interval.
     */
    public static LongSparseArray<Long> sLastTimestampMap;
    /**
     * Static set of book ids registered through addBookId; several accessors create it on first
     * use, so callers do not need to check for null.
     */
    public static Set<Long> mBookIds;
    /**
     * Per-id byte count seen by the previous computeSpeed call; the difference to the next count
     * gives the bytes moved in the interval.
     */
    public static LongSparseArray<Long> sLastBytesMap;
    public static BaseSdkTask helper;
    /**
     * Last formatted speed per id that did not contain "0.00"; computeSpeed shows it again when a
     * new reading is zero or the state is 193.
     */
    public static LongSparseArray<String> sLastSpeedMap;
    /**
     * Orders the locally stored recent books in loadRecentBooks before the first count entries are
     * delivered.
     */
    public static Comparator<BookEntry> sComparator = new AdPriorityComparator();
    /**
     * Created on first use by setProgressInfo, which overwrites its gid and text on every call.
     */
    public ProgressInfo mProgressInfo;
    /**
     * Notified by removeShelfItems with the filtered list, followed by refresh(true).
     */
    public ShelfChangeListener shelfChangeListener;
    /**
     * Gid to update time written as a decimal string; filled by loadOfflineItems, toRemoteItem and
     * hasTimeChanged, and sendBookInfo removes an entry once it has been reported.
     */
    public HashMap<Long, String> mUpdateTimeMap;
    /**
     * Visible download tasks from the last loadOfflineItems call; getTime searches this list and
     * returns null before the first load.
     */
    public ArrayList<DownloadItem> mOfflineBookInfo;
    /**
     * Parsed result of loadConfig; stays cached while the network is up and is parsed again on
     * every call while offline.
     */
    public BookItem2 mResultConfig;
    /**
     * Shelf list built by refreshShelf; it is reused only while BookDatabase.modified is false and
     * the list is non-empty.
     */
    public List<ShelfItem2> mCachedShelfItems;
    /**
     * Recommended items split off by the last getSortedShelfItems call.
     */
    public List<ShelfItem2> mRecommendItems;
    /**
     * Set to true by loadOfflineItems for tasks in downloading or processing states; this class
     * only ever sets it to true.
     */
    public boolean mHasDownloadJobs = false;
    /**
     * Gid string to recommend flag, mirroring the "recommend_state" preference file so repeated
     * checks skip the preference read.
     */
    public ConcurrentHashMap<String, Boolean> mRecommendCache = null;
    /**
     * Orders the non-recommended shelf items in getSortedShelfItems; it is constructed with this
     * recorder.
     */
    public Comparator<SortableItem> mSortComparator = new ItemComparator(this);

    /**
     * HashSet keeps one copy of each id, so adding an id twice changes nothing.
     */
    public static void addBookId(long value) {
        if (mBookIds == null) {
            mBookIds = new HashSet<>();
        }
        mBookIds.add(value);
    }

    /**
     * Returns null for an id that was never typed; the map is created on the first call so lookups
     * never meet a null map.
     */
    public static String getBookType(Long key) {
        if (mBookTypeMap == null) {
            mBookTypeMap = new HashMap<>();
        }
        return mBookTypeMap.get(key);
    }

    public static void clearBookIds() {
        if (mBookIds == null) {
            mBookIds = new HashSet<>();
        }
        mBookIds.clear();
    }

    /**
     * Shows the message as a plain toast only when checkAvailable(condition) passes and the
     * message is non-empty.
     */
    public static void showToastIfAllowed(BookDeleteRecorder recorder, Context context, final String message, final boolean condition) {
        if (recorder.checkAvailable(condition) && !TextUtils.isEmpty(message)) {
            ToastHelper.makeText(context, message).show(false);
        }
    }

    /**
     * Static entry point that forwards to the instance method showPopup.
     */
    public static void showCenterToast(BookDeleteRecorder recorder, Context context, final String message, final boolean condition) {
        recorder.showPopup(context, message, condition);
    }

    /**
     * Static entry point that forwards to the instance method showTempFreeNotice.
     */
    public static void notifyTempFree(BookDeleteRecorder recorder, Context context, long time, boolean enable) {
        recorder.showTempFreeNotice(context, time, enable);
    }

    /**
     * Reuses the existing ProgressInfo object, so earlier holders of it see the new gid and text.
     */
    public static void setProgressInfo(BookDeleteRecorder recorder, long gid, String text) {
        if (recorder.mProgressInfo == null) {
            recorder.mProgressInfo = new ProgressInfo();
        }
        ProgressInfo info = recorder.mProgressInfo;
        info.gid = gid;
        info.text = text;
    }

    /**
     * Double-checked locking: the unlocked test skips the monitor once the instance exists, and
     * the second test inside the lock stops two threads from both creating one.
     */
    public static BookDeleteRecorder getInstance() {
        if (sInstance == null) {
            synchronized (BookDeleteRecorder.class) {
                if (sInstance == null) {
                    sInstance = new BookDeleteRecorder();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns true at the first id that is negative, or that is untyped and tagged "pirated" or
     * "hijack" by AdStatistics; typed ids skip the tag lookup. Example: {5 typed, -3} returns true
     * at -3, and a null or empty set returns false. hasInvalidBookIds applies the same test to
     * mBookIds.
     */
    public static boolean containsInvalidKeys(Set<Long> bookIds) {
        if (bookIds != null && bookIds.size() > 0) {
            for (Long bid : bookIds) {
                if (bid < 0L) {
                    return true;
                }
                if (TextUtils.isEmpty(getBookType(bid))) {
                    String type = AdStatistics.getTypeValue("" + bid);
                    if ("pirated".equals(type) || "hijack".equals(type)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Keeps untyped ids whose tag in "novel_book_type_map" is neither "pirated" nor "hijack"; an
     * id missing from that map has a null tag and is kept. When the map is missing or empty the
     * result is empty, whatever mBookIds holds. Negative ids are not filtered here.
     */
    public static Set<Long> getValidBookIds() {
        Set<Long> validBookIds = new HashSet<Long>();
        Map<String,String> booksMap = AdStatistics.getTypeMap("novel_book_type_map");
        if(booksMap == null || booksMap.isEmpty()) {
            return validBookIds;
        }
        if(mBookIds != null && mBookIds.size() >0) {
            for (Long bid : mBookIds) {
                if(TextUtils.isEmpty(getBookType(bid))) {
                    String tag = booksMap.get(String.valueOf(bid));
                    if (!"pirated".equals(tag) && !"hijack".equals(tag)) {
                        validBookIds.add(bid);
                    }
                }
            }
        }
        return validBookIds;
    }

    /**
     * Returns the live static set, not a copy, so callers that change it change the recorder's
     * state.
     */
    public static Set<Long> getBookIds() {
        if (mBookIds == null) {
            mBookIds = new HashSet<>();
        }
        return mBookIds;
    }

    /**
     * Collects the registered ids that have no type in mBookTypeMap; an empty set comes back when
     * none are registered.
     */
    public static Set<Long> getUntypedBookIds() {
        Set<Long> result = new HashSet<>();
        if (mBookIds != null && mBookIds.size() > 0) {
            for (Long bid : mBookIds) {
                if (TextUtils.isEmpty(getBookType(bid))) {
                    result.add(bid);
                }
            }
        }
        return result;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * A null or empty type is ignored, so that id stays untyped and the checks above still apply
     * the tag tests to it.
     */
    public static void putBookType(long key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (mBookTypeMap == null) {
            mBookTypeMap = new HashMap<>();
        }
        mBookTypeMap.put(key, value);
    }

    /**
     * 本地有多本小说，则出现，只有一本，或者没有，都不出现
     */
    public static boolean hasLocalNovel() {
        // Counts untyped, positive ids not tagged "pirated" or "hijack" and returns true at the
        // second one. The increment runs only after the other tests pass, so skipped ids never
        // count. Example: untyped ids {1, 2} with no tags return true; {1, -1} returns false.
        Map<String,String> booksMap = AdStatistics.getTypeMap("novel_book_type_map");
        if (booksMap != null && !booksMap.isEmpty() && mBookIds != null && mBookIds.size() > 0) {
            int count = 0;
            for (Long bid : mBookIds) {
                if (TextUtils.isEmpty(getBookType(bid))) {
                    String tag = booksMap.get(String.valueOf(bid));
                    if (!"pirated".equals(tag) && !"hijack".equals(tag) && bid > 0L && ++count >= 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same test as containsInvalidKeys, applied to the registered mBookIds instead of a passed
     * set.
     */
    public static boolean hasInvalidBookIds() {
        if (mBookIds != null && mBookIds.size() > 0) {
            for (Long bid : mBookIds) {
                if (bid < 0L) {
                    return true;
                }
                if (TextUtils.isEmpty(getBookType(bid))) {
                    String type = AdStatistics.getTypeValue("" + bid);
                    if ("pirated".equals(type) || "hijack".equals(type)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Copies the first min(list size, count) entries into RecentBookInfo objects. Null entries are
     * skipped, so the result can be shorter than count. A null or empty list dispatches null
     * instead of an empty list. The callback must be a RecentBooksCallbackImpl, because its
     * listener is read through a cast.
     */
    public static void deliverRecentBooks(List list, RecentBooksCallback callback, int count) {
        ArrayList<RecentBookInfo> infos;
        if (list != null && list.size() > 0) {
            infos = new ArrayList<>(count);
            int min = Math.min(list.size(), count);
            for (int i = 0; i < min; i++) {
                BookEntry item = (BookEntry) list.get(i);
                RecentBookInfo info = new RecentBookInfo();
                if (item != null) {
                    info.setName(item.novelName);
                    info.setUrl(item.url);
                    info.setAuthor(item.author);
                    info.setProgress(item.progress);
                    info.setCurrentCid(item.currentCid);
                    info.setChapterName(item.currentChapterName);
                    info.setGid(item.groupId);
                    infos.add(info);
                }
            }
        } else {
            infos = null;
        }
        if (callback != null) {
            RecentBooksDispatcher.dispatch(infos, ((RecentBooksCallbackImpl) callback).listener);
        }
    }

    public static void loadRecentBooks(Context context, RecentBooksCallback callback, int count) {
        // Local rows are sorted with sComparator and delivered straight away; only an empty result
        // starts the remote load through BookInfoLoader, whose success and failure handlers carry
        // the same callback and count.
        ArrayList<BookEntry> list = BookDatabase.getInstance().queryRecentBooks(count);
        if (list.size() > 0) {
            Collections.sort(list, sComparator);
            deliverRecentBooks(list, callback, count);
        } else {
            // 本地没有数据时走同步
            BookInfoLoader.loadBookInfo(context, new RecentBooksSuccessHandler(context, callback, count),
                    new RecentBooksFailHandler(context, callback, count), true, false, "");
        }
    }

    /**
     * Non-positive ids return false and are never cached. A cache hit skips the preference read; a
     * miss reads "recommend_state" with default false and stores the result. The lookup key is
     * built with "" + value and the stored key with StringHelper.formatLong, so the two must give
     * the same string for later calls to hit.
     */
    public boolean isRecommended(long value) {
        if (value <= 0) {
            return false;
        }
        if (mRecommendCache == null) {
            mRecommendCache = new ConcurrentHashMap<>();
        }
        Boolean cached = mRecommendCache.get("" + value);
        if (cached != null) {
            return cached;
        }
        boolean isRecommend = NovelRuntime.getAppContext().getSharedPreferences("recommend_state", Context.MODE_PRIVATE).getBoolean("" + value, false);
        mRecommendCache.put(StringHelper.formatLong(value, ""), isRecommend);
        return isRecommend;
    }

    /**
     * Non-positive gids are ignored. The cache is updated before apply(), so isRecommended sees
     * the new state at once, even before the preference write finishes.
     */
    public void setRecommendState(long gid, boolean state) {
        if (gid <= 0) {
            return;
        }
        SharedPreferences.Editor editor = NovelRuntime.getAppContext().getSharedPreferences("recommend_state", Context.MODE_PRIVATE).edit();
        editor.putBoolean("" + gid, state);
        if (mRecommendCache == null) {
            mRecommendCache = new ConcurrentHashMap<>();
        }
        mRecommendCache.put(StringHelper.formatLong(gid, ""), state);
        editor.apply();
    }

    /**
     * Returns -1 for a non-positive gid and 0 when no end time was stored, so callers can tell an
     * invalid id from a book without a temp-free time.
     */
    public long getTempFreeTime(long gid) {
        if (gid <= 0) {
            return -1;
        }
        SharedPreferences sp = NovelRuntime.getAppContext().getSharedPreferences("temp_free_books", Context.MODE_PRIVATE);
        return sp.getLong(StringHelper.formatLong(gid, ""), 0);
    }

    public void saveTempFreeTime(long gid, long endTime) {
        if (gid <= 0) {
            return;
        }
        SharedPreferences.Editor editor = NovelRuntime.getAppContext().getSharedPreferences("temp_free_books", Context.MODE_PRIVATE).edit();
        editor.putLong(StringHelper.formatLong(gid, ""), endTime);
        editor.apply();
    }

    /**
     * Writes all entries through one editor and a single apply(); keys use String.valueOf(gid),
     * and a null value in the array throws NullPointerException when it is unboxed.
     */
    public void saveTempFreeTimes(LongSparseArray<Long> endTime) {
        if (endTime == null || endTime.size() <= 0) {
            return;
        }
        SharedPreferences.Editor editor = NovelRuntime.getAppContext().getSharedPreferences("temp_free_books", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < endTime.size(); i++) {
            long gid = endTime.keyAt(i);
            Long time = endTime.get(gid);
            editor.putLong(String.valueOf(gid), time);
        }
        editor.apply();
    }

    public void requestBookInfo(long gid, ResultCallback9 callback) {
        // The request is keyed by the gid string; FreeEndTimeCallback receives the response and
        // the caller's callback, and start() launches the task.
        NovelBaseTask task = new BookInfoRequestImpl(StringHelper.formatLong(gid, ""));
        task.cache = new FreeEndTimeCallback(this, callback, gid);
        task.start();
    }

    public boolean shouldShowLoginGuide(long bookId) {
        // True only for ids below 82800000 when "reader_login_guide_time" in
        // "novel_one_time_flags" is still unset; -1 is the default returned for an unset key.
        return bookId < 82800000L && NovelRuntime.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).getLong("reader_login_guide_time", -1L) == -1L;
    }

    public String getBookTitle(String bookId) {
        // Returns the url field of the stored row for the parsed id, or null when no row is found.
        long id = NovelUtility.parseLongOrDefault(bookId);
        BaseBookInfo info = BookDatabase.getInstance().getBookById(id, false);
        String bookName = null;
        if (info != null) {
            bookName = info.url;
        }
        return bookName;
    }

    public boolean isShelfEmpty() {
        // Also returns true while BookDatabase.modified is set, even if items are cached, because
        // that cache is about to be rebuilt.
        if (!BookDatabase.getInstance().modified && mCachedShelfItems != null && mCachedShelfItems.size() > 0) {
            return false;
        } else {
            return true;
        }
    }

    public int getShelfSize() {
        // Reports the cached list size without refreshing it; it is 0 before the first
        // refreshShelf.
        if (mCachedShelfItems == null) {
            return 0;
        }
        return mCachedShelfItems.size();
    }

    // 根据两次调用之间的时间差和字节差计算下载速度
    public String computeSpeed(long id, long size, int state) {
        // The first call for an id only records a baseline: timeDiff stays 0 and "0.00B/S" is
        // returned. Example: a second call 2000 ms later with 500000 more bytes gives 500000 /
        // 2000 = 250, times 1000 = 250000 bytes per second. Because the division comes first, a
        // byte difference smaller than the millisecond gap gives 0.
        if (sLastTimestampMap == null) {
            sLastTimestampMap = new LongSparseArray<>();
        }
        Long lastTimeObj = sLastTimestampMap.get(id);
        long timeDiff = 0;
        if (lastTimeObj != null) {
            long currentTime = System.currentTimeMillis();
            timeDiff = currentTime - lastTimeObj;
            // Both the time and the byte baselines move forward on every call, so each speed
            // covers only the interval since the previous call.
            sLastTimestampMap.put(id, currentTime);
        } else {
            sLastTimestampMap.put(id, System.currentTimeMillis());
        }
        if (sLastBytesMap == null) {
            sLastBytesMap = new LongSparseArray<>();
        }
        Long lastBytesObj = sLastBytesMap.get(id);
        long byteDiff = -1;
        if (lastBytesObj != null) {
            byteDiff = size - lastBytesObj;
            sLastBytesMap.put(id, size);
        } else {
            sLastBytesMap.put(id, size);
        }
        String speed = "0.00B/S";
        if (timeDiff != 0) {
            long speedBytes = byteDiff / timeDiff * 1000L;
            ByteSizeFormatter sizeFormat = new ByteSizeFormatter(speedBytes);
            String formatted = sizeFormat.formatted;
            if (formatted == null) {
                speed = "0.00B/S";
            } else {
                if (sLastSpeedMap == null) {
                    sLastSpeedMap = new LongSparseArray<>();
                }
                // A reading containing "0.00", or state 193 whatever the reading, falls back to
                // the last stored speed if one exists and is non-zero; otherwise "0.00B/S" is
                // returned. State 193 never records a new speed.
                if (formatted.contains("0.00") || state == 193) {
                    String lastSpeed = sLastSpeedMap.get(id);
                    if (lastSpeed != null && !lastSpeed.contains("0.00")) {
                        speed = sLastSpeedMap.get(id);
                    }
                } else {
                    speed = StringHelper.concat(formatted, "/S");
                    sLastSpeedMap.put(id, formatted + "/S");
                }
            }
        }
        return speed;
    }

    public int countVisibleBooks() {
        // Counts the distinct gids in the visible tasks plus the undownloaded gids, then subtracts
        // each positive gid flagged as recommended. Non-positive gids stay in the count. Example:
        // gids {1, 2, 3} with 2 recommended give 2.
        ArrayList<DownloadItem> datas = BookDatabase.getInstance().queryVisibleTasks();
        Set<Long> downloadingGids = BookDatabase.getInstance().getUndownloadedGids();
        Set<Long> gidSet = new HashSet<>();
        for (DownloadItem task : datas) {
            if (task != null) {
                gidSet.add(task.groupId);
            }
        }
        gidSet.addAll(downloadingGids);
        int count = gidSet.size();
        SharedPreferences sp = NovelRuntime.getAppContext().getSharedPreferences("recommend_state", Context.MODE_PRIVATE);
        // One getAll() snapshot serves every cache miss in the loop; each gid read from it is
        // stored in mRecommendCache so later calls skip the preferences.
        Map<String, ?> recommendedBooks = sp.getAll();
        for (Long bid : gidSet) {
            boolean state = false;
            if (bid > 0) {
                if (mRecommendCache == null) {
                    mRecommendCache = new ConcurrentHashMap<>();
                }
                Boolean cached = mRecommendCache.get("" + bid);
                if (cached != null) {
                    if (cached) {
                        count--;
                    }
                    continue;
                }
                Object objState = recommendedBooks.get(String.valueOf(bid));
                if (objState != null) {
                    try {
                        state = Boolean.parseBoolean(String.valueOf(objState));
                    } catch (Exception e) {
                        Logger3.logException(e);
                    }
                }
                mRecommendCache.put("" + bid, state);
                if (state) {
                    count--;
                }
            }
        }
        return count;
    }

    public BookItem2 loadConfig(Context context) {
        boolean networkAvailable = NovelCommonUtils.isNetworkConnected();
        // While offline the config is always parsed again from NovelUtility.getSignInLink(); an
        // empty string or a parse error leaves mResultConfig null.
        if (!networkAvailable) {
            try {
                String json = NovelUtility.getSignInLink();
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    mResultConfig = BookItem2.fromJson(jsonObject);
                } else {
                    mResultConfig = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mResultConfig = null;
            }
        }
        // Runs when the network is up and nothing is cached, or when the offline parse produced
        // nothing; a non-null cached config is returned as is.
        if (mResultConfig == null) {
            try {
                String json = NovelUtility.getSignInLink();
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    mResultConfig = BookItem2.fromJson(jsonObject);
                } else {
                    mResultConfig = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mResultConfig = null;
            }
        }
        return mResultConfig;
    }

    public void removeShelfItems(Set<Long> bids) {
        List<ShelfItem2> validItems = new ArrayList<>();
        // An empty or missing cache returns without notifying the listener; otherwise bids must be
        // non-null, because every cached gid is looked up in it.
        if (mCachedShelfItems == null || mCachedShelfItems.size() == 0) {
            return;
        } else {
            for (ShelfItem2 item : mCachedShelfItems) {
                if (!bids.contains(item.gid)) {
                    validItems.add(item);
                }
            }
        }
        // The cache gets a new list, not an edited one, so lists handed out earlier keep the
        // removed items; the database is not touched here.
        mCachedShelfItems = validItems;
        if (shelfChangeListener != null) {
            shelfChangeListener.onItemsChanged(validItems);
            shelfChangeListener.refresh(true);
        }
    }

    public void setConfigValues(String value, String value1) {
        // Stores both values in static ReaderFlags fields, so they hold for the whole process.
        ReaderFlags.adSourceTag = value;
        ReaderFlags.currentAdKey = value1;
    }

    public List<ShelfItem2> refreshShelf(Context context) {
        List<ShelfItem2> addItems = null;
        boolean changed = BookDatabase.getInstance().modified;
        // Returns the same cached list object while the database is unmodified; callers that
        // change it change the cache.
        if (!changed && mCachedShelfItems != null && mCachedShelfItems.size() > 0) {
            return mCachedShelfItems;
        }

        List<ShelfItem2> shelfList = new ArrayList<>();
        try {
            // Visible download tasks; loading them also refreshes mOfflineBookInfo and
            // mUpdateTimeMap.
            ArrayList<ShelfItem2> offlineItems = loadOfflineItems(context);

            ArrayList<ShelfItem2> addedItems = loadDownloadedItems(context);
            List<AdSourceBase> nonDownloadedListTmp = new ArrayList<AdSourceBase>(BookDatabase.getInstance().getBooksWithTxtId());

            List<AdSourceBase> oldDataList = nonDownloadedListTmp;
            ArrayList<ShelfItem2> nonDownloadedItems = null;
            if (!oldDataList.isEmpty()) {
                nonDownloadedItems = new ArrayList<>();
                for (AdSourceBase entry : oldDataList) {
                    ShelfItem2 shelfItem = toRemoteItem(entry);
                    // Rows marked "del" are still converted, so toRemoteItem records their update
                    // time, but they are left off the shelf.
                    if (!TextUtils.equals(entry.operateStatus, "del")) {
                        nonDownloadedItems.add(shelfItem); // 剔除已标记删除的书
                    }
                }
            }
            HashMap<Long, ShelfItem2> hashMap = new HashMap<>();

            // Merge order matters: server rows go in first, then stored downloads, then download
            // tasks, and each later gid collision is settled by mergeItemsById.
            if (nonDownloadedItems != null && nonDownloadedItems.size() > 0) {
                hashMap = mergeItemsById(hashMap, nonDownloadedItems);
            }
            if (addedItems.size() > 0) {
                hashMap = mergeItemsById(hashMap, addedItems);
            }
            if (offlineItems.size() > 0) {
                //通过这个函数排重
                hashMap = mergeItemsById(hashMap, offlineItems);
            }
            // HashMap iteration gives no fixed order; getSortedShelfItems sorts afterwards.
            for (Map.Entry<Long, ShelfItem2> entry : hashMap.entrySet()) {
                ShelfItem2 item = entry.getValue();
                if (item != null) {
                    // Items whose latestChapter is empty or the text "null" are dropped after the
                    // merge, so they can still win a duplicate and remove another copy.
                    if (isInvalidItem(item)) {
                        continue;
                    }
                    shelfList.add(entry.getValue());
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        addItems = shelfList;
        mCachedShelfItems = addItems;
        // Clearing the flag here lets the next call reuse the cache until something marks the
        // database modified again.
        BookDatabase.getInstance().modified = false;
        return addItems;
    }

    public void resetInstance() {
        sInstance = null;
    }

    public final boolean checkAvailable(boolean enable) {
        if (!enable) {
            return false;
        }
        if (NovelCoreReaderManagerCallbackImpl.hasShownBanner) {
            throw null;
        }
        return false;
    }

    public final void showTempFreeNotice(Context ctx, long time, boolean enable) {
        if (!checkAvailable(enable)) {
            // The prefix resource and the remaining time are combined by
            // NovelUtility.formatFreeTimeLeft; an empty result shows no toast.
            return;
        }
        String prefix = NovelRuntime.getAppContext().getResources().getString(com.example.novelaarmerge.R.string.novel_temp_free_prefix);
        String timeStr = NovelUtility.formatFreeTimeLeft(prefix, time);
        if (!TextUtils.isEmpty(timeStr)) {
            ToastHelper toastHelper = ToastHelper.makeText(ctx, timeStr);
            toastHelper.show(false);
        }
    }

    public final void showPopup(Context ctx, String message, boolean enable) {
        if (!checkAvailable(enable)) {
            return;
        }
        // The view comes from the shared VipToastView instance; without a root view nothing is
        // shown.
        View contentView = VipToastView.getInstance().rootView;
        if (contentView != null) {
            TextView textView = VipToastView.getInstance().messageView;
            if (textView != null) {
                textView.setText(message);
            }
            int yOffset = ctx.getResources().getDimensionPixelOffset(com.example.novelaarmerge.R.dimen.novel_dimens_135dp);
            if (ctx != null) {
                // Existing toasts and the current popup are cleared first, so only this view toast
                // stays visible, placed with the 135dp vertical offset.
                ToastUtils3.cancelToasts();
                PopupHelper.dismissPopup();
                ToastUtils3.showViewToast(ctx, contentView, yOffset);
            }
        }
    }

    /** A server shelf book with an update not reported yet: its (id, size) record key is sent once. */
    public void recordDelete(BookEntry bean) {
        // The key is built from bookId and sizeBytes as decimal strings and sent through
        // ShelfSender; this method keeps no record of what it has sent, so each call sends again.
        ShelfSender.getInstance().send(AdStatistics.buildRecordKey(bean.bookId + "", bean.sizeBytes + ""));
    }

    public void fetchBookInfo(Context context, long groupId, boolean enable) {
        try {
            // Any exception while building or starting the request is logged as a warning under
            // TAG and not rethrown.
            requestBookInfo(groupId, new BookInfoCallback(this, groupId, context, enable));
        } catch (Exception e) {
            Logger3.logWarn(TAG, e.getMessage());
        }
    }

    public void onBookChanged(Context context, LoadResult result, long groupId) {
    }

    public void sendBookInfo(Context context, long groupId) {
        // Sends at most one report per gid: the entry is removed after sending, so a repeat call
        // sends nothing until one of the loaders records that gid again.
        if (mUpdateTimeMap != null && mUpdateTimeMap.size() > 0 && mUpdateTimeMap.containsKey(groupId)) {
            String extra = AdStatistics.resolveTypeValue(StringHelper.formatLong(groupId, ""), mUpdateTimeMap.get(groupId));
            ShelfSender.getInstance().send(extra);
            mUpdateTimeMap.remove(groupId);
        }
    }

    /** The current user's shelf books (BookDatabase rows) for the store page. */
    public List<ShelfBook> getShelfBooks(Context context) {
        List<ShelfBook> books = new ArrayList<>();
        // Rows are converted in the order the database returns them, with none of the merging or
        // filtering done in refreshShelf.
        for (BookEntry entry : BookDatabase.getInstance().getShelfBooks()) {
            books.add(ShelfBook.from(entry));
        }
        return books;
    }

    public List<ShelfItem2> getSortedShelfItems(Context context) {
        // refreshShelf always assigns mCachedShelfItems, so the loop below never meets a null
        // list.
        refreshShelf(context);
        List<ShelfItem2> recommended = new ArrayList<>();
        List<ShelfItem2> other = new ArrayList<>();
        for (ShelfItem2 item : mCachedShelfItems) {
            if (isRecommended(item.gid)) {
                recommended.add(item);
            } else {
                other.add(item);
            }
        }
        // Only non-recommended items are sorted; recommended ones are appended after them in
        // refresh order. Example: items A, B and C with B recommended return sorted [A, C]
        // followed by B.
        Collections.sort(other, mSortComparator);
        other.addAll(recommended);
        mRecommendItems = recommended;
        return other;
    }

    public final ArrayList<ShelfItem2> loadDownloadedItems(Context context) {
        // Running downloads win over stored entries: a stored entry whose groupId is in the
        // running set is skipped, because the download task list supplies that book instead.
        ArrayList<BookEntry> oldData = BookDatabase.getInstance().getAllDownloads();
        LongSparseArray<BookEntry> runningData = BookDatabase.getInstance().loadAllDownloads();
        ArrayList<ShelfItem2> addItems = new ArrayList<>();
        Map<String, String> typeMap = AdStatistics.getTypeMap("novel_book_type_map");
        if (runningData.size() <= 0) {
            for (BookEntry item : oldData) {
                ShelfItem2 mergedItem = toDownloadItem(item, typeMap);
                if (mergedItem != null) {
                    addItems.add(mergedItem);
                }
            }
        } else {
            for (BookEntry entry : oldData) {
                BookEntry tmp = runningData.get(entry.groupId);
                if (tmp == null) {
                    ShelfItem2 mergedItem = toDownloadItem(entry, typeMap);
                    if (mergedItem != null) {
                        addItems.add(mergedItem);
                    }
                }
            }
        }
        return addItems;
    }

    public final ArrayList<ShelfItem2> loadOfflineItems(Context context) {

        ShelfItem2 offlineInfo = null;

        long downloadId;
        long operateTime;
        long bookSize;

        NovelFileUtils2.logDiff("NovelBookShelfTab", "getOfflineDatasFromDb",
                "input offlineBookInfo into NovelBookShelfItemInfo");

        ArrayList<DownloadItem> offlineBookInfo =
                BookDatabase.getInstance().queryVisibleTasks();
        // Kept for getTime, which searches the list from this latest load.
        mOfflineBookInfo = offlineBookInfo;
        ArrayList<ShelfItem2> offlineDatas = new ArrayList<ShelfItem2>();

        if (offlineBookInfo.size() == 0) {
            return offlineDatas;
        } else {
            for (DownloadItem offlineInfoTmp : offlineBookInfo) {
                String bookName = offlineInfoTmp.url;
                String shortName = TextHelper.normalizeName(offlineInfoTmp.novelName);
                long gid = offlineInfoTmp.groupId;
                downloadId = offlineInfoTmp.downloadId;
                String progress = offlineInfoTmp.downloadProgress;
                int needNew = offlineInfoTmp.needNew;
                int segCount = offlineInfoTmp.segmentCount;
                long timestamp = offlineInfoTmp.updateTime;
                String percent = NovelAdUtils2.formatPercent(0.0);
                operateTime = offlineInfoTmp.operateTime;
                bookSize = offlineInfoTmp.totalSize;
                // A zero total size keeps the formatted 0.0 percent; a result that
                // Integer.parseInt cannot read becomes 0.
                if (bookSize != 0) {
                    double progressD = (double) offlineInfoTmp.downloadedSize / bookSize;
                    percent = NovelAdUtils2.formatPercent(progressD);
                }
                int percentInt = 0;
                try {
                    percentInt = Integer.parseInt(percent);
                } catch (NumberFormatException e) {
                    if (NovelRuntime.debugEnabled) {
                        e.printStackTrace();
                    }
                    percentInt = 0;
                }
                // A non-zero update time is recorded so sendBookInfo can report it later.
                if (offlineInfoTmp.updateTime != 0) {
                    if (mUpdateTimeMap == null) {
                        mUpdateTimeMap = new HashMap<>();
                    }
                    mUpdateTimeMap.put(gid, StringHelper.appendLong(new StringBuilder(), offlineInfoTmp.updateTime, ""));
                }
                NovelFileUtils2.logDiff("NovelBookShelfTab", "getOfflineDatasFromDb",
                        StringHelper.newBuilder("book ").append(offlineInfoTmp.novelName)
                        .append(" status ").append(offlineInfoTmp.downloadStatus)
                        .append("seg status ").append(offlineInfoTmp.segStatus)
                        .append(" mHasDownloadJobs ").append(mHasDownloadJobs)
                        .toString());


                // Status 190 shows the update time from the raw timestamp, 192 shows "N" followed
                // by the percent resource, and 193 to 196 pass timestamp * 1000. Each of these
                // passes 192 or 193 into computeSpeed and marks the item as downloading.
                switch (offlineInfoTmp.downloadStatus) {
                    case 190: {
                        mHasDownloadJobs = true;
                        String bookUpdateTime = NovelAdUtils2.formatUpdateTime(context, timestamp);
                        String speed = computeSpeed(offlineInfoTmp.groupId, offlineInfoTmp.downloadedSize, 192);
                        offlineInfo = new ShelfItem2(bookName, shortName, null, bookUpdateTime, speed, false, gid,
                                downloadId, progress, 1, false,
                                percentInt, segCount, operateTime);
                        offlineInfo.downloading = true;
                    }
                    break;
                    case 192: {
                        mHasDownloadJobs = true;
                        String formatPercent = percentInt + context.getResources().getString(com.example.novelaarmerge.R.string.novel_percent);
                        String bookUpdateTime = formatPercent;
                        String speed = computeSpeed(offlineInfoTmp.groupId, offlineInfoTmp.downloadedSize, 192);
                        offlineInfo = new ShelfItem2(bookName, shortName, null, bookUpdateTime, speed, false, gid,
                                downloadId, progress, 1, false,
                                percentInt, segCount, operateTime);
                        offlineInfo.downloading = true;
                    }
                    break;
                    case 193:
                    case 194:
                    case 195:
                    case 196: {
                        mHasDownloadJobs = true;
                        String bookUpdateTime = NovelAdUtils2.formatUpdateTime(context, timestamp * 1000);
                        // Passing 193 keeps computeSpeed from recording a new speed, so these
                        // tasks show the last non-zero speed they had.
                        String speed = computeSpeed(offlineInfoTmp.groupId, offlineInfoTmp.downloadedSize, 193);
                        offlineInfo = new ShelfItem2(bookName, shortName, null, bookUpdateTime, speed, false, gid,
                                downloadId, progress, 2, false,
                                percentInt, segCount, operateTime);
                        offlineInfo.downloading = true;
                    }
                    break;
                    case 200: {
                        int segStatus = offlineInfoTmp.segStatus;
                        boolean segmentInterrupt = false;
                        // Segment states 1 to 3 count as processing while the current time in
                        // milliseconds is less than 15000 past the fileSize field. The break then
                        // leaves only the inner switch. Later, the case falls through into default
                        // with segmentInterrupt set.
                        switch (segStatus) {
                            case 3:
                            case 1:
                            case 2: {
                                // Example: fileSize 1000 and now 10000 give 9000 < 15000, so the
                                // item shows the processing text; at 20000 the gap is 19000 and
                                // the segment counts as interrupted.
                                long currentTime = System.currentTimeMillis();
                                // 分段处理开始后15秒内视为处理中
                                if (currentTime - offlineInfoTmp.fileSize < 15000) {
                                    mHasDownloadJobs = true;
                                    String downloadJobDescription = context.getResources().getString(com.example.novelaarmerge.R.string.novel_processing);
                                    String bookUpdateTime = downloadJobDescription;
                                    String speed = null;
                                    offlineInfo = new ShelfItem2(bookName, shortName, null, bookUpdateTime, speed, false, gid,
                                            downloadId, progress, 0, false,
                                            percentInt, segCount, operateTime);
                                    offlineInfo.downloading = false;
                                    break;
                                }
                                segmentInterrupt = true;
                                NovelFileUtils2.logDiff("NovelBookShelfTab", "", new StringBuilder()
                                        .append("segmentInterrupt ").append(segmentInterrupt).toString());
                            }
                            default: {
                                // A missing latest chapter is replaced by the "no data" text, so a
                                // finished book still passes isInvalidItem in refreshShelf.
                                String latestChapter = offlineInfoTmp.latestChapter;
                                if (latestChapter == null) {
                                    latestChapter = context.getResources().getString(com.example.novelaarmerge.R.string.novel_have_no_data);
                                }
                                String bookUpdateTime = NovelAdUtils2.formatUpdateTime(context, timestamp * 1000);
                                offlineInfo = new ShelfItem2(bookName, shortName, latestChapter, bookUpdateTime, null,
                                        needNew == 1, gid, downloadId, progress, 0, downloadId >= 0,
                                        -1, segCount, operateTime);

                                // Marks the database modified so the next refreshShelf rebuilds,
                                // then writes segment_status 4 and a timestamp into the task's
                                // extra_info through the downloads provider. The write replaces
                                // the whole column with these two keys.
                                if (segmentInterrupt) {
                                    BookDatabase service = BookDatabase.getInstance();
                                    long downloadid = offlineInfo.downloadId;
                                    service.modified = true;
                                    NovelFileUtils2.logDiff("SearchboxDownloadManager", "setSegmentStatus",
                                            StringHelper.newBuilder("setSegmentStatus time ").append(System.currentTimeMillis())
                                            .append(" thread ").append(Thread.currentThread().getId())
                                            .append(" , downloadid ").append(downloadid)
                                            .append(" status ").append(4).toString());
                                    // 把分段状态标记为中断
                                    ContentValues values = new ContentValues();
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("segment_status", 4);
                                        object.put("status_timestamp", System.currentTimeMillis());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    values.put("extra_info", object.toString());
                                    NovelRuntime.getAppContext().getContentResolver()
                                            .update(DownloadsContract.CONTENT_URI, values, "_id = ?",
                                                    new String[]{String.valueOf(downloadid)});
                                }
                            }
                        }
                    }
                    break;
                    default: {
                        // Any other status is shown as downloading with priority argument 3 and
                        // percent -1.
                        mHasDownloadJobs = true;
                        String bookUpdateTime = NovelAdUtils2.formatUpdateTime(context, timestamp);
                        String speed = computeSpeed(offlineInfoTmp.groupId, offlineInfoTmp.downloadedSize, 193);
                        offlineInfo = new ShelfItem2(bookName, shortName, null, bookUpdateTime, speed, false, gid,
                                downloadId, progress, 3, false,
                                -1, segCount, operateTime);
                        offlineInfo.downloading = true;
                    }
                    break;
                }
                // Each branch above assigns offlineInfo, so the read position copied here belongs
                // to the current task.
                offlineInfo.readPosition = offlineInfoTmp.readPosition;

                // Tasks with a non-positive gid are built but left out of the result.
                if (offlineInfo.gid > 0) {
                    offlineDatas.add(offlineInfo);
                }

            }
        }
        return offlineDatas;
    }

    public final boolean isInvalidItem(ShelfItem2 item) {
        // The literal text "null" counts as empty, covering chapter names that were stored as the
        // string form of a null.
        return TextUtils.isEmpty(item.latestChapter) || item.latestChapter.equals("null");
    }

    /**
     * On a gid collision the priorities are compared: -1 on either side leaves the existing item
     * in place. A higher new priority replaces it. Equal priorities replace it only when the
     * existing downloadId is negative and the new one positive. Example: existing priority 0 with
     * id -1 against new priority 0 with id 7 keeps the new item.
     */
    public final HashMap<Long, ShelfItem2> mergeItemsById(HashMap<Long, ShelfItem2> orig, ArrayList<ShelfItem2> addList) {
        HashMap<Long, Long> deleteMap = null;
        for (ShelfItem2 item : addList) {
            long gid = item.gid;
            if (!orig.containsKey(gid)) {
                orig.put(gid, item);
            } else {
                if (deleteMap == null) {
                    deleteMap = new HashMap<>();
                }
                long downloadId = item.downloadId;
                int preLevel = orig.get(gid).priority;
                int curLevel = item.priority;
                int compareResult = preLevel == -1 || curLevel == -1 ? -2
                        : preLevel > curLevel ? 1 : preLevel == curLevel ? 0 : -1;
                if (compareResult == 0) {
                    long preId = orig.get(gid).downloadId;
                    long curId = item.downloadId;
                    if (preId < 0 && curId > 0) {
                        downloadId = orig.get(gid).downloadId;
                        orig.remove(gid);
                        orig.put(gid, item);
                    }
                } else if (compareResult == -1) {
                    downloadId = orig.get(gid).downloadId;
                    orig.remove(gid);
                    orig.put(gid, item);
                }
                // downloadId always holds the losing copy's id: the new item's when it is
                // rejected, the old item's when it replaces it. DuplicateRemover receives these
                // gid to id pairs.
                deleteMap.put(gid, downloadId);
            }
        }
        if (deleteMap != null && !deleteMap.isEmpty()) {
            Iterator<Long> it = deleteMap.keySet().iterator();
            if (it.hasNext()) {
                // One background task is posted per merge for all duplicates found; orig itself is
                // changed in place and returned.
                CursorUtils.postTask(new DuplicateRemover(this, deleteMap), "delSameGidNovelItems", 1);
            }
        }
        return orig;
    }

    public String getTime(long gid) {
        // Returns the bookPath of the first task with that gid from the last loadOfflineItems, or
        // null.
        if (mOfflineBookInfo == null) {
            return null;
        }
        for (DownloadItem book : mOfflineBookInfo) {
            if (book.groupId == gid) {

                return book.bookPath;
            }
        }
        return null;
    }

    public ShelfItem2 toDownloadItem(BookEntry adItem, Map<String, String> typeMap) {
        Context context = NovelRuntime.getAppContext();
        String time = null;
        if (adItem == null) {
            return null;
        }
        int type = adItem.bookType; // the booktype column, as the shelf readers (getAllDownloads, getAllBooksByGid) store it
        float progress = adItem.progress;
        long adSourceUpdateTime = adItem.updateTime;
        // hasTimeChanged also records the entry's update time in mUpdateTimeMap.
        boolean hasUpdate = hasTimeChanged(adItem);
        // Type 1 formats the time from now minus updateTime * 1000. Other types get that text only
        // when the book is tagged "pirated" and the type is not 3; otherwise time stays null.
        if (1 == type) {
            long updateTime = adItem.updateTime * 1000;
            time = NovelAdUtils2.formatUpdateTime(context,
                    (System.currentTimeMillis() - updateTime));
        }
        if (TextUtils.isEmpty(time)) {
            String valueFiltered = null;
            // A null type map makes each call look up the tag through AdStatistics;
            // loadDownloadedItems passes one map it fetched once.
            if (typeMap == null) {
                valueFiltered = AdStatistics.getTypeValue("" + adItem.groupId);
            } else {
                String groupId = String.valueOf(adItem.groupId);
                valueFiltered = typeMap.get(groupId);
            }
            if ("pirated".equals(valueFiltered)) {
                if (3 != type) {
                    long updateTime = adItem.updateTime * 1000;
                    time = NovelAdUtils2.formatUpdateTime(context,
                            (System.currentTimeMillis() - updateTime));
                }
            }
        }
        String status_code = "";
        String chapter_count = "";
        String last_chapter_index = "";
        // status, chapter_count and last_chapter_index come from the entry's infoJson; missing
        // keys give "", and bad JSON leaves all three as "".
        try {
            String infoJson = adItem.infoJson;
            if (!TextUtils.isEmpty(infoJson)) {
                JSONObject object = new JSONObject(infoJson);
                status_code = object.optString("status");
                chapter_count = object.optString("chapter_count");
                last_chapter_index = object.optString("last_chapter_index");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShelfItem2 book = new ShelfItem2(adItem.url, TextHelper.normalizeName(adItem.novelName),
                adItem.latestChapter,
                time,
                null,
                adItem.needNew == 1, adItem.groupId, adItem.downloadId, adItem.readTime,
                0, adItem.downloadId > 0, -1,
                adItem.segmentCount, adItem.operateTime, adItem.currentChapterName, adItem.infoJson,
                adItem.author, adItem.sourceId, type, progress, adSourceUpdateTime, adItem.currentCid, adItem.extraFlag, status_code, chapter_count, last_chapter_index, adItem.readPosition);
        return book;
    }

    public boolean hasTimeChanged(AdSourceBase adItem) {
        // Returns false for a null entry or a zero update time, and when a gid is seen for the
        // first time, which only records it. Example: 100 first returns false, then 200 returns
        // true and stores 200, then 200 again returns false.
        if (adItem == null) {
            return false;
        }
        if (adItem.updateTime == 0) {
            return false;
        }
        if (mUpdateTimeMap == null) {
            mUpdateTimeMap = new HashMap<>();
        }
        String preUpdateTime = mUpdateTimeMap.get(adItem.groupId);
        String curUpdateTime = StringHelper.appendLong(new StringBuilder(), adItem.updateTime, "");
        if (TextUtils.isEmpty(preUpdateTime)) {
            mUpdateTimeMap.put(adItem.groupId, curUpdateTime);
            return false;
        }
        if (preUpdateTime.equals(curUpdateTime)) {
            return false; // 没有变化
        } else {
            mUpdateTimeMap.put(adItem.groupId, curUpdateTime);
            return true;
        }
    }

    public ShelfItem2 toRemoteItem(AdSourceBase info) {
        // A non-zero update time is recorded so sendBookInfo can report this server row later.
        if (info.updateTime != 0) {
            if (mUpdateTimeMap == null) {
                mUpdateTimeMap = new HashMap<>();
            }
            mUpdateTimeMap.put(info.groupId, StringHelper.appendLong(new StringBuilder(), info.updateTime, ""));
        }
        // The display name is the normalized novel name with ".txt" appended.
        String bookName = TextHelper.normalizeName(info.novelName) + ".txt";
        long downloadId = info.downloadId;
        ShelfItem2 item = new ShelfItem2(info.url, bookName, info.latestChapter, null, null, info.needNew == 1, info.groupId,
                downloadId, info.downloadProgress, 0, downloadId > 0, -1,
                ((BookEntry) info).segmentCount, info.operateTime);
        item.extraInfo = ((BookEntry) info).extraInfo;
        // info must be an BookEntry, or this cast throws ClassCastException.
        item.readPosition = ((BookEntry) info).readPosition;
        return item;
    }

}
