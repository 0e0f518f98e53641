/*
 * Manages the novel bookshelf through one process-wide instance that holds the application
 * context. It opens shelf books in a reader or a voice player, turns reader BookInfo objects into
 * BookEntry shelf rows, and writes those rows to BookDatabase. addBookToShelf is the main entry
 * point. It defers to the novel home screen while the book's visible download task has not
 * finished, sends ids ending in "-1" to the voice player, and otherwise picks openBookReader or
 * openLocalFileBook by the stored rows' bookType. saveShelfItem and deleteBook both log a
 * pirated/legal statistic, clear the need-new flag and update RefreshTimeStore after writing.
 */
package app.log;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.example.novelaarmerge.R;
import com.lanmelor.AdSourceBase;
import com.lanmelor.AdStatistics;
import com.lanmelor.AppContext;
import com.lanmelor.BaseBookInfo;
import com.lanmelor.BookEntry;
import com.lanmelor.BookRepository;
import com.lanmelor.DescendingLongComparator;
import com.lanmelor.DownloadItem;
import com.lanmelor.NovelAdUtils2;
import com.lanmelor.NovelCommonUtils;
import com.lanmelor.Logger3;
import com.lanmelor.NovelTtsHelper;
import com.lanmelor.NovelUtility;
import com.lanmelor.ReadStartParams;
import com.lanmelor.ReaderCacheManager;
import com.lanmelor.ReaderSession;
import com.lanmelor.BookDatabase;
import com.lanmelor.TextBundle;
import com.lanmelor.TextHelper;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.book.NovelBookInfo;
import novel.reader.sdk.ui.widget.toast.ToastHelper;
import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;

public final class NovelShelfManager {
    /**
     * Volatile so that double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    public static volatile NovelShelfManager instance = null;
    public static final boolean DEBUG;
    public Context context;

    static {
        new AppContext();
        DEBUG = AppContext.DEBUG;
    }

    public NovelShelfManager(Context context) {
        new DescendingLongComparator(this);
        // Keeping the application context rather than the caller's context stops the long-lived
        // singleton from holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Lazy double-checked singleton. The context from the first call builds the instance, and
     * contexts passed on later calls are ignored.
     */
    public static NovelShelfManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NovelShelfManager.class) {
                if (instance == null) {
                    instance = new NovelShelfManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * True only when a download record exists for gid and its bookType is 0 or 1. A missing record
     * or a type such as 2 gives false, and openBookReader then opens the book as type 2.
     */
    public boolean isReadableBook(long gid) {
        BookEntry downloadInfo = BookDatabase.getInstance().queryDownloadInfo(gid);
        boolean isNovel = false;
        if (downloadInfo == null) {
            return false;
        }
        int novelType = downloadInfo.bookType;
        if (novelType == 1 || novelType == 0) {
            isNovel = true;
        }
        return isNovel;
    }

    /**
     * Builds one TextBundle per database record: text is the id string of groupId, subtitle is
     * chapterId as a decimal string, and hint is readPosition. No records give an empty list.
     */
    public static List getShelfBooks() {
        ArrayList<BookEntry> list = BookDatabase.getInstance().getAllRecords();
        TextBundle bookshelf2 = null;
        List models = new ArrayList();
        for (BookEntry base : list) {
            BaseBookInfo model = base;
            bookshelf2 = new TextBundle();
            bookshelf2.text = NovelTtsHelper.toIdString(model.groupId);
            bookshelf2.subtitle = String.valueOf(base.chapterId);
            bookshelf2.hint = model.readPosition;
            models.add(bookshelf2);
        }
        return models;
    }

    /**
     * The event is logged before the empty-gid check, so even a call with no id is recorded. The
     * order of checks below decides the target: an unfinished download, then a "-1" voice id, then
     * the database rows.
     */
    public void addBookToShelf(Context context, String gid, String from, int page, String hasReaded, String name, String author, String imageUrl, boolean isMain, String position) {
        NovelAdUtils2.logGidEvent(from, page, gid);
        if (TextUtils.isEmpty(gid)) {
            return;
        }
        List<DownloadItem> list = BookDatabase.getInstance().queryVisibleTasks();
        boolean localTts = false;
        if (list.size() > 0) {
            for (DownloadItem task : list) {
                // Only the first task whose groupId equals the parsed gid is considered, because
                // the loop breaks on that match.
                if (NovelUtility.parseLongOrDefault(gid) == task.groupId) {
                    // a book whose download has not completed opens the novel home instead
                    localTts = task.downloadStatus == 190 || task.downloadStatus != 200;
                    if (localTts) {
                        Intent activity = new Intent(this.context, NovelHomeActivity.class);
                        activity.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
                        activity.putExtra("key_novel_from_params", "0_0");
                        activity.setPackage(this.context.getPackageName());
                        NovelCommonUtils.startActivityExternal(this.context, activity);
                    }
                    break;
                }
            }
        }
        if (localTts) {
            return;
        }
        // A gid such as "123-1" goes to the voice player. Name, author and cover come from the
        // arguments and are filled from the repository's NovelBookInfo only where they are empty.
        if (gid != null && gid.endsWith("-1")) {
            BookInfo bookinfo = BookRepository.getInstance().getBook(gid);
            ReadStartParams params = new ReadStartParams();
            params.bookId = gid;
            params.source = hasReaded;
            if (bookinfo instanceof NovelBookInfo) {
                if (TextUtils.isEmpty(author)) {
                    author = ((NovelBookInfo) bookinfo).author;
                }
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = ((NovelBookInfo) bookinfo).coverImageUrl;
                }
                if (TextUtils.isEmpty(name)) {
                    name = bookinfo.name;
                }
            }
            params.bookName = name;
            params.author = author;
            params.image = imageUrl;
            params.extra = position;
            NovelTtsHelper.openVoicePlayer(params, "shelf");
            return;
        }
        // Any Throwable from lookup or opening is swallowed here, and it is printed only when
        // DEBUG is set.
        try {
            ArrayList<BookEntry> books = BookDatabase.getInstance().getBooksByGid(NovelUtility.parseLongOrDefault(gid));
            // The need-new flag is cleared before any book is opened, even when no row matches the
            // gid.
            BookDatabase.getInstance().updateBookNeedNew(NovelUtility.parseLongOrDefault(gid), 0);
            // With exactly one row, type 1 opens in the reader and every other type is treated as
            // a local file.
            if (books.size() == 1) {
                BookEntry info = books.get(0);
                int bookType = info.bookType;
                TextUtils.isEmpty(from);
                if (bookType == 1) {
                    openBookReader(context, info, hasReaded, isMain);
                } else {
                    openLocalFileBook(context, info, hasReaded, isMain);
                }
            } else if (books.size() > 1) {
                for (int i = 0; i < books.size(); i++) {
                    if (books.get(i).bookType == 1) {
                        TextUtils.isEmpty(from);
                        openBookReader(context, books.get(i), hasReaded, isMain);
                        return;
                    }
                }
                for (int i = 0; i < books.size(); i++) {
                    if (books.get(i).bookType == 0) {
                        TextUtils.isEmpty(from);
                        openLocalFileBook(context, books.get(i), hasReaded, isMain);
                        return;
                    }
                }
            } else {
                "personal_card_recommend".equals(from);
                TextUtils.isEmpty(from);
                // With no stored row, a temporary entry with uid "0" is built from the arguments,
                // with position parsed as the chapter id. It is only opened, never saved.
                BookEntry info2 = new BookEntry();
                info2.uid = "0";
                info2.groupId = NovelUtility.parseLongOrDefault(gid);
                info2.novelName = name;
                info2.author = author;
                info2.url = imageUrl;
                info2.chapterId = NovelUtility.parseLongOrDefault(position);
                openBookReader(context, info2, hasReaded, isMain);
            }
        } catch (Throwable e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when info or its bookPath is null. If external storage is not mounted, or the
     * path is not an existing, readable regular file, only a toast is shown and no reader opens.
     */
    public final void openLocalFileBook(Context context, BookEntry info, String openSource, boolean openImmediately) {
        if (info != null && info.bookPath != null) {
            File file = new File(info.bookPath);
            if (!Environment.getExternalStorageState().equals("mounted")) {
                ToastHelper.makeText(this.context.getApplicationContext(), R.string.novel_common_no_sdcard).setDuration(2).show(false);
            } else if (file.exists() && file.isFile() && file.canRead()) {
                // openSource is passed only when readPosition is empty, so a saved reading
                // position takes precedence over the opening source.
                NovelBookInfo book = new NovelBookInfo(String.valueOf(info.groupId), TextHelper.normalizeName(info.novelName), info.bookType, info.readPosition, TextUtils.isEmpty(info.readPosition) ? openSource : null, Uri.fromFile(file).getPath(), info.downloadedTime, info.downloadId);
                book.downloadInfo = info.downloadInfo;
                book.uid = info.getUid();
                book.extraJson = book.toJson();
                // The session's current book and the reader callbacks are set up before
                // ConfigReader opens the reader.
                ReaderSession.getInstance().currentBook = info;
                NovelUtility.initReaderCallbacks();
                ConfigReader.getInstance(context).openReader(context, book, openImmediately);
            } else {
                ToastHelper.makeText(this.context.getApplicationContext(), R.string.novel_init_fail).setDuration(2).show(false);
            }
        }
    }

    /**
     * Does nothing for a null info. The type starts at 1 and drops to 2 when isReadableBook finds
     * no download record of type 0 or 1 for the group id.
     */
    public final void openBookReader(Context context, BookEntry info, String openSource, boolean openImmediately) {
        if (info != null) {
            String id = String.valueOf(info.groupId);
            String name = TextHelper.normalizeName(info.novelName);
            int type = 1;
            // If normalization yields an empty name, the raw novelName is used instead.
            if (TextUtils.isEmpty(name)) {
                name = info.novelName;
            }
            if (!isReadableBook(info.groupId)) {
                type = 2;
            }
            String readPositon = info.readPosition;
            NovelBookInfo book = new NovelBookInfo(id, name, type, readPositon, TextUtils.isEmpty(readPositon) ? openSource : null, info.cpSrc, null, null, info.author, info.url, info.latestChapter, info.chapterId);
            book.downloadInfo = info.downloadInfo;
            book.uid = info.getUid();
            book.extraJson = book.toJson();
            ReaderSession.getInstance().currentBook = info;
            NovelUtility.initReaderCallbacks();
            ConfigReader.getInstance(context).openReader(context, book, openImmediately);
        }
    }

    /**
     * Returns false when toShelfItem rejects the book. Otherwise the converted row's bookType is
     * overwritten with 2 before it is saved with the callback flag set.
     */
    public boolean saveLocalBook(BookInfo book) {
        BookEntry info = toShelfItem(book);
        if (info == null) {
            return false;
        }
        info.bookType = 2;
        getInstance(this.context).saveShelfItem(info, true);
        return true;
    }

    /**
     * The extra must be a JSON object whose "data" string is an intent URI. Blank input, a missing
     * or empty "data", or a parse failure of the JSON or the URI ends the call without saving
     * anything.
     */
    public void handleDownloadIntent(String extra) {
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        Float progressValue = null;
        Intent downloadIntent;
        try {
            String data = new JSONObject(extra).getString("data");
            if (!TextUtils.isEmpty(data)) {
                downloadIntent = Intent.parseUri(data, 0);
            } else {
                downloadIntent = null;
            }
        } catch (URISyntaxException e) {
            downloadIntent = null;
            if (DEBUG) {
                e.printStackTrace();
            }
        } catch (JSONException i) {
            downloadIntent = null;
            if (DEBUG) {
                i.printStackTrace();
            }
        }
        if (downloadIntent == null) {
            return;
        }
        String downloadUrl = downloadIntent.getStringExtra("download_url");
        String gid = downloadIntent.getStringExtra("gid");
        String fileName = downloadIntent.getStringExtra("filename");
        String imgUrl = downloadIntent.getStringExtra("cover_url");
        String cpsrc = downloadIntent.getStringExtra("cpsrc");
        String newchapter = downloadIntent.getStringExtra("newchapter");
        String card = downloadIntent.getStringExtra("card");
        String position = downloadIntent.getStringExtra("position");
        String progress = downloadIntent.getStringExtra("progress");
        // A gid that parses to zero or less stops the call after the progress check, so no row is
        // written.
        long longGid = NovelUtility.parseLongOrDefault(gid);
        if (!TextUtils.isEmpty(progress)) {
            // A progress value that is not a number ends the call without saving.
            try {
                progressValue = Float.parseFloat(progress);
            } catch (NumberFormatException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
                return;
            }
        }
        if (longGid <= 0) {
            return;
        }
        // This intent is never sent here. It is only serialized with toURI into the row's
        // downloadInfo, and it carries the card, download URL and gid.
        Intent intent = new Intent("com.baidu.searchbox.action.DOWNLOADSTORY");
        intent.setPackage(this.context.getPackageName());
        intent.putExtra("card", card);
        intent.putExtra("download_url", downloadUrl);
        intent.putExtra("gid", gid);
        BookEntry info = new BookEntry();
        info.groupId = longGid;
        info.novelName = fileName;
        info.latestChapter = newchapter;
        info.cpSrc = cpsrc;
        info.url = imgUrl;
        info.downloadInfo = intent.toURI();
        info.downloadId = -1;
        info.readPosition = position;
        // progressValue stays null when the intent carried no progress extra.
        info.progress = progressValue;
        getInstance(this.context).saveShelfItem(info, true);
    }

    /**
     * A null entry is ignored. The statistic label is "pirated" when BaseBookInfo.isOutOfRange
     * accepts the id and "legal" otherwise, and it is logged with the id as a string before the
     * row is saved.
     */
    public void saveShelfItem(BookEntry info, boolean hasCallBack) {
        if (info == null) {
            return;
        }
        long novelid = info.groupId;
        String outRangeStatistics = BaseBookInfo.isOutOfRange(novelid) ? "pirated" : "legal";
        AdStatistics.logEvent("" + novelid, outRangeStatistics);
        BookDatabase.getInstance().saveDownload(info, hasCallBack, true);
        BookDatabase.getInstance().updateBookNeedNew(novelid, 0);
        RefreshTimeStore.getInstance(this.context).updateRefreshTime();
    }

    /**
     * Returns null for a null book, or when bookId, name or uid is empty. Site books become
     * sourceType 3 rows that carry their chapter data in extraInfo JSON. Other books need a
     * non-empty extraJson and become sourceType 2 rows. Any JSONException is logged and yields
     * null.
     */
    public BookEntry toShelfItem(BookInfo book) {
        if (book == null || TextUtils.isEmpty(book.bookId) || TextUtils.isEmpty(book.name) || TextUtils.isEmpty(book.uid)) {
            return null;
        }
        BookEntry item = new BookEntry();
        try {
            item.groupId = NovelUtility.parseLongOrDefault(book.bookId);
            item.novelName = book.name;
            item.uid = book.uid;
            if (book.isHijack) {
                item.sourceType = 3;
                item.author = book.author;
                item.url = book.coverUrl;
                item.isRead = true;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("hijack_current_chapter_title", book.hijackChapterTitle);
                jsonObject.put("hijack_jsparam", book.hijackJsparam);
                jsonObject.put("hijack_website_url", book.hijackWebsiteUrl);
                jsonObject.put("hijack_chapter_id", book.hijackChapterId);
                // The hijack id is looked up in the reader cache map by the group id as a string.
                // A null result leaves the key out, because org.json removes the mapping when put
                // is given null.
                jsonObject.put("hijackid", ReaderCacheManager.getInstance().hijackIdMap.get(String.valueOf(item.groupId)));
                item.extraInfo = jsonObject.toString();
                item.novelName = book.name;
                item.cpSrc = book.cpSrc;
                item.hijackChapterId = book.hijackChapterId;
                // as the shelf sync keeps a site book: the followed chapter is the one read (the shelf opens
                // the book there) and, titled or by its page, the row's latest chapter (a row needs one to show)
                item.currentCid = book.hijackChapterId;
                item.latestChapter = TextUtils.isEmpty(book.hijackChapterTitle) ? book.hijackChapterId : book.hijackChapterTitle;
                JSONObject statusObj = new JSONObject();
                statusObj.put("public_status", "1");
                item.statusJson = statusObj.toString();
            } else if (TextUtils.isEmpty(book.extraJson)) {
                return null;
            } else {
                item.sourceType = 2;
                if (!TextUtils.isEmpty(book.extraJson)) {
                    JSONObject extra = new JSONObject(book.extraJson);
                    // optString gives an empty string for a missing key, so an extraJson without
                    // cpsrc, image or author still produces a row, with blank fields.
                    item.cpSrc = extra.optString("cpsrc");
                    item.url = extra.optString("image");
                    item.author = extra.optString("author");
                }
            }
            return item;
        } catch (JSONException e) {
            Logger3.logStackTrace("NovelBookShelfManager");
            return null;
        }
    }

    /**
     * Converts the book with toShelfItem and returns false only when that fails. Otherwise the row
     * goes to insertIfAbsent2, and the same statistic, need-new reset and refresh-time update as
     * in saveShelfItem follow.
     */
    public boolean deleteBook(BookInfo book) {
        BookEntry item = toShelfItem(book);
        if (item == null) {
            return false;
        }
        long novelid = item.groupId;
        String outRangeStatistics = BaseBookInfo.isOutOfRange(novelid) ? "pirated" : "legal";
        AdStatistics.logEvent("" + novelid, outRangeStatistics);
        BookDatabase.getInstance().insertIfAbsent2(item);
        BookDatabase.getInstance().updateBookNeedNew(novelid, 0);
        RefreshTimeStore.getInstance(this.context).updateRefreshTime();
        return true;
    }
}
