/*
 * Holds process-wide static state for novel chapter downloads and answers questions about it.
 * Chapter lists, the current book id and download queue fields sit in static fields; bookCache
 * keeps one BookCacheEntry per book id, filled by requestBookCache from the book's catalogue and
 * read through getCachedBook, which evicts expired entries unless offlineMode is set. Other
 * helpers test chapter files on disk in two possible locations, join type-3 chapter ids, and
 * choose the download button label.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import app.reader.chapter.MutiDownloadBuyInfo;
import novel.sdk.core.config.ConfigReader;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

public abstract class NovelDownloadDataManager {
    public static DownloadConfig2 downloadSettings;
    public static volatile CountDownLatch initLatch;
    /**
     * Replaced as a whole by setChapterList, which ignores null; addChapter appends to whichever
     * list is current.
     */
    public static volatile ArrayList<DownloadChapter> chapterList = new ArrayList();
    public static Map<String, DownloadChapter> chaptersById = new ConcurrentHashMap();
    public static volatile HashMap<String, ArrayList<DownloadChapter>> chaptersByBook = new HashMap();
    public static volatile ArrayList<DownloadChapter> pendingChapters = new ArrayList();
    /**
     * An empty string means no current book; isCurrentBook compares against it ignoring case.
     */
    public static volatile String currentBookId = "";
    /** The chapter ids (joined) the download worker fetches now. */
    public static volatile String pendingChapterIds;
    public static HashMap<String, BookCacheEntry> bookCache = new HashMap();
    /**
     * Only entries already present answer isFileExistsCached; any path missing here reads as not
     * existing.
     */
    public static HashMap<String, Boolean> fileExistsCache = new HashMap<>(0);
    public static Runnable pendingTask = null;
    public static volatile int pendingCount = 0;
    public static int maxConcurrency = 10;
    /**
     * When true, getCachedBook hands back entries even after they have expired.
     */
    public static boolean offlineMode = false;
    public static DownloadQueue taskQueue = new DownloadQueue();
    public static String TAG = "NovelDownloadDataManager";

    public NovelDownloadDataManager() {
    }

    /**
     * A null or empty path gives false, and an exception from the file check is turned into false
     * as well.
     */
    public static boolean fileExists(String path) {
        try {
            return TextUtils.isEmpty(path) ? false : (new File(path)).exists();
        } catch (Exception e) {
            return false;
        }
    }

    public static void showOpenReaderToast(Context context, String bookId, String chapterId) {
        // Without a chapter id the channel info string is used: if splitting on '|' gives exactly
        // two parts the second is taken, so 'x|y' gives 'y' while 'x|y|z' is kept whole.
        if (TextUtils.isEmpty(chapterId)) {
            chapterId = ConfigReader.getInstance(context).getChannelInfo();
            String[] arr = chapterId.split("\\|");
            if (arr.length == 2) {
                chapterId = arr[1];
            }
        }

        // The toast appears only when that chapter's file exists under the book's cache directory.
        boolean downloaded = chapterFileExists(bookId, chapterId);
        if (downloaded) {
            ToastHelper.makeText(AppContext.getContext(), R.string.novel_download_chapter_open_reader_toast).show(false);
        }

    }

    /** Chapters per group on the download list of a book loaded from its catalogue. */
    public static final int PAGE_SIZE = 50;

    /**
     * Loads the download list entry of a book that has none: the book's catalogue ("directory")
     * gives one chapter per catalogue item, in order; the entry is kept in bookCache and onLoaded
     * runs on the main thread. False when the id is not a book id or the request cannot start.
     */
    public static boolean requestBookCache(final String bookId, final Runnable onLoaded) {
        long gid = NovelUtility.parseLongOrDefault(bookId);
        // Ids that parse to zero or less are refused before any task is created.
        if (gid <= 0) {
            return false;
        }
        final DownloadTask6 task = new DownloadTask6(gid);
        task.cache = new ResultCallback<ManifestConfig>() {
            @Override
            public void onResult(ManifestConfig catalog) {
                java.util.List<CatalogItem> items = catalog == null ? null : catalog.getItems();
                // A null or empty catalogue returns early, so bookCache keeps its previous state
                // and onLoaded never runs.
                if (items == null || items.isEmpty()) {
                    return;
                }
                BookCacheEntry entry = new BookCacheEntry();
                entry.pageSize = PAGE_SIZE;
                entry.explainUrl = task.explainUrl;
                entry.chapters = new ArrayList<>(items.size());
                for (CatalogItem item : items) {
                    DownloadChapter chapter = new DownloadChapter();
                    chapter.chapterId = item.getCid();
                    chapter.key = item.getCid();
                    // Taken before the add, so it equals the catalogue position: the first item
                    // gets 0, the fourth 3.
                    chapter.chapterIndex = entry.chapters.size();
                    chapter.ownerId = item.getCid();
                    // the catalogue's free flag: a free chapter downloads as it is (type 1), any
                    // other is bought first (type 3, the type joinChapterIds buys)
                    chapter.chapterType = item.isFree() ? 1 : 3;
                    entry.chapters.add(chapter);
                }
                bookCache.put(bookId, entry);
                if (onLoaded != null) {
                    CursorUtils.postToMainThread(onLoaded);
                }
            }
        };
        return task.execute();
    }

    public static BookCacheEntry getCachedBook(String bookId) {
        if (!TextUtils.isEmpty(bookId) && bookCache != null && bookCache.size() > 0) {
            BookCacheEntry cacheInfo = (BookCacheEntry)bookCache.get(bookId);
            if (cacheInfo == null) {
                return null;
            } else if (offlineMode) {
                return cacheInfo;
            } else if (cacheInfo.isExpired()) {
                bookCache.remove(bookId);
                return null;
            } else {
                return cacheInfo;
            }
        } else {
            return null;
        }
    }

    public static void setChapterList(ArrayList<DownloadChapter> list) {
        if (list != null) {
            chapterList = list;
        }
    }

    public static void addChapter(DownloadChapter chapter) {
        if (chapter != null) {
            // Chapters are appended only while currentBookId is empty.
            if (!hasCurrentBook()) {
                chapterList.add(chapter);
            }
        }
    }

    public static boolean hasCurrentBook() {
        return !TextUtils.isEmpty(currentBookId);
    }

    public static ArrayList<DownloadChapter> getChapterList() {
        // Hands out the shared list itself, so changes by a caller alter the manager's state.
        return chapterList != null ? chapterList : null;
    }

    public static boolean isFileExistsCached(String filePath) {
        if (!TextUtils.isEmpty(filePath) && fileExistsCache != null && fileExistsCache.containsKey(filePath)) {
            return (Boolean)fileExistsCache.get(filePath);
        } else {
            return false;
        }
    }

    /**
     * Joins ids of chapterType 3 chapters in list order, each followed by '|', then drops the
     * final '|': types 1, 3, 3 with ids a, b, c give 'b|c'; no type-3 chapter gives an empty
     * string.
     */
    public static String joinChapterIds(ArrayList<DownloadChapter> chapters) {
        String result = "";

        for (DownloadChapter ch : chapters) {
            if (ch.chapterType == 3) {
                result = StringUtils3.concat(StringUtils3.nullToEmpty(result), ch.chapterId, "|");
            }
        }

        if (!TextUtils.isEmpty(result)) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    public static boolean isBookOffline(String bookId) {
        if (bookCache != null && !TextUtils.isEmpty(bookId)) {
            BookCacheEntry info = (BookCacheEntry)bookCache.get(bookId);
            return info != null && info.offline == 1;
        } else {
            return false;
        }
    }

    public static void onBookStatusChanged(boolean allOnline, String bookId) {
    }

    /**
     * Types 5 to 9 are refused; every other value, including ones not listed, counts as
     * downloadable, and a null chapter does not.
     */
    public static boolean isChapterDownloadable(DownloadChapter ch) {
        if (ch == null) {
            return false;
        } else {
            int status = ch.chapterType;
            boolean downloadable;
            switch(status) {
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    downloadable = false;
                    break;
                default:
                    downloadable = true;
            }

            return downloadable;
        }
    }

    public static boolean chapterFileExists(String bid, String cid) {
        // Looks only at the cache-directory path; checkChapterDownloaded also tries the offline
        // data directory first.
        return TextUtils.isEmpty(bid) ? false : (TextUtils.isEmpty(cid) ? false : fileExists(getChapterFilePath(bid, cid)));
    }

    public static boolean checkChapterDownloaded(String bid, String cid) {
        if (!TextUtils.isEmpty(bid) && !TextUtils.isEmpty(cid)) {
            String chapterPath;
            try {
                // A non-numeric bid makes parseLong throw; the exception is printed and the
                // cache-directory path below is tried instead.
                long gid = Long.parseLong(bid);
                String dataDir = NovelFileUtils2.getOfflineDataDir(gid);
                String hashKey = NovelFileUtils2.toHashSlot(cid);
                chapterPath = dataDir + File.separator + hashKey + File.separator + cid + ".txt";
                if (fileExists(chapterPath)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            chapterPath = getChapterFilePath(bid, cid);
            return fileExists(chapterPath);
        } else {
            return false;
        }
    }

    public static void onBookDetail(String bookId, BookDetail detail) {
    }

    public static boolean isCurrentBook(String bookId) {
        return !TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(currentBookId) && bookId.equalsIgnoreCase(currentBookId);
    }

    /**
     * Scans chapters in order and returns at the first one that needs paying; a null or empty list
     * gives the no-chapters label and a list with none gives the free label.
     */
    public static String getDownloadButtonText(Context context, ArrayList<DownloadChapter> chapters, String bookId, MutiDownloadBuyInfo buyInfo) {
        if (chapters != null && chapters.size() >= 1) {
            // Read straight from the map, so an expired entry still decides bookOffline, while the
            // whole-book check below goes through getCachedBook.
            BookCacheEntry cache = (BookCacheEntry)bookCache.get(bookId);
            boolean bookOffline = cache != null && cache.offline == 1;
            Iterator<DownloadChapter> iterator = chapters.iterator();

            while(iterator.hasNext()) {
                DownloadChapter ch = (DownloadChapter)iterator.next();
                if (ch.chapterType != 4) {
                    // A type-3 chapter is skipped when the buy info says nothing is left to pay;
                    // type 4 is always skipped.
                    if (ch.chapterType == 3 && buyInfo != null && buyInfo.detail != null && buyInfo.detail.needPayChargeBeans == 0) {
                    } else {
                        // Types above 2 need paying, and type 2 only when the book is not offline;
                        // lower types never do, so a list of type-1 chapters ends at the free
                        // label.
                        if (ch.chapterType > 2 || ch.chapterType == 2 && !bookOffline) {
                            BookCacheEntry bookCache = getCachedBook(bookId);
                            // An unexpired cached entry with state 1 picks the whole-book variants
                            // of the labels.
                            boolean fullDownload = bookCache != null && bookCache.state == 1;
                            // Buy info not available yet gives the loading label.
                            if (buyInfo == null) {
                                return context.getResources().getString(R.string.novel_download_list_vip_btn_loading);
                            }

                            int needPayBeans = buyInfo.detail != null ? buyInfo.detail.needPayChargeBeans : 0;
                            // Strictly more beans than needed picks pay-and-download, otherwise
                            // the charge-first label: needing 10 with 10 held gives the charge
                            // label.
                            if (needPayBeans > 0 && buyInfo.chargeBeans > needPayBeans) {
                                return context.getResources().getString(fullDownload ? R.string.novel_download_list_vip_btn_pay_download_whole : R.string.novel_download_list_vip_btn_pay_download);
                            } else if (needPayBeans > 0) {
                                return context.getResources().getString(fullDownload ? R.string.novel_download_list_vip_btn_charge_pay_download_whole : R.string.novel_download_list_vip_btn_charge_pay_download);
                            } else {
                                // A zero or negative amount, including a missing detail, gives an
                                // empty label.
                                return "";
                            }
                        }
                    }
                }
            }

            return context.getResources().getString(R.string.novel_download_list_vip_btn_free_download);
        } else {
            return context.getResources().getString(R.string.novel_download_list_vip_btn_no_chapters);
        }
    }

    public static String getChapterFilePath(String bookId, String chapterId) {
        return !TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(chapterId) ? StringUtils3.concat(StringUtils3.nullToEmpty(NovelUtility.getNovelCacheDir(bookId)), File.separator, chapterId) : "";
    }

    public static boolean isPathAvailable(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        } else {
            long gid = NovelUtility.parseLongOrDefault(bookId);
            // The directory found through the numeric id wins; otherwise the string-id cache
            // directory is checked on disk.
            if (NovelUtility.hasBookDir(gid)) {
                return true;
            } else {
                String localBookDir = NovelUtility.getNovelCacheDir(bookId);
                return fileExists(localBookDir);
            }
        }
    }

    public static void removeBookFromCache(String bookId) {
        if (!TextUtils.isEmpty(bookId)) {
            if (bookCache != null) {
                bookCache.remove(bookId);
            }

        }
    }

    public static boolean isBookComplete(String bookId) {
        if (!TextUtils.isEmpty(bookId) && bookCache != null) {
            // Goes through getCachedBook, so an expired entry reads as incomplete and is evicted,
            // unless offlineMode is on.
            BookCacheEntry info = getCachedBook(bookId);
            return info == null ? false : info.state == 1;
        } else {
            return false;
        }
    }
}
