/*
 * Answers the reader's requests for a novel's catalog and chapter text, and reports each outcome
 * through ConfigReader, mostly as onResult(gid, state, params) on its data or prefetch callback.
 * Catalogs come from the disk copy, from a local txt file, or from a NetTask whose reply is merged
 * into the disk copy. Chapters are tried in turn from offline files, the local txt file,
 * ChapterInfo entries already in chapterInfoMap, and finally a ContentTask. Most state is static
 * and shared by every instance: onReaderStart and loadCatalogFromServer2 fill currentCatalog,
 * resultCatalog, catalogLoadFailed and reloadCatalog; notifyCatalogLoadFinished2 reads them and
 * clears reloadCatalog; the chapter paths read currentCid and chapterInfoMap. onReaderStart, run
 * directly or through preloadChapter2, is expected to run for a book before its catalog is
 * requested, because it drops the previous book's state.
 */
package com.baidu.searchbox.story;

import com.lanmelor.NovelRuntime;

import com.lanmelor.ReaderProcessHelper;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.lanmelor.AdDataCallback2;
import com.lanmelor.BookEntry;
import com.lanmelor.AppContext;
import com.lanmelor.ApiClient;
import com.lanmelor.BaseBookInfo;
import com.lanmelor.ReaderCacheManager;
import com.lanmelor.CatalogItem;
import com.lanmelor.ChapterCacheNotifier;
import com.lanmelor.ChapterContentCallback;
import com.lanmelor.ChapterEntry;
import com.lanmelor.ChapterListLoader;
import com.lanmelor.ChapterPages;
import com.lanmelor.ChapterRequestTask;
import com.lanmelor.ChapterSource;
import com.lanmelor.ContentCache;
import com.lanmelor.ContentTask;
import com.lanmelor.DataServiceCallbackRunnable;
import com.lanmelor.DownloadItem;
import com.lanmelor.ItemList;
import com.lanmelor.ListItem;
import com.lanmelor.LocalContentCallback;
import com.lanmelor.ManifestConfig;
import com.lanmelor.NetChapterCallback;
import com.lanmelor.NetTask;
import com.lanmelor.NovelAdRepository;
import com.lanmelor.NovelCommonUtils;
import com.lanmelor.NovelDownloadDataManager;
import com.lanmelor.NovelFileUtils2;
import com.lanmelor.Logger3;
import com.lanmelor.NovelUtility;
import com.lanmelor.CursorUtils;
import com.lanmelor.OrganizedChapterCallback;
import com.lanmelor.PluginConfig;
import com.lanmelor.PrefetchCallback;
import com.lanmelor.ReaderSession;
import com.lanmelor.ReaderStats;
import com.lanmelor.ResourceSpec;
import com.lanmelor.BookDatabase;
import com.lanmelor.SourceItem;
import com.lanmelor.StringUtils;
import com.lanmelor.ViewContentRequest;
import com.lanmelor.WriteBookDirectoryTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import org.geometerplus.fbreader.Paths;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.book.NovelBookInfo;
import app.reader.chapter.ChapterInfo;
import novel.reader.sdk.book.chapter.ChapterUtils;
import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;

public class DataServiceCallbackImpl implements PluginConfig {
    /**
     * The gid that catalog notices are dispatched to. notifyCatalogLoadFinished2 dispatches only
     * while it is above 0, so -1 means no reader is waiting. onLoadOrganizedCatalog and
     * setCurrentGid set it, and onReaderStart puts it back to -1 unless reloadCatalog is set.
     */
    public static long currentGid = -1L;
    /**
     * Catalog held in memory. onReaderStart reuses it without loading anything when its name
     * equals the requested gid as a string, and notifyCatalogLoadFinished2 hands it to the reader
     * and to the ChapterCallback.
     */
    public static ChapterPages currentCatalog;
    /**
     * Manifest form of the catalog, as read from disk or merged with a server reply;
     * currentCatalog is derived from it through NovelUtility.transferCatalog. onReaderStart clears
     * it, and loadCatalogFromServer2 overwrites it with the disk copy before each request.
     */
    public static ManifestConfig resultCatalog;
    public static final boolean DEBUG = AppContext.isDebug;
    /**
     * ChapterInfo entries keyed by chapter id, consulted by onLoadOrganizedChapter before it
     * starts a ContentTask. onReaderStart clears it whenever it does not reuse the memory catalog,
     * and a successful server catalog preloads the first chapter only while it is empty.
     */
    public static HashMap<String, ChapterInfo> chapterInfoMap = new HashMap<>();
    /**
     * The lastUpdate value of the last onReaderStart that rebuilt the catalog. A later call reuses
     * the memory catalog only if the two values are equal or either of them is not positive.
     */
    public static long pendingChapterId;
    /**
     * Id of the first catalog page requested by preloadFirstChapter. onLoadOrganizedChapter builds
     * the chapter from chapterInfoMap without a task when the requested key equals it.
     */
    public static String currentCid;
    /**
     * Per-instance gate for the pay-status toast shown after a ContentTask fails to start. It is
     * cleared when the toast shows, so the toast appears at most once until setCanShowPayTip or
     * other code sets it back.
     */
    public boolean canShowPayTip = true;
    /**
     * Set when a server catalog load starts or has just replaced the catalog. While it is set,
     * onLoadOrganizedCatalog restarts loading through onReaderStart; notifyCatalogLoadFinished2
     * clears it on every call.
     */
    public static boolean reloadCatalog;
    /**
     * Set when the last catalog load ended without a catalog. notifyCatalogLoadFinished2 then
     * reports an error to the callback, and onLoadOrganizedCatalog retries from the server.
     */
    public static boolean catalogLoadFailed;
    /**
     * Always the application context, because the constructor converts the context it is given.
     */
    public Context context;

    /**
     * Delegates to Object.clone, so a copy shares the context and starts with the original's
     * canShowPayTip, while all the static state stays shared anyway.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** Hands a load result on to the reader's listeners. */
    @Override
    public void onResult(long gid, int state, Object... params) {
        // Looks up the ConfigReader for the stored application context and lets its dispatch route
        // the gid, state and parameters.
        ConfigReader.getInstance(context).dispatch(gid, state, params);
    }

    /**
     * Keeping only the application context means the instance never holds a screen's context, and
     * every later ConfigReader lookup and toast uses the same context.
     */
    public DataServiceCallbackImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Writes the static field, so the change is seen by every instance and by the static catalog
     * methods.
     */
    @Override
    public void setCurrentGid(long gid) {
        currentGid = gid;
    }

    /**
     * Builds an empty NovelBookInfo, fills it from the book's extraJson and returns its
     * directoryId, which fetchChapterContent uses as the name of a refreshed catalog.
     */
    public final String parseBookExtra(BookInfo info) {
        NovelBookInfo novelBookInfo = new NovelBookInfo(null, null, -1, null, null);
        novelBookInfo.fromJson(info.extraJson);
        return novelBookInfo.directoryId;
    }

    /**
     * Answers a catalog request for gid, which becomes currentGid. A pending reload reruns
     * onReaderStart first, a recorded failure is retried from the server, and otherwise the
     * present state is reported. The direct finish notices here pass loadContent false, so from
     * this method a missing catalog is not dispatched to the reader as state 1.
     */
    @Override
    public void onLoadOrganizedCatalog(long gid, BookInfo bookInfo, ChapterPages catalogInfo) {
        currentGid = gid;
        Logger3.logDebug("ReaderStart", "s2:onLoadOrganizedCatalog() from reader");
        if (bookInfo != null && !TextUtils.isEmpty(bookInfo.bookId)) {
            long bookId = NovelUtility.parseLongOrDefault(bookInfo.bookId);
            // A pending reload runs onReaderStart on this thread with the label "reload". Because
            // onReaderStart resets catalogLoadFailed, the check below sees the outcome of this new
            // start, not of the old one.
            if (reloadCatalog && bookId > 0L) {
                long lastUpdate = NovelUtility.getLastUpdateTime(bookInfo);
                onReaderStart(bookId, bookInfo.type, "reload", lastUpdate, null);
            }
            // After a failed load the request is retried with an empty update time, appendMod 0,
            // no ChapterCallback and isDownLoaded false. That server load reports through
            // notifyCatalogLoadFinished2 when its task returns.
            if (catalogLoadFailed) {
                if (TextUtils.isEmpty(bookInfo.bookId)) {
                    notifyCatalogLoadFinished2(this.context, null, false);
                    return;
                }
                // A negative parsed id is reported under "-108" with the raw id and cid, and no
                // server request is made.
                if (bookId < 0L) {
                    ReaderStats.reportError("-108", "gid < 0 error", bookInfo.bookId, bookInfo.cid);
                    notifyCatalogLoadFinished2(this.context, null, false);
                    return;
                }
                loadCatalogFromServer2(bookInfo.type, bookId, "", 0, null, null, false);
                return;
            }
            // With no failure recorded, the finish notice dispatches currentCatalog to currentGid
            // if a catalog exists; with loadContent false, a missing catalog dispatches nothing.
            notifyCatalogLoadFinished2(this.context, null, false);
            return;
        }
        // A null book or an empty book id only triggers the finish notice.
        notifyCatalogLoadFinished2(this.context, null, false);
    }

    /**
     * Answers a chapter request by trying sources in a fixed order and stopping at the first that
     * reports: offline files, the local txt file for type 4 books, ChapterInfo already held in
     * chapterInfoMap, and finally a ContentTask. Successes reported here use state 0 with one
     * ResourceSpec, and the early checks report state 1. A failed offline read only shows a toast
     * and falls through to the later sources. A new-format offline chapter with a bad source id
     * ends with no report at all.
     */
    @Override
    public void onLoadOrganizedChapter(long gid, BookInfo bookInfo, ChapterPages catalogInfo, ResourceSpec chapterInfo, boolean required) {
        Logger3.logDebug("ReaderStart", "s2-3 onLoadOrganizedChapter");
        if (chapterInfo != null && bookInfo != null) {
            long bookId = NovelUtility.parseLongOrDefault(bookInfo.bookId);
            // A negative parsed book id is reported under "-116" and answered with state 1 and no
            // parameters.
            if (bookId < 0L) {
                ReaderStats.reportError("-116", "gid < 0 error", StringUtils.formatGid(bookId, ""), chapterInfo.key);
                ConfigReader reader = ConfigReader.getInstance(this.context);
                Object[] params = new Object[0];
                PluginConfig dataCallback = reader.dataCallback;
                if (dataCallback != null) {
                    dataCallback.onResult(gid, 1, params);
                }
                return;
            }
            // A chapter whose maxWidth is 3 is not loaded. The reader gets state 1 with two fixed
            // strings followed by -1 and 3, the same payload that the next check sends.
            if (chapterInfo.maxWidth == 3) {
                ConfigReader reader = ConfigReader.getInstance(this.context);
                Object[] params = {"\u56e0\u90e8\u5206\u5185\u5bb9\u4e0d\u7b26\u5408\u56fd\u5bb6\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\n \u672c\u7ae0\u8282\u5185\u5bb9\u6682\u65f6\u65e0\u6cd5\u9605\u8bfb; \n \u5c0f\u7f16\u6b63\u5728\u52aa\u529b\u4fee\u590d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u3002",
                        "\u524d\u5f80\u4e0b\u7ae0", -1, 3};
                PluginConfig dataCallback = reader.dataCallback;
                if (dataCallback != null) {
                    dataCallback.onResult(gid, 1, params);
                }
                return;
            }
            // The same fixed payload is sent when the download manager's isFileExistsCached
            // returns true for this book id, before any file is read.
            if (NovelDownloadDataManager.isFileExistsCached(bookInfo.bookId)) {
                ConfigReader reader = ConfigReader.getInstance(this.context);
                Object[] params = {"\u56e0\u90e8\u5206\u5185\u5bb9\u4e0d\u7b26\u5408\u56fd\u5bb6\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\n \u672c\u7ae0\u8282\u5185\u5bb9\u6682\u65f6\u65e0\u6cd5\u9605\u8bfb; \n \u5c0f\u7f16\u6b63\u5728\u52aa\u529b\u4fee\u590d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u3002",
                        "\u524d\u5f80\u4e0b\u7ae0", -1, 3};
                PluginConfig dataCallback = reader.dataCallback;
                if (dataCallback != null) {
                    dataCallback.onResult(gid, 1, params);
                }
                return;
            }
            // Without a decoder, both ids are null and encoding and sourceType are empty. The
            // new-format path below then returns with no report, the split-based paths find no
            // file, and the ContentTask gets null ids.
            ChapterSource src = chapterInfo.decoder;
            String sUrl;
            String sCid;
            if (src != null) {
                sUrl = src.sourceFlag;
                sCid = src.sourceId;
            } else {
                sCid = null;
                sUrl = null;
            }
            String encoding;
            String sourceType;
            if (src != null) {
                encoding = src.encoding;
                sourceType = src.sourceType;
            } else {
                encoding = "";
                sourceType = "";
            }
            String info;
            // In the new offline format the source id must split on '|' into exactly two parts,
            // the second naming the chapter file. For example, "12|345" reads the file that
            // getChapterFilePath gives for the book and "345". An empty id or any other part count
            // returns with no report to the reader.
            if (NovelUtility.isOfflineInNewFormat(chapterInfo, bookInfo.bookId)) {
                NovelFileUtils2.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : true");
                if (TextUtils.isEmpty(sCid)) {
                    return;
                }
                String[] sidsplit = sCid.split("\\|");
                if (sidsplit.length != 2) {
                    return;
                }
                // The last argument is true only when the book's payFlag is exactly "0". A null
                // result takes the toast branch below.
                String chapterText = NovelUtility.readFileText(NovelDownloadDataManager.getChapterFilePath(bookInfo.bookId, sidsplit[1]), encoding,
                        TextUtils.equals(bookInfo.payFlag, "0"));
                if (chapterText != null) {
                    // appendSuffix adds CRLF only to a non-empty text that does not already end in
                    // it, so "abc" becomes "abc\r\n"; an empty text is passed on unchanged.
                    String content = !TextUtils.isEmpty(chapterText) && !chapterText.endsWith("\r\n") ? StringUtils.appendSuffix(chapterText, "\r\n") : chapterText;
                    Object[] params = new Object[1];
                    // The reported spec is keyed by the source id, not by chapterInfo.key, and
                    // copies the request's path, label and sourceFlag.
                    ResourceSpec info2 = new ResourceSpec(sCid, chapterInfo.path, content, chapterInfo.label);
                    info2.sourceFlag = chapterInfo.sourceFlag;
                    params[0] = info2;
                    PluginConfig dataCallback = ConfigReader.getInstance(this.context).dataCallback;
                    if (dataCallback != null) {
                        dataCallback.onResult(gid, 0, params);
                    }
                    NovelFileUtils2.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter",
                            StringUtils.newBuilder("loadoffline chapter success : ").append(chapterInfo.path).toString());
                    return;
                } else {
                    Context appContext = this.context;
                    // The toast shows only when the chapter's flags equal ConfigReader's autobuy
                    // status. Either way, the method goes on to the local txt and online sources.
                    if (appContext != null && chapterInfo.flags == ConfigReader.getInstance(appContext).getAutobuyStatus()) {
                        ToastHelper.makeText(this.context, com.example.novelaarmerge.R.string.novel_load_offline_file_error).show(false);
                    }
                    info = "offline file error";
                    NovelFileUtils2.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", info);
                }
            } else {
                // Catalog-flagged offline chapters are read from one of three places, chosen by
                // which cache the book has: the hashed new-format directory when isNewFormatCached
                // is true, the old single file found through BookDatabase when hasBookCache is
                // false, and the hashed directory again otherwise.
                if (!NovelUtility.checkOfflineByCatalog(chapterInfo)) {
                    info = "checkOfflineByCatalog : false";
                } else {
                    NovelFileUtils2.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineByCatalog : true");
                    NovelFileUtils2.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "NovelSegmentSwitch : useNewFormat");
                    String chapterText;
                    if (NovelUtility.isNewFormatCached(bookId)) {
                        NovelFileUtils2.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : true");
                        String dataDir = NovelFileUtils2.getOfflineDataDir(bookId);
                        // The source id is split on a literal '|', and index 1 is the file id.
                        // A source id without that separator finds no offline text.
                        String[] sidParts = sCid != null ? sCid.split("\\u007C") : new String[0];
                        // Unlike the new-format check above, more than two parts is accepted here
                        // and only the second part is used, so "1|2|3" reads file "2".
                        if (sidParts.length < 2) {
                            chapterText = null;
                        } else {
                            String fileId = sidParts[1];
                            String hashSlot = NovelFileUtils2.toHashSlot(fileId);
                            StringBuffer buffer = new StringBuffer().append(dataDir);
                            String separator = File.separator;
                            // For example, with sCid "12|345" the path is the offline data dir,
                            // then toHashSlot("345"), then "345.txt", joined by File.separator.
                            String path2 = buffer.append(separator).append(hashSlot).append(separator).append(fileId).append(".txt").toString();
                            chapterText = NovelUtility.readFileText(path2, encoding, TextUtils.equals(bookInfo.payFlag, "0"));
                        }
                    } else if (!NovelUtility.hasBookCache(bookId)) {
                        NovelFileUtils2.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : false");
                        String id;
                        if (src == null) {
                            id = null;
                        } else {
                            id = src.chapterFile;
                        }
                        String filePath;
                        if (!TextUtils.isEmpty(id)) {
                            filePath = BookDatabase.getInstance().getFilePath(id);
                        } else {
                            filePath = "";
                        }
                        if (NovelUtility.isCatalogReady(filePath, id)) {
                            NovelFileUtils2.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInOldFormat : true");
                            chapterText = NovelUtility.readFileRange(filePath, encoding, sourceType, TextUtils.equals(bookInfo.payFlag, "0"));
                        } else {
                            NovelFileUtils2.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInOldFormat : false");
                            chapterText = null;
                        }
                    } else {
                        NovelFileUtils2.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : true");
                        String dataDir = NovelFileUtils2.getOfflineDataDir(bookId);
                        String[] sidParts = sCid != null ? sCid.split("\\u007C") : new String[0];
                        if (sidParts.length < 2) {
                            chapterText = null;
                        } else {
                            String fileId = sidParts[1];
                            String hashSlot = NovelFileUtils2.toHashSlot(fileId);
                            StringBuffer buffer = new StringBuffer().append(dataDir);
                            String separator = File.separator;
                            String path3 = buffer.append(separator).append(hashSlot).append(separator).append(fileId).append(".txt").toString();
                            chapterText = NovelUtility.readFileText(path3, encoding, TextUtils.equals(bookInfo.payFlag, "0"));
                        }
                    }
                    // Whichever layout produced text reports it the same way as the new-format
                    // path above: CRLF ensured, keyed by source id, state 0.
                    if (chapterText != null) {
                        String content = !TextUtils.isEmpty(chapterText) && !chapterText.endsWith("\r\n") ? StringUtils.appendSuffix(chapterText, "\r\n")
                                : chapterText;
                        Object[] params = new Object[1];
                        ResourceSpec info2 = new ResourceSpec(sCid, chapterInfo.path, content, chapterInfo.label);
                        info2.sourceFlag = chapterInfo.sourceFlag;
                        params[0] = info2;
                        PluginConfig dataCallback = ConfigReader.getInstance(this.context).dataCallback;
                        if (dataCallback != null) {
                            dataCallback.onResult(gid, 0, params);
                        }
                        NovelFileUtils2.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter",
                                StringUtils.newBuilder("loadoffline chapter success : ").append(chapterInfo.path).toString());
                        return;
                    }
                    // A failure in these layouts shows the same conditional toast and records
                    // "offline file error" before falling through.
                    Context appContext = this.context;
                    if (appContext != null && chapterInfo.flags == ConfigReader.getInstance(appContext).getAutobuyStatus()) {
                        ToastHelper.makeText(this.context, com.example.novelaarmerge.R.string.novel_load_offline_file_error).show(false);
                    }
                    info = "offline file error";
                }
                NovelFileUtils2.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", info);
            }
            // Type 4 books are read from the current local txt file. A null spec is reported under
            // "-117" with state 1; with no dataCallback, neither outcome is reported.
            if (bookInfo.type == 4) {
                ResourceSpec info3 = readLocalChapter(this.context, chapterInfo);
                Object[] params;
                PluginConfig dataCallback;
                int state;
                if (info3 != null) {
                    ConfigReader reader = ConfigReader.getInstance(this.context);
                    params = new Object[]{info3};
                    dataCallback = reader.dataCallback;
                    if (dataCallback == null) {
                        return;
                    }
                    state = 0;
                } else {
                    ReaderStats.reportError("-117", "txt chapter parse error", bookInfo.bookId, "");
                    ConfigReader reader = ConfigReader.getInstance(this.context);
                    params = new Object[0];
                    dataCallback = reader.dataCallback;
                    if (dataCallback == null) {
                        return;
                    }
                    state = 1;
                }
                dataCallback.onResult(gid, state, params);
                return;
            }
            // From here on the chapter is fetched online. Every book that is not type 4 and had no
            // offline text reaches this point.
            NovelFileUtils2.logDiff("DataServiceCallbackImpl", "onLoadOrganizedChapter", "load online data");
            ReaderProcessHelper.init(NovelRuntime.getAppContext());
            int flag = chapterInfo.flags;
            if (!NovelUtility.isPersonalized() && TextUtils.equals("1", null)) {
                boolean isAutoBuy = ConfigReader.getInstance(this.context).isAutobuyOn();
                int autobuyStatus = ConfigReader.getInstance(this.context).getAutobuyStatus();
                if (isAutoBuy && flag - autobuyStatus > 1 || !isAutoBuy && flag != autobuyStatus) {
                    if (DEBUG) {
                        Log.d("DataServiceCallbackImpl", "Abandon prefech task because autobuy = AUTOBUY_STATUS_ON!");
                    }
                    ConfigReader reader = ConfigReader.getInstance(this.context);
                    Object[] params = new Object[0];
                    PluginConfig dataCallback = reader.dataCallback;
                    if (dataCallback != null) {
                        dataCallback.onResult(gid, 7, params);
                    }
                    return;
                }
            }
            // The fast paths reuse ChapterInfo already in chapterInfoMap. Any exception they throw
            // is printed, and the method goes on to the ContentTask.
            try {
                HashMap<String, ChapterInfo> map;
                ChapterInfo ci;
                ResourceSpec result2;
                // The first path applies only when the requested key equals currentCid, the
                // chapter that preloadFirstChapter asked for, and its entry exists.
                // buildCdnChapter then uses the content already stored, and a null result falls
                // through.
                if (!TextUtils.isEmpty(currentCid) && (map = chapterInfoMap) != null && map.get(currentCid) != null
                        && currentCid.equals(chapterInfo.key) && (ci = chapterInfoMap.get(currentCid)) != null) {
                    result2 = buildCdnChapter(currentCid, chapterInfo, ci);
                } else {
                    result2 = null;
                }
                if (result2 != null) {
                    ConfigReader reader = ConfigReader.getInstance(this.context);
                    Object[] params = {result2};
                    PluginConfig dataCallback = reader.dataCallback;
                    if (dataCallback != null) {
                        dataCallback.onResult(gid, 0, params);
                    }
                    return;
                }
                // The second path looks up the entry by the decoder's source id and replaces its
                // content with ApiClient.fetchText of its content URL and image URL. It reports
                // the chapter only when the built spec has a non-empty fileName.
                ChapterSource decoder = chapterInfo.decoder;
                String chapterId2;
                if (decoder != null) {
                    chapterId2 = decoder.sourceId;
                } else {
                    chapterId2 = null;
                }
                HashMap<String, ChapterInfo> map1 = chapterInfoMap;
                ChapterInfo chapterIdInfo;
                if (map1 != null) {
                    chapterIdInfo = map1.get(chapterId2);
                } else {
                    chapterIdInfo = null;
                }
                if (chapterIdInfo != null) {
                    String source = chapterIdInfo.getImageUrl();
                    chapterIdInfo.setContent(ApiClient.fetchText(chapterIdInfo.getContentUrl(), source));
                    ResourceSpec result3 = buildCdnChapter(chapterId2, chapterInfo, chapterIdInfo);
                    if (result3 != null && !TextUtils.isEmpty(result3.fileName)) {
                        ConfigReader reader = ConfigReader.getInstance(this.context);
                        Object[] params = {result3};
                        PluginConfig dataCallback = reader.dataCallback;
                        if (dataCallback != null) {
                            dataCallback.onResult(gid, 0, params);
                        }
                        return;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The task gets the request's sUrl, sCid and required flag, and its start time is
            // handed to the callback.
            Logger3.logDebug("ReaderStart", "s2-4 content task start");
            ContentTask task = new ContentTask(bookId, sUrl, sCid, required);
            long startTime = System.currentTimeMillis();
            task.tag = "viewcontent";
            // Priority 2 leaves the task's own default priority in place; any other book priority
            // overrides it.
            int priority = bookInfo.priority;
            if (priority != 2) {
                task.priority = priority;
            }
            task.filePath = BookDatabase.getInstance().getFilePath(bookId);
            parseBookExtra(bookInfo);
            String itemSid = chapterInfo.key;
            ChapterSource decoder = chapterInfo.decoder;
            String decoderSourceId = decoder != null ? decoder.sourceId : null;
            boolean personalized = NovelUtility.isPersonalized();
            // The callback carries everything needed to report for this gid later, including the
            // decoder's source id and whether the user was personalized when the task was built.
            task.cache = new ChapterContentCallback(this, startTime, bookInfo, decoderSourceId, bookId, gid, personalized, chapterInfo,
                    itemSid, required);
            // When the task cannot start, the reader gets state 1 after an "-127" report, and only
            // then may the pay-status toast be shown.
            if (!task.start()) {
                ReaderStats.reportError("-127", "content task start fail", StringUtils.formatGid(bookId, ""), sCid);
                ConfigReader reader = ConfigReader.getInstance(this.context);
                Object[] params = new Object[0];
                PluginConfig dataCallback = reader.dataCallback;
                if (dataCallback != null) {
                    dataCallback.onResult(gid, 1, params);
                }
                // The toast needs four things: flags equal to the autobuy status, a sourceFlag
                // other than "1", no available download path for the book, and canShowPayTip still
                // set. It then clears canShowPayTip and posts a DataServiceCallbackRunnable for
                // this instance on the main looper 1000 ms later.
                if (chapterInfo.flags == ConfigReader.getInstance(this.context).getAutobuyStatus() && !"1".equals(chapterInfo.sourceFlag)
                        && !NovelDownloadDataManager.isPathAvailable(bookInfo.bookId) && this.canShowPayTip) {
                    ToastHelper.makeText(this.context, com.example.novelaarmerge.R.string.novel_check_pay_status).show(false);
                    this.canShowPayTip = false;
                    new Handler(Looper.getMainLooper()).postDelayed(new DataServiceCallbackRunnable(this), 1000L);
                }
            }
            return;
        }
        // A null book or a null chapter is reported under "-115" with state 1.
        ReaderStats.reportError("-115", "book null or chapter null error", "", "");
        ConfigReader reader = ConfigReader.getInstance(this.context);
        Object[] params = new Object[0];
        PluginConfig dataCallback = reader.dataCallback;
        if (dataCallback != null) {
            dataCallback.onResult(gid, 1, params);
        }
    }

    /**
     * Prefetches a chapter with no offline or cache lookup. Failures go to ConfigReader's
     * prefetchCallback with state 1, and a started task leaves reporting to its PrefetchCallback,
     * which is given the task itself.
     */
    @Override
    public void onPrefetchChapter(long gid, BookInfo bookInfo, ChapterPages catalogInfo, ResourceSpec chapterInfo) {
        if (chapterInfo != null && bookInfo != null) {
            long bookId = NovelUtility.parseLongOrDefault(bookInfo.bookId);
            if (bookId < 0L) {
                ConfigReader reader = ConfigReader.getInstance(this.context);
                Object[] params = new Object[0];
                PluginConfig prefetchCallback = reader.prefetchCallback;
                if (prefetchCallback != null) {
                    prefetchCallback.onResult(gid, 1, params);
                }
                return;
            }
            String sCid = chapterInfo.key;
            String title = chapterInfo.path;
            // Unlike onLoadOrganizedChapter, the second argument is the chapter's path, the id is
            // chapterInfo.key, and required is always false.
            ContentTask task = new ContentTask(bookId, title, sCid, false);
            task.cache = new PrefetchCallback(this, gid, task);
            if (!task.start()) {
                ConfigReader reader = ConfigReader.getInstance(this.context);
                Object[] params = new Object[0];
                PluginConfig prefetchCallback = reader.prefetchCallback;
                if (prefetchCallback != null) {
                    prefetchCallback.onResult(gid, 1, params);
                }
            }
            return;
        }
        // A null book or chapter is answered on the prefetch callback with state 1 and no
        // parameters.
        ConfigReader reader = ConfigReader.getInstance(this.context);
        Object[] params = new Object[0];
        PluginConfig prefetchCallback = reader.prefetchCallback;
        if (prefetchCallback != null) {
            prefetchCallback.onResult(gid, 1, params);
        }
    }

    /**
     * Loads the chapter recorded in a downloaded book's catalog through a NetTask keyed by the
     * book's directoryId. Every failure reports state 1 on the data callback, and a started task
     * leaves reporting to NetChapterCallback.
     */
    @Override
    public void onLoadNetChapter(long gid, BookInfo bookInfo, ChapterPages catalogInfo) {
        if (bookInfo == null) {
            ReaderStats.reportError("-128", "book null error", "", "");
            ConfigReader reader = ConfigReader.getInstance(this.context);
            Object[] params = new Object[0];
            PluginConfig dataCallback = reader.dataCallback;
            if (dataCallback != null) {
                dataCallback.onResult(gid, 1, params);
            }
            return;
        }
        long bookId = NovelUtility.parseLongOrDefault(bookInfo.bookId);
        // A negative id, a null catalog or a catalog not marked downloaded each end in the "-129"
        // report below.
        if (bookId >= 0L && catalogInfo != null && catalogInfo.downloaded) {
            NovelBookInfo novelBookInfo = new NovelBookInfo(null, null, -1, null, null);
            novelBookInfo.fromJson(bookInfo.extraJson);
            String itemSid = novelBookInfo.directoryId;
            // The catalog title carries the chapter id. If getParamValue finds a "cid" value in
            // it, that value is used; otherwise the whole title is used, so a title "abc" with no
            // such parameter stays "abc".
            String sCid = catalogInfo.title;
            if (!TextUtils.isEmpty(sCid)) {
                sCid = NovelUtility.getParamValue(sCid, "cid");
                if (TextUtils.isEmpty(sCid)) {
                    sCid = catalogInfo.title;
                }
            }
            // An empty chapter id is reported under "-130", and the request ends with state 1.
            if (TextUtils.isEmpty(sCid)) {
                ReaderStats.reportError("-130", "lastcid null error", StringUtils.formatGid(bookId, ""), sCid);
                ConfigReader reader = ConfigReader.getInstance(this.context);
                Object[] params = new Object[0];
                PluginConfig dataCallback = reader.dataCallback;
                if (dataCallback != null) {
                    dataCallback.onResult(gid, 1, params);
                }
                return;
            }
            // The task is keyed by the book's directoryId and carries the chapter id in subParam;
            // its start time goes to the callback.
            NetTask task = new NetTask(bookId, itemSid);
            long startTime = System.currentTimeMillis();
            task.cache = new NetChapterCallback(this, startTime, bookInfo, gid, itemSid, sCid);
            if (!TextUtils.isEmpty(sCid)) {
                task.subParam = sCid;
            }
            // A task that fails to start is reported under "-134" with state 1.
            if (!task.start()) {
                ReaderStats.reportError("-134", "start net task error in chapter", StringUtils.formatGid(bookId, ""), "");
                ConfigReader reader = ConfigReader.getInstance(this.context);
                Object[] params = new Object[0];
                PluginConfig dataCallback = reader.dataCallback;
                if (dataCallback != null) {
                    dataCallback.onResult(gid, 1, params);
                }
            }
            return;
        }
        ReaderStats.reportError("-129", "gid < 0 error", StringUtils.formatGid(bookId, ""), "");
        ConfigReader reader = ConfigReader.getInstance(this.context);
        Object[] params = new Object[0];
        PluginConfig dataCallback = reader.dataCallback;
        if (dataCallback != null) {
            dataCallback.onResult(gid, 1, params);
        }
    }

    /**
     * Returns the id last set by preloadFirstChapter, or null before any preload has run.
     */
    public static String getCurrentCid() {
        return currentCid;
    }

    /**
     * Returns "" for a null item or an empty cid, otherwise the cid without surrounding
     * whitespace; trimmedSourceId does the same for sourceId.
     */
    public final String trimmedCid(SourceItem item) {
        return (item == null || TextUtils.isEmpty(item.cid)) ? "" : item.cid.trim();
    }

    public final String trimmedSourceId(SourceItem item) {
        return (item == null || TextUtils.isEmpty(item.sourceId)) ? "" : item.sourceId.trim();
    }

    /**
     * Static forwarders to the instance helpers, for code that holds an instance but calls through
     * static methods.
     */
    public static String callTrimmedCid(DataServiceCallbackImpl impl, SourceItem item) {
        return impl.trimmedCid(item);
    }

    public static String callTrimmedSourceId(DataServiceCallbackImpl impl, SourceItem item) {
        return impl.trimmedSourceId(item);
    }

    public static boolean callFetchChapterContent(DataServiceCallbackImpl impl, BookInfo bookInfo, ChapterInfo oriContent,
            ResourceSpec chapterInfo, long bookId, boolean required, long gid) {
        return impl.fetchChapterContent(bookInfo, oriContent, chapterInfo, bookId, required, gid);
    }

    /**
     * Turns a fetched ChapterInfo into the reported chapter and returns true only when state 0 was
     * dispatched. CDN content is taken from a native cache while its timestamp is still valid,
     * otherwise it is fetched again, and a fresh fetch writes a new timestamp. When required is
     * set, the reply's catalog manifest must yield at least one page, or false is returned and
     * nothing is dispatched.
     */
    public final boolean fetchChapterContent(BookInfo bookInfo, ChapterInfo oriContent, ResourceSpec chapterInfo, long bookId, boolean required,
            long gid) {
        // Null inputs return false with no report; what the reader sees is then left to the
        // caller.
        if (chapterInfo == null || oriContent == null) {
            return false;
        }
        String directoryId = parseBookExtra(bookInfo);
        ChapterSource decoder = chapterInfo.decoder;
        String cacheKey;
        String sCid;
        if (decoder != null) {
            cacheKey = decoder.cacheKey;
            sCid = decoder.sourceId;
        } else {
            sCid = null;
            cacheKey = null;
        }
        // A status of 100 removes the book's ad at the position given by the chapter's flags
        // before the content is handled.
        if (oriContent.getStatus() == 100) {
            NovelAdRepository.INSTANCE.removeAdByPosition(bookInfo.bookId, chapterInfo.flags);
        }
        String itemSource = oriContent.getSource();
        String itemTitle = oriContent.getTitle();
        if (DEBUG) {
            Log.d("ChapterCacheTimeStamp", StringUtils.newBuilder("chapter isCDN : ").append(oriContent.isCdn()).toString());
        }
        boolean isCdn = oriContent.isCdn();
        String timeStampString = "";
        boolean isFromNative = false;
        String chapterContent;
        // Non-CDN chapters carry their text directly and never touch the native cache or the
        // timestamp file.
        if (!isCdn) {
            chapterContent = oriContent.getContent();
        } else {
            String contentUrl = oriContent.getContentUrl();
            boolean isUseNativeCache = false;
            // The native cache counts only if the cache directory for cacheKey holds the
            // timestamp, chapterIndex and chapterCharacter files. The timestamp file's lines are
            // then joined without separators into one JSON string.
            if (!TextUtils.isEmpty(cacheKey)) {
                String cachePath = Paths.getFileName(Paths.cacheDirectory(), cacheKey);
                String savedTimeStamp = "";
                if (new File(cachePath).exists()) {
                    File timeStampFile = new File(StringUtils.newBuilder(cachePath).append(File.separator).append("timestamp").toString());
                    if (timeStampFile.exists()) {
                        File indexFile = new File(StringUtils.newBuilder(cachePath).append(File.separator).append("chapterIndex").toString());
                        if (indexFile.exists()) {
                            File charFile = new File(StringUtils.newBuilder(cachePath).append(File.separator).append("chapterCharacter").toString());
                            if (charFile.exists()) {
                                FileReader fr = null;
                                BufferedReader reader = null;
                                try {
                                    fr = new FileReader(timeStampFile);
                                    reader = new BufferedReader(fr);
                                    StringBuffer buf = new StringBuffer();
                                    while (true) {
                                        String line = reader.readLine();
                                        if (line == null) {
                                            break;
                                        }
                                        buf.append(line);
                                    }
                                    savedTimeStamp = buf.toString();
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                    savedTimeStamp = "";
                                } finally {
                                    if (reader != null) {
                                        try {
                                            reader.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (fr != null) {
                                        try {
                                            fr.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                boolean debug = DEBUG;
                if (debug) {
                    StringUtils.debugLog("checkNativeContentCacheValidity: timestampString: ", savedTimeStamp, "ChapterCacheTimeStamp");
                }
                // The stamp is valid only when the save time, the expire time and the age are all
                // positive, the age is below the expire time, and token_value equals md5 of the
                // current content URL. For example, a stamp saved at 1,000,000 ms with expire time
                // 600,000 has age 500,000 when checked at 1,500,000 and passes, but fails at
                // 1,700,000; a changed content URL fails on the token.
                if (!TextUtils.isEmpty(savedTimeStamp)) {
                    boolean isCacheValid = true;
                    try {
                        JSONObject timeStampJson = new JSONObject(savedTimeStamp);
                        long cacheSaveTime = timeStampJson.optLong("cache_save_time", -1L);
                        long cacheExpireTime = timeStampJson.optLong("cache_expire_time", -1L);
                        long cacheDuration = System.currentTimeMillis() - cacheSaveTime;
                        String tokenValue = timeStampJson.optString("token_value");
                        if (cacheSaveTime <= 0L || cacheExpireTime <= 0L || cacheDuration <= 0L || TextUtils.isEmpty(tokenValue)
                                || cacheDuration >= cacheExpireTime) {
                            if (debug) {
                                Log.d("ChapterCacheTimeStamp", "Native content cache invalid. Timestamp expired. expireTime : " + cacheExpireTime);
                            }
                            isCacheValid = false;
                        } else if (!TextUtils.equals(tokenValue, md5(contentUrl))) {
                            if (debug) {
                                Log.d("ChapterCacheTimeStamp", "Native content cache invalid. Token has changed");
                            }
                            isCacheValid = false;
                        }
                    } catch (JSONException e) {
                        // Unparsable JSON counts as invalid, so the content is fetched again.
                        e.printStackTrace();
                        isCacheValid = false;
                    }
                    if (isCacheValid) {
                        if (debug) {
                            Log.d("ChapterCacheTimeStamp", "Native content cache valid. Use native cache");
                        }
                        isUseNativeCache = true;
                    }
                } else if (debug) {
                    Log.d("ChapterCacheTimeStamp", "Native content cache invalid. TimeStamp file error");
                }
            }
            // With a valid native cache the text stays empty and use_native_cache becomes true in
            // the spec's extra JSON, so no chapter text is sent from here.
            if (isUseNativeCache) {
                chapterContent = "";
                isFromNative = true;
            } else {
                if (DEBUG) {
                    Log.d("ChapterCacheTimeStamp", "Native content cache invalid. Get content from CDN");
                }
                // A fresh fetch passes the image URL as the second argument and reports its
                // elapsed milliseconds under "request_return" and "cdn".
                String cids = oriContent.getImageUrl();
                long cdnRt = System.currentTimeMillis();
                oriContent.getHint();
                chapterContent = ApiClient.fetchText(oriContent.getContentUrl(), cids);
                ReaderStats.reportReaderVelocity("request_return", "cdn", "" + (System.currentTimeMillis() - cdnRt),
                        StringUtils.formatGid(bookId, ""), sCid);
            }
        }
        String status = chapterInfo.sourceFlag;
        // Only non-empty text is decrypted and given a trailing CRLF; the empty native-cache text
        // passes through unchanged.
        if (!TextUtils.isEmpty(chapterContent)) {
            chapterContent = NovelUtility.decryptString(chapterContent);
            if (!TextUtils.isEmpty(chapterContent) && !chapterContent.endsWith("\r\n")) {
                chapterContent = StringUtils.appendSuffix(chapterContent, "\r\n");
            }
        }
        // Both a source and a non-blank title are needed; otherwise the method returns false
        // without reporting.
        if (!TextUtils.isEmpty(itemSource) && !TextUtils.isEmpty(itemTitle.trim())) {
            String statusCode;
            try {
                // The extra JSON records whether the native cache was used, the decoder's source
                // id, and the status as a string. A JSON failure leaves it empty.
                JSONObject jto = new JSONObject();
                jto.put("use_native_cache", isFromNative);
                jto.put("cid", sCid);
                jto.put("status_code", String.valueOf(oriContent.getStatus()));
                statusCode = jto.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                statusCode = "";
            }
            ResourceSpec result = new ResourceSpec(chapterInfo.key, itemTitle, chapterContent, statusCode);
            result.sourceFlag = status;
            // For required loads, the reply's manifest becomes a fresh ChapterPages named by the
            // book's directoryId, and null items are skipped. A missing manifest, an empty item
            // list or zero pages returns false before anything is dispatched.
            if (required) {
                ManifestConfig c = oriContent.getCatalogManifest();
                if (c == null) {
                    return false;
                }
                if (DEBUG) {
                    Log.d("DataServiceCallbackImpl",
                            StringUtils.newBuilder("onOnlineResourceRefreshing onSuccess catalogInfo: ").append(c.toString()).toString());
                }
                List<CatalogItem> items = c.getItems();
                if (items == null || items.size() <= 0) {
                    return false;
                }
                ChapterPages catalog = new ChapterPages(directoryId, c.isOptimize(), null);
                for (CatalogItem item : items) {
                    if (item != null) {
                        if (DEBUG) {
                            Log.d("DataServiceCallbackImpl", StringUtils.newBuilder("catalog item: ").append(item.toString()).toString());
                        }
                        ChapterEntry page = new ChapterEntry(item.getSource(), item.getTitle(), item.getCid(), 1);
                        page.freeFlag = item.getFreeFlag();
                        page.publicStatus = item.getPublicStatus();
                        catalog.addPage(page);
                    }
                }
                if (catalog.getPageCount() <= 0) {
                    return false;
                }
                result.listener = catalog;
            }
            // The dispatch happens before the timestamp write, so a slow or failing write never
            // delays or changes what the reader gets.
            ConfigReader configReader = ConfigReader.getInstance(this.context);
            Object[] params = {result};
            PluginConfig dataCallback = configReader.dataCallback;
            if (dataCallback != null) {
                dataCallback.onResult(gid, 0, params);
            }
            // After a fresh CDN fetch the timestamp is rewritten: the save time is now, the expire
            // time is the validity period times 1000, and the token is md5 of the content URL, so
            // a period of 600 gives 600000 ms. Only this file is written here; the native cache is
            // used later only if the chapterIndex and chapterCharacter files also exist.
            if (oriContent.isCdn() && !isFromNative) {
                long cacheValidityPeriod = oriContent.getCacheValidityPeriod();
                String content = oriContent.getContentUrl();
                try {
                    String token = md5(content);
                    long nowTime = System.currentTimeMillis();
                    JSONObject timeStampJson2 = new JSONObject();
                    timeStampJson2.put("cache_save_time", nowTime);
                    timeStampJson2.put("cache_expire_time", cacheValidityPeriod * 1000L);
                    timeStampJson2.put("token_value", token);
                    timeStampString = timeStampJson2.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                boolean debug = DEBUG;
                if (debug) {
                    StringUtils.debugLog("putTimeStampFile. timeStampString : ", timeStampString, "ChapterCacheTimeStamp");
                }
                // The string is empty only when building the JSON failed. The old stamp is then
                // deleted, so it cannot make the cache look valid.
                if (TextUtils.isEmpty(timeStampString)) {
                    File timeStampFile2 = new File(StringUtils.newBuilder(Paths.getFileName(Paths.cacheDirectory(), cacheKey))
                            .append(File.separator).append("timestamp").toString());
                    if (timeStampFile2.exists()) {
                        timeStampFile2.delete();
                    }
                    if (debug) {
                        Log.d("ChapterCacheTimeStamp", "putTimeStampFile fail : timeStampString is empty");
                    }
                } else {
                    try {
                        String timeStampFilePath = Paths.getFileName(Paths.cacheDirectory(), cacheKey);
                        File timeStampFileDir = new File(timeStampFilePath);
                        if (!timeStampFileDir.exists()) {
                            timeStampFileDir.mkdirs();
                        }
                        // The stamp file is overwritten, not appended to, and its directory is
                        // created first when missing.
                        FileWriter fw = new FileWriter(timeStampFilePath + File.separator + "timestamp", false);
                        fw.write(timeStampString);
                        fw.flush();
                        fw.close();
                    } catch (FileNotFoundException e) {
                        if (DEBUG) {
                            Log.d("ChapterCacheTimeStamp", "putTimeStampFile fail : FileNotFoundException");
                        }
                    } catch (IOException e) {
                        if (DEBUG) {
                            Log.d("ChapterCacheTimeStamp", "putTimeStampFile fail : IOException");
                        }
                    }
                }
            }
            Logger3.logDebug("ReaderStart", "s2-5 content notifyLoadDataFinished");
            return true;
        }
        return false;
    }

    /**
     * Builds a spec from ChapterInfo content already held, with no fetch. It needs a non-empty
     * getSource, a non-blank getTitle and a non-empty getContent, or it returns null. The spec is
     * keyed by sid, titled with getTitle, carries the decrypted content ending in CRLF, and copies
     * the request's sourceFlag.
     */
    public static ResourceSpec buildCdnChapter(String sid, ResourceSpec jh, ChapterInfo chapterInfo) {
        String encoding = jh.sourceFlag;
        String title = chapterInfo.getSource();
        String content = chapterInfo.getTitle();
        String content2 = chapterInfo.getContent();
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content.trim()) && !TextUtils.isEmpty(content2)) {
            String dcontent = NovelUtility.decryptString(content2);
            if (!dcontent.endsWith("\r\n")) {
                dcontent = StringUtils.appendSuffix(dcontent, "\r\n");
            }
            // The extra JSON always records use_native_cache false, since this content does not
            // come from the native cache.
            String extra;
            try {
                JSONObject jto = new JSONObject();
                jto.put("use_native_cache", false);
                jto.put("cid", sid);
                jto.put("status_code", String.valueOf(chapterInfo.getStatus()));
                extra = jto.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                extra = "";
            }
            ResourceSpec result = new ResourceSpec(sid, content, dcontent, extra);
            result.sourceFlag = encoding;
            return result;
        }
        return null;
    }

    /**
     * Builds the spec for a chapter with buy details. The extra JSON carries the autobuy setting,
     * buy info, bonus info, gid and cid. Non-CDN text is decrypted and normalized; CDN text comes
     * from ContentCache when present, and is otherwise fetched, shortened and stored.
     */
    public static ResourceSpec buildPayChapter(String sid, ChapterInfo chapterInfo, long gid, String cid) {
        String extra;
        try {
            JSONObject jto = new JSONObject();
            jto.put("show_autobuy_setting", chapterInfo.getShowAutobuySetting());
            jto.put("buy_info", chapterInfo.getBuyInfo());
            jto.put("bonus_info", chapterInfo.getBonusInfo());
            jto.put("gid", gid);
            jto.put("cid", cid);
            extra = jto.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            extra = "";
        }
        String cachedContent;
        String content;
        boolean fromCdn;
        if (!chapterInfo.isCdn()) {
            cachedContent = NovelUtility.decryptString(chapterInfo.getContent());
            content = normalizeLineBreaks(cachedContent);
            fromCdn = false;
        } else {
            cachedContent = ContentCache.get(chapterInfo.getContentUrl());
            if (TextUtils.isEmpty(cachedContent)) {
                String imageUrl = chapterInfo.getImageUrl();
                chapterInfo.getHint();
                content = ApiClient.fetchText(chapterInfo.getContentUrl(), imageUrl);
                fromCdn = true;
            } else {
                content = normalizeLineBreaks(cachedContent);
                fromCdn = false;
            }
        }
        if (fromCdn) {
            // Only the first 240 characters of freshly fetched content are kept and cached.
            String decrypted = NovelUtility.decryptString(content);
            // For example, a decrypted 1,000-char text keeps chars 0 to 239. Normalizing then
            // turns each run of CR and LF into one CRLF and ends the text with CRLF, so the stored
            // text can differ slightly from 240 chars.
            content = normalizeLineBreaks(decrypted.length() > 240 ? decrypted.substring(0, 240) : decrypted);
            ContentCache.put(chapterInfo.getCacheKey(), content);
        }
        // The spec is keyed by sid and titled with getTitle; unlike buildCdnChapter, it sets no
        // sourceFlag.
        String title = chapterInfo.getTitle();
        return new ResourceSpec(sid, title, content, extra);
    }

    /**
     * Returns the MD5 of the string's default-charset bytes as lowercase hex, or "" for empty
     * input or a missing algorithm. It is used to compare a content URL with the stored token.
     */
    public static String md5(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] dataBytes = cacheKey.getBytes();
            digest.update(dataBytes, 0, dataBytes.length);
            // BigInteger drops leading zeros, so a digest whose first byte is 0x0a gives a string
            // starting with "a" that is shorter than 32 chars. Tokens are only compared with
            // values made by this same method.
            return new BigInteger(1, digest.digest()).toString(16);
        } catch (NoSuchAlgorithmException notfound) {
            if (DEBUG) {
                Log.d("DataServiceCallbackImpl", "md5 encode failed!", notfound);
            }
            return "";
        }
    }

    /**
     * Collapses every run of CR and LF characters into a single CRLF and makes sure the text ends
     * with one, so blank lines disappear: "a\n\nb" becomes "a\r\nb\r\n". Null or empty text is
     * returned as it is.
     */
    public static String normalizeLineBreaks(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String normalized = text.replaceAll("[\\r\\n]+", "\r\n");
        return !normalized.endsWith("\r\n") ? StringUtils.appendSuffix(normalized, "\r\n") : normalized;
    }

    /**
     * Runs onReaderStart as a task posted through CursorUtils under the name "preloadChapter", not
     * on the caller's thread; the arguments are captured unchanged.
     */
    public static void preloadChapter2(long gid, int bookType, String label, long lastUpdate, ChapterCallback callback) {
        CursorUtils.postTask(new Runnable() {
            @Override
            public void run() {
                DataServiceCallbackImpl.onReaderStart(gid, bookType, label, lastUpdate, callback);
            }
        }, "preloadChapter", 1);
    }

    /**
     * Reads one chapter of the current local txt book. The chapter item is found by key suffix,
     * then by name, and index 0 is used when both lookups fail. Any exception, including one from
     * a missing chapter list or a null chapterInfo, is caught and gives null.
     */
    public ResourceSpec readLocalChapter(Context mContext, ResourceSpec chapterInfo) {
        BookEntry book = ReaderSession.getInstance().currentBook;
        FileInputStream fis = null;
        if (book == null) {
            return null;
        }
        ReaderSession sm = ReaderSession.getInstance();
        ItemList chapterList = sm.chapterItems;
        ListItem txtItem;
        if (chapterList != null) {
            int sid;
            if (chapterInfo != null) {
                sid = chapterList.indexOfSuffixKey(chapterInfo.key);
                if (sid < 0) {
                    Log.w("ReaderSdkManager",
                            StringUtils.newBuilder("\u67e5\u627e\u7ae0\u8282id\u5931\u8d25\uff0c\u901a\u8fc7id\u67e5\u627eindex \u4fe1\u606f = ")
                            .append(chapterInfo.key).append("  index = ").append(sid).toString());
                    sid = sm.chapterItems.indexOfName(chapterInfo.path);
                }
            } else {
                sid = -1;
            }
            int index = sid < 0 ? 0 : sid;
            txtItem = sm.chapterItems.get(index);
        } else {
            txtItem = null;
        }
        BufferedInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;
        ResourceSpec result = null;
        try {
            File lf = new File(book.bookPath);
            String encoding = ReaderSession.getInstance().getEncoding(mContext, book.bookPath);
            fis = new FileInputStream(lf);
            fileInputStream = new BufferedInputStream(fis);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, encoding));
            // offset and size count characters after decoding, not bytes, because skip and read go
            // through the InputStreamReader with the session's encoding.
            long offset = txtItem.offset;
            if (bufferedReader.skip(offset) != offset) {
                Log.d("linmei", "skip less than offset0");
            }
            int size = txtItem.size;
            char[] cbuf = new char[size];
            if (bufferedReader.read(cbuf, 0, size) != size) {
                Log.d("linmei", "Loading length is not equal with the length that we except");
            }
            // Only a zero-size item gives empty text, which becomes a single space so the reader
            // gets a non-empty chapter.
            String content = new String(cbuf);
            if (TextUtils.isEmpty(content)) {
                content = " ";
            }
            result = new ResourceSpec(chapterInfo.key, chapterInfo.path, content, chapterInfo.label);
            result.decoder = chapterInfo.decoder;
            // flags carries the item's index within the txt chapter list.
            result.flags = txtItem.index;
        } catch (RuntimeException e) {
            CursorUtils.printIfDebug(e);
        } catch (Exception e) {
            CursorUtils.printIfDebug(e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
                CursorUtils.printIfDebug(e);
            }
        }
        return result;
    }

    /**
     * Loads a book's catalog into currentCatalog and reports through notifyCatalogLoadFinished2.
     * It chooses among the memory catalog, a local txt catalog, the disk catalog followed by a
     * background refresh, and a server load. Each path reports either directly or through the
     * server task.
     */
    public static void onReaderStart(long gid, int type, String bookSaleAct, long lastUpdate, ChapterCallback callback) {
        // A negative gid marks the load failed and reports at once under "-108".
        if (gid < 0L) {
            ReaderStats.reportError("-108", "gid < 0 error", StringUtils.formatGid(gid, ""), "");
            catalogLoadFailed = true;
            notifyCatalogLoadFinished2(AppContext.getContext(), callback, true);
            return;
        }
        catalogLoadFailed = false;
        boolean useMemoryCatalog = false;
        try {
            // The memory catalog is reused when its name is the gid as a string and the update
            // stamps do not conflict. For example, with name "42" and pendingChapterId 1000, a
            // call for 42 with lastUpdate 2000 reloads, while lastUpdate 0 or 1000 reuses the
            // catalog. A throw here counts as no reuse.
            useMemoryCatalog = currentCatalog != null && String.valueOf(gid).equals(currentCatalog.name)
                    && (lastUpdate <= 0L || pendingChapterId <= 0L || pendingChapterId == lastUpdate);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (useMemoryCatalog) {
            Logger3.logDebug("ReaderStart", "use catalog in memory");
            notifyCatalogLoadFinished2(AppContext.getContext(), callback, true);
            return;
        }
        // Stored before loading, so the next call compares against this request's stamp.
        pendingChapterId = lastUpdate;
        Logger3.logDebug("ReaderStart", "s1:onReaderStart()-preloadChapter()");
        // During a reload currentGid is kept, so the finish notice still reaches the reader that
        // asked. Otherwise it is reset until the reader sets it again.
        if (!reloadCatalog) {
            currentGid = -1L;
        }
        // All catalog and chapter state of the previous book is dropped, including the chapter
        // cache of ReaderCacheManager.
        resultCatalog = null;
        currentCatalog = null;
        chapterInfoMap.clear();
        ReaderCacheManager.getInstance().chapterCache.clear();
        Context mContext = AppContext.getContext();
        // Type 4 books build their catalog from the local txt file. A failure is reported under
        // "-109" and marks the load failed, and in both cases the reader is notified with no
        // server request.
        if (type == 4) {
            currentCatalog = loadLocalCatalog();
            chapterInfoMap.clear();
            String logMessage;
            if (currentCatalog != null) {
                logMessage = "s1:onReaderStart()-preloadChapter()\uff0dnotifyCatalogLoadFinished() txt";
            } else {
                ReaderStats.reportError("-109", "txt create catalog error", StringUtils.formatGid(gid, ""), "");
                catalogLoadFailed = true;
                logMessage = "s1:onReaderStart()-preloadChapter()\uff0dtxt loadCatalog error";
            }
            Logger3.logDebug("ReaderStart", logMessage);
            notifyCatalogLoadFinished2(mContext, callback, true);
            return;
        }
        // isDownLoaded is decided once here and passed to any server load, where it keeps the
        // merged catalog from being written back to disk.
        DownloadItem dt = BookDatabase.getInstance().findDownloadTask(gid);
        boolean isDownLoaded = BookDatabase.getInstance().isDownloadComplete(dt);
        Logger3.logDebug("ReaderStart", "s1-1:onReaderStart()-preloadChapter()\uff0dloadBookDirectoryFromFile() start");
        long loadCatalogStart = System.currentTimeMillis();
        // Reads the disk catalog and reports how many milliseconds that took.
        resultCatalog = NovelUtility.loadCatalog("" + gid);
        ReaderStats.reportReaderVelocity("start_reader_s2", "load_local_directory", "" + (System.currentTimeMillis() - loadCatalogStart),
                StringUtils.formatGid(gid, ""), "");
        Logger3.logDebug("ReaderStart", "s1-1:onReaderStart()-preloadChapter()\uff0dloadBookDirectoryFromFile() end");
        // The disk catalog branch is taken when a disk catalog exists or there is no network. With
        // network and no disk catalog, the code at the end loads from the server.
        if (!NovelCommonUtils.isNetworkConnected() || resultCatalog != null) {
            String updateTime;
            int appendMod;
            // Only a book that is not fully downloaded and has a disk catalog is shown from disk.
            // A downloaded book, or an offline book with no disk catalog, falls through with an
            // empty update time and appendMod 0 to the server load below, since currentCatalog was
            // just cleared.
            if (!isDownLoaded && resultCatalog != null) {
                boolean hasBookCache = NovelUtility.isNewFormatCached(gid) ? true : NovelUtility.hasBookCache(gid);
                ManifestConfig catalog = resultCatalog;
                // A disk catalog without a key gets the gid as its key.
                if (catalog != null && TextUtils.isEmpty(catalog.getKey())) {
                    resultCatalog.setKey(String.valueOf(gid));
                }
                ChapterUtils.reset();
                ManifestConfig catalog1 = resultCatalog;
                List<CatalogItem> items;
                if (catalog1 == null) {
                    items = null;
                } else {
                    items = catalog1.getItems();
                }
                if (items != null && items.size() > 0) {
                    CatalogItem firstItem = items.get(0);
                    String catalogTitle;
                    // The refresh values depend on the first item and the account. State 2 with no
                    // book cache gives appendMod 0 and no title or time; a switched account gives
                    // appendMod 2 and no title or time. Otherwise an optimized catalog sends its
                    // title with appendMod 0, any other catalog sends no title with appendMod 2,
                    // and both send the catalog's update time.
                    if (firstItem != null && firstItem.getState() == 2 && !hasBookCache) {
                        if (DEBUG) {
                            Log.d("DataServiceCallbackImpl", "appendMod NOVEL_MOD_REPLACE ");
                        }
                        catalogTitle = "";
                        appendMod = 0;
                        updateTime = "";
                    } else {
                        if (resultCatalog != null && NovelUtility.hasSwitchedAccount(resultCatalog.getToken(), mContext)) {
                            updateTime = "";
                            catalogTitle = "";
                            appendMod = 2;
                        } else {
                            if (resultCatalog != null && resultCatalog.isOptimize()) {
                                catalogTitle = resultCatalog != null ? resultCatalog.getTitle() : "";
                                appendMod = 0;
                            } else {
                                catalogTitle = "";
                                appendMod = 2;
                            }
                            if (resultCatalog != null) {
                                updateTime = resultCatalog.getUpdateTime();
                            } else {
                                updateTime = "";
                            }
                        }
                    }
                    Logger3.logDebug("ReaderStart", "s1-2:onReaderStart()-preloadChapter()\uff0dtransferCatalog() start");
                    // The disk catalog becomes currentCatalog, the first chapter starts
                    // preloading, and the reader is notified before the refresh request is made,
                    // so it can show the book without waiting for the server.
                    currentCatalog = NovelUtility.transferCatalog(resultCatalog);
                    preloadFirstChapter(gid);
                    Logger3.logDebug("ReaderStart", "s1:onReaderStart()-preloadChapter()\uff0dtransferCatalog() end");
                    if (type != 4 && currentCatalog != null) {
                        Logger3.logDebug("ReaderStart", "s1:onReaderStart()-preloadChapter()\uff0dnotifyCatalogLoadFinished()");
                        notifyCatalogLoadFinished2(mContext, callback, true);
                        BookInfo info = new BookInfo();
                        info.bookId = StringUtils.formatGid(gid, "");
                        // hasSignBody is true when the first item has state 2 or a non-zero
                        // content end offset.
                        boolean hasSignBody = firstItem != null && (firstItem.getState() == 2 || firstItem.getContentOffsetEnd() != 0);
                        NetTask task2 = new NetTask(NovelUtility.parseLongOrDefault(info.bookId), null);
                        long reqStart = System.currentTimeMillis();
                        if (!TextUtils.isEmpty(bookSaleAct)) {
                            task2.tag = bookSaleAct;
                        }
                        // The refresh task is started without using the return of start();
                        // reporting its reply is left to OrganizedChapterCallback.
                        task2.cache = new OrganizedChapterCallback(reqStart, info, null, hasSignBody, catalogTitle, mContext);
                        task2.extraParam = updateTime;
                        task2.subParam = catalogTitle;
                        task2.start();
                        return;
                    }
                } else {
                    updateTime = "";
                    appendMod = 0;
                }
            } else {
                updateTime = "";
                appendMod = 0;
            }
            // Reaching this point with no catalog in memory starts a server load with the values
            // computed above, after setting reloadCatalog and forcing a ReaderStats update.
            if (currentCatalog == null) {
                reloadCatalog = true;
                ReaderStats.forceUpdate = true;
                loadCatalogFromServer2(type, gid, updateTime, appendMod, bookSaleAct, callback, isDownLoaded);
            }
            return;
        }
        // With network and no disk catalog, the server load uses appendMod 2 and an empty update
        // time.
        Logger3.logDebug("ReaderStart", "update catalog from server reload=true");
        reloadCatalog = true;
        ReaderStats.forceUpdate = true;
        loadCatalogFromServer2(type, gid, "", 2, bookSaleAct, callback, isDownLoaded);
    }

    /**
     * Writes the merged catalog to disk on a task posted through CursorUtils under the name
     * "novel_writeBookDirectory".
     */
    public static void writeBookDirectory(ManifestConfig catalog, String gid) {
        CursorUtils.postTask(new WriteBookDirectoryTask(catalog, gid), "novel_writeBookDirectory", 3);
    }

    /**
     * Requests the catalog from the server and merges the reply into the disk copy, with user sent
     * as the task's extraParam and appendMod controlling the merge. An error, a failed start or a
     * non-null reply ends in notifyCatalogLoadFinished2 with loadContent true; when the reply is
     * null, nothing further runs.
     */
    public static void loadCatalogFromServer2(final int type, final long gid, final String user, final int appendMod, final String pageBookSaleAct,
            final ChapterCallback callback, final boolean isDownLoaded) {
        Logger3.logDebug("ReaderStart", "s2:onReaderStart()-loadCatalogFromServer() start");
        // The disk catalog is read again, stored in resultCatalog and captured as the base for the
        // merge, so the reply merges with what is on disk at request time.
        final ManifestConfig localCatalog = resultCatalog = NovelUtility.loadCatalog(String.valueOf(gid));
        NetTask task = new NetTask(gid, "");
        final long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pageBookSaleAct)) {
            task.tag = pageBookSaleAct;
        }
        final Context appContext = AppContext.getContext();
        task.cache = new AdDataCallback2() {
            @Override
            public void onError() {
                ReaderStats.reportReaderVelocity("request_return", "chapter", "" + (System.currentTimeMillis() - startTime),
                        StringUtils.appendToString(new StringBuilder(), gid, ""), "");
                // A network error marks the load failed, unless a type 4 book can rebuild its
                // local txt catalog, which then becomes currentCatalog.
                DataServiceCallbackImpl.catalogLoadFailed = true;
                if (type == 4 && (DataServiceCallbackImpl.currentCatalog = DataServiceCallbackImpl.loadLocalCatalog()) != null) {
                    DataServiceCallbackImpl.catalogLoadFailed = false;
                }
                DataServiceCallbackImpl.notifyCatalogLoadFinished2(appContext, callback, true);
                Logger3.logDebug("ReaderStart", "s2:loadCatalogFromServer() net exception");
            }

            @Override
            public void onSuccess(Object replyData) {
                ManifestConfig book = (ManifestConfig) replyData;
                ReaderStats.reportReaderVelocity("request_return", "chapter", "" + (System.currentTimeMillis() - startTime),
                        StringUtils.appendToString(new StringBuilder(), gid, ""), "");
                // A full-update reply deletes the disk catalog first, unless appendMod is 2.
                if (book != null && book.isUpdateAll() && appendMod != 2) {
                    NovelUtility.deleteCatalog("" + gid);
                }
                if (book != null) {
                    // The merged manifest is keyed by gid and converted to currentCatalog, and the
                    // failure flag is cleared before the reader is notified.
                    ManifestConfig resultCatalog2 = NovelUtility.mergeCatalog(localCatalog, "", book, appendMod, true, book.isOptimize(), false);
                    resultCatalog2.setKey(String.valueOf(gid));
                    Logger3.logDebug("ReaderStart", "s2:loadCatalogFromServer() onSuccess - isUpdateAll:" + book.isUpdateAll());
                    Logger3.logDebug("updateCatalog", "update mResultCatalog from server");
                    DataServiceCallbackImpl.setCatalog(NovelUtility.transferCatalog(resultCatalog2));
                    DataServiceCallbackImpl.catalogLoadFailed = false; // also when this is the reader's retry of a failed load
                    Logger3.logDebug("ReaderStart", "s2:loadCatalogFromServer() onSuccess - transferCatalog:");
                    DataServiceCallbackImpl.notifyCatalogLoadFinished2(appContext, callback, true);
                    // Only books that are not fully downloaded get the merged catalog written
                    // back.
                    if (!isDownLoaded) {
                        DataServiceCallbackImpl.writeBookDirectory(resultCatalog2, "" + gid);
                    }
                    String timestamp = book.getUpdateTime();
                    // reloadCatalog is set again after notifyCatalogLoadFinished2 has cleared it,
                    // so the reader's next onLoadOrganizedCatalog reruns onReaderStart with the
                    // label "reload".
                    DataServiceCallbackImpl.reloadCatalog = true;
                    Logger3.logDebug("updateCatalog", "notify reader to reload catalog, reload=true");
                    ManifestConfig current = DataServiceCallbackImpl.resultCatalog;
                    // resultCatalog holds the disk copy read at request time, unless another load
                    // has replaced it since, so a differing update time logs a "reload" event.
                    if (current == null || !TextUtils.equals(timestamp, current.getUpdateTime())) {
                        StringUtils.logEvent("reload", "");
                    }
                    // The first chapter is preloaded only while a catalog exists and no
                    // ChapterInfo is held yet.
                    if (DataServiceCallbackImpl.getCatalog() != null && DataServiceCallbackImpl.chapterInfoMap.size() == 0) {
                        DataServiceCallbackImpl.preloadFirstChapter(gid);
                    }
                }
            }
        };
        task.extraParam = user;
        // A task that cannot start is handled like a network error, but without the type 4
        // fallback.
        if (!task.start()) {
            catalogLoadFailed = true;
            notifyCatalogLoadFinished2(appContext, callback, true);
        }
    }

    /**
     * Builds the catalog of the current local txt book from ChapterListLoader. When any chapter's
     * size is 26214400 or more, it instead uses fixed 4096-char blocks stored in the session's
     * chapter list. It returns null when there is no current book or its file is missing;
     * otherwise the list, which is null after a failed split, goes to loadChapterPages.
     */
    public static ChapterPages loadLocalCatalog() {
        BookEntry albumItem = ReaderSession.getInstance().currentBook;
        if (albumItem == null) {
            return null;
        }
        String path = albumItem.bookPath;
        File f = new File(path);
        if (!f.exists()) {
            return null;
        }
        ItemList sectionList = ChapterListLoader.load(albumItem.bookId, albumItem.bookPath, String.valueOf(albumItem.gid));
        if (sectionList != null) {
            int len = sectionList.size();
            int count = 0;
            for (int i = 0; i < len; i++) {
                ListItem listItem = sectionList.get(i);
                // Items below the limit are skipped; the first item at or above it starts the
                // split, and the loop ends after it.
                if (listItem == null || listItem.size < 26214400) {
                    continue;
                }
                // An oversized chapter makes the whole file be split into blocks of 4096 chars instead.
                sectionList = null;
                Context mContext = AppContext.getContext();
                BookEntry albumItem2 = ReaderSession.getInstance().currentBook;
                if (albumItem2 == null) {
                    break;
                }
                String path2 = albumItem2.bookPath;
                File f2 = new File(path2);
                if (!f2.exists()) {
                    break;
                }
                ItemList sectionList2 = ReaderSession.getInstance().getChapterItems();
                if (sectionList2 == null) {
                    break;
                }
                if (sectionList2.size() > 0) {
                    sectionList2.clear();
                }
                FileInputStream fileInputStream = null;
                BufferedInputStream bin = null;
                BufferedReader br = null;
                try {
                    // An empty file gets a single item of size 0, which readLocalChapter turns
                    // into a one-space chapter.
                    if (f2.length() <= 0L) {
                        ListItem listItem2 = new ListItem();
                        listItem2.name = albumItem2.bookId + "_0";
                        listItem2.index = 0;
                        listItem2.content = " ";
                        listItem2.offset = 0;
                        listItem2.setEnd(0);
                        listItem2.size = 0;
                        sectionList2.add(listItem2);
                    } else {
                        String encoding = ReaderSession.getInstance().getEncoding(mContext, path2);
                        fileInputStream = new FileInputStream(f2);
                        bin = new BufferedInputStream(fileInputStream);
                        br = new BufferedReader(new InputStreamReader(bin, encoding));
                        // For example, a 10000-char file gives item 0 at offset 0 ending at 4096,
                        // item 1 at 4096 ending at 8192, and a last item 2 at 8192 of size 1808,
                        // whose end is count minus one, 9999. A file whose length is an exact
                        // multiple of 4096 ends on -1 with no short item.
                        char[] cs = new char[4096];
                        int offset = 0;
                        int id = 0;
                        while (true) {
                            int r = br.read(cs);
                            if (r == -1) {
                                break;
                            }
                            count += r;
                            if (r < 4096) {
                                ListItem lastItem = new ListItem();
                                lastItem.name = albumItem2.bookId + "_" + id;
                                lastItem.index = id;
                                lastItem.content = " ";
                                lastItem.offset = offset;
                                count--;
                                lastItem.setEnd(count);
                                lastItem.size = r;
                                sectionList2.add(lastItem);
                                break;
                            }
                            // The end of a full block equals the next block's offset.
                            ListItem blockItem = new ListItem();
                            blockItem.name = albumItem2.bookId + "_" + id;
                            blockItem.index = id;
                            blockItem.content = " ";
                            blockItem.offset = offset;
                            offset += r;
                            blockItem.setEnd(offset);
                            blockItem.size = r;
                            sectionList2.add(blockItem);
                            id++;
                        }
                    }
                    // Only a completed split replaces sectionList; an exception leaves it null.
                    sectionList = sectionList2;
                } catch (RuntimeException e) {
                    CursorUtils.printIfDebug(e);
                } catch (Exception e) {
                    CursorUtils.printIfDebug(e);
                } finally {
                    try {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        if (bin != null) {
                            bin.close();
                        }
                        if (br != null) {
                            br.close();
                        }
                    } catch (Exception e) {
                        CursorUtils.printIfDebug(e);
                    }
                }
                break;
            }
        }
        return ReaderSession.getInstance().loadChapterPages(NovelUtility.parseLongOrDefault(albumItem.bookId), sectionList);
    }

    /**
     * Returns its argument so that callers can assign the catalog and use it in one expression.
     */
    public static ChapterPages setCatalog(ChapterPages catalog) {
        currentCatalog = catalog;
        return catalog;
    }

    public static ChapterPages getCatalog() {
        return currentCatalog;
    }

    public static String loadChapterExtra(DataServiceCallbackImpl impl, long gid) {
        Context appContext = impl.context;
        ReaderProcessHelper.init(NovelRuntime.getAppContext());
        return null;
    }

    public static Context getContextOf(DataServiceCallbackImpl impl) {
        return impl.context;
    }

    public static boolean passThrough(boolean value) {
        return value;
    }

    /**
     * Sets the pay-tip gate on the given instance and returns the value that was set.
     */
    public static boolean setCanShowPayTip(DataServiceCallbackImpl impl, boolean canShowPayTip) {
        impl.canShowPayTip = canShowPayTip;
        return canShowPayTip;
    }

    /**
     * Starts loading the first catalog page's text and records its id in currentCid, but only when
     * that page has a freeFlag that is non-empty and not "0".
     */
    public static void preloadFirstChapter(long gid) {
        ChapterPages actList = currentCatalog;
        if (actList != null && actList.getPageCount() != 0) {
            boolean isFree = false;
            ChapterEntry page;
            try {
                page = currentCatalog.getPage(0);
            } catch (Exception e) {
                e.printStackTrace();
                page = null;
            }
            if (page != null && !TextUtils.isEmpty(page.freeFlag) && !page.freeFlag.equals("0")) {
                BookEntry downloadInfo = BookDatabase.getInstance().queryDownloadInfo(gid);
                // The page counts as free when the book has no download info or its getBookFree is
                // "1"; free pages are started with start(), the others with startDirect().
                if (downloadInfo == null || TextUtils.equals(downloadInfo.getBookFree(), "1")) {
                    isFree = true;
                }
                String chapterId = page.cid;
                currentCid = chapterId;
                ContentTask task = new ContentTask(gid, null, chapterId, false);
                task.tag = "viewcontent";
                task.cache = new LocalContentCallback(chapterId, isFree);
                if (isFree) {
                    task.start();
                } else {
                    task.startDirect();
                }
            }
        }
    }

    /**
     * Reports the end of a catalog load to the ChapterCallback and to the reader. The callback
     * gets onSuccess only when the load did not fail and currentCatalog exists, and onError
     * otherwise. The reader is addressed by currentGid, and only when that is above 0: it gets
     * state 0 with the catalog, or state 1 when loadContent is true; with loadContent false, a
     * missing catalog sends nothing.
     */
    public static void notifyCatalogLoadFinished2(Context mContext, ChapterCallback callback, boolean loadContent) {
        Logger3.logDebug("updateCatalog", "notifyCatalogLoadFinished,reload= false");
        // reloadCatalog is cleared on every call, before any callback runs, so a callback that
        // starts a new load can set it again.
        reloadCatalog = false;
        if (callback != null) {
            if (!catalogLoadFailed) {
                ChapterPages catalog = currentCatalog;
                if (catalog != null) {
                    callback.onSuccess(catalog);
                } else {
                    callback.onError();
                }
            } else {
                callback.onError();
            }
        }
        String finishMsg;
        if (currentGid > 0L) {
            if (!catalogLoadFailed && currentCatalog != null) {
                Log.d("lastPageInHost", "load new catalog");
                ConfigReader.getInstance(mContext).dispatch(currentGid, 0, new Object[]{currentCatalog});
            } else if (loadContent) {
                ConfigReader.getInstance(mContext).dispatch(currentGid, 1, new Object[0]);
            }
            Logger3.logDebug("ReaderStart", StringUtils.newBuilder("s2-end1:notifyCatalogLoadFinished() :")
                    .append(System.currentTimeMillis() - ReaderStats.readerStartTime).toString());
            finishMsg = "catalog ready";
        } else {
            finishMsg = "catalog not ready";
        }
        Logger3.logDebug("DataServiceCallbackImpl", finishMsg);
    }

    /**
     * Loads one chapter for display through ContentTask.startDirect. The content argument is used
     * as the chapter id and is handed to ViewContentRequest with the source name and action. Empty
     * content does nothing.
     */
    public static void openViewContent(long gid, String sourceName, String content, int action) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ContentTask task = new ContentTask(gid, null, content, false);
        task.tag = "viewcontent";
        task.cache = new ViewContentRequest(content, sourceName, action);
        task.startDirect();
    }

    /**
     * Reports the "file_path" value from the book's extraJson with state 0. A missing book, empty
     * JSON, absent key or unparsable JSON reports a null path, still with state 0.
     */
    @Override
    public void onFileReady(long gid, BookInfo bookInfo) {
        String filePath;
        if (bookInfo != null && !TextUtils.isEmpty(bookInfo.extraJson)) {
            try {
                JSONObject jb = new JSONObject(bookInfo.extraJson);
                if (jb.has("file_path")) {
                    filePath = jb.getString("file_path");
                } else {
                    filePath = null;
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.d("DataServiceCallbackImpl", "json object", e);
                }
                filePath = null;
            }
        } else {
            filePath = null;
        }
        ConfigReader reader = ConfigReader.getInstance(context);
        Object[] params = {filePath};
        PluginConfig dataCallback = reader.dataCallback;
        if (dataCallback != null) {
            dataCallback.onResult(gid, 0, params);
        }
    }

    /**
     * Passes the notice on to ChapterCacheNotifier unchanged.
     */
    @Override
    public void onChapterCached(long gid, BookInfo bookInfo) {
        ChapterCacheNotifier.notifyCached(gid, bookInfo);
    }

    /**
     * Receives the result of a catalog load; notifyCatalogLoadFinished2 calls exactly one of its
     * methods each time it is given a callback.
     */
    public interface ChapterCallback {
        void onError();

        void onSuccess(ChapterPages catalog);
    }
}
