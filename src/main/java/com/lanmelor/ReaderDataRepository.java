/*
 * Keeps the reader's state for the current book and in-memory caches of catalogs and chapter
 * extras (keyed by numeric gid) and of chapters (keyed by their string key). Server calls go
 * through ApiClient.request, which gets a result callback object and an error callback object. The
 * extras callback caches its result before reporting success. Chapter text that comes through the
 * JS bridge is requested by first storing a pending callback in pendingContentRequest, which the
 * bridge side later uses. getCatalog falls back to a local catalog file and memoizes what it
 * finds.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import app.reader.chapter.ChapterInfo;

public class ReaderDataRepository {
    private static final String TAG = "ReaderDataRepository";
    public BookInfo currentBook;
    public ResourceSpec currentChapter;
    /**
     * Cleared on every loadChapterContent call before the new request goes out.
     */
    public boolean contentPending = false;
    /**
     * Replaced on each loadChapterContent call, so only the most recent request's callback is
     * held.
     */
    public JsCallback2 pendingContentRequest;
    public boolean preloadEnabled = false;
    public int currentPage = 1;
    /**
     * Keyed by gid. It is filled by cacheCatalog and by getCatalog's local-file fallback.
     * ConcurrentHashMap rejects null keys and values.
     */
    public ConcurrentHashMap<Long, ManifestConfig> catalogCache = new ConcurrentHashMap<>();
    public ConcurrentHashMap<Long, ConfigData2> chapterExtraCache = new ConcurrentHashMap<>();
    /**
     * Keyed by ResourceSpec.key. Entries with a null or empty key are never stored, because
     * cacheChapter skips them.
     */
    public ConcurrentHashMap<String, ResourceSpec> chapterCache = new ConcurrentHashMap<>();

    /**
     * The argument is not stored; all state comes from the field initializers.
     */
    public ReaderDataRepository(ConfigReader readerConfig) {
    }

    /**
     * Static entry point that delegates to fetchChapterContent on the given repository.
     */
    public static String requestChapterContent(ReaderDataRepository repository, ChapterInfo chapterInfo) {
        return repository.fetchChapterContent(chapterInfo);
    }

    /**
     * A negative gid or a null config is skipped. The null check also keeps ConcurrentHashMap from
     * throwing on a null value. A later call for the same gid replaces the earlier entry.
     */
    public final void cacheChapterExtra(long gid, ConfigData2 configData2) {
        if (gid >= 0 && configData2 != null) {
            this.chapterExtraCache.put(Long.valueOf(gid), configData2);
        }
    }

    /**
     * Returns null when no book is current; otherwise looks up the extras by the current book's
     * gid.
     */
    public ConfigData2 getCurrentChapterExtra() {
        BookInfo bookInfo = this.currentBook;
        if (bookInfo == null) {
            return null;
        }
        return getCachedChapterExtra(bookInfo);
    }

    /**
     * With an empty or null chapterId or a negative gid, no request is sent and the callback is
     * never invoked. A JSONException is only logged, and the request is still sent.
     */
    public void loadPiratedChapter(long gid, String chapterId, final BookLoadCallback<ResourceSpec> bookLoadCallback) {
        if (TextUtils.isEmpty(chapterId) || gid < 0) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            params.put("cid", chapterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger3.logDebug(TAG, "NovelHttpManagerKt.request");
        ApiClient.request("piratedcontent", RequestType.PIRATED_CONTENT, params, PiratedContentResponse.class, new ServerChapterCallback(this, bookLoadCallback, chapterId), new PiratedChapterError(this, bookLoadCallback));
    }

    /**
     * Builds a 1001-item catalog: 500 placeholders marked free, the given item at index 500, then
     * 500 more placeholders. The key is the gid as a string, so cacheCatalog parses it back; for
     * example, gid 42 becomes key "42" and is stored under 42.
     */
    public void buildPiratedCatalog(long gid, BookInfo bookInfo, CatalogItem catalogItem) {
        Logger3.logDebug(TAG, "loadCatalogFromPiratedWebSite");
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<CatalogItem> arrayList = new ArrayList<>();
        for (int i = 0; i < 500; i = i + 1) {
            CatalogItem placeholder = new CatalogItem();
            placeholder.setFree("1");
            arrayList.add(placeholder);
        }
        arrayList.add(catalogItem);
        for (int i = 0; i < 500; i = i + 1) {
            CatalogItem placeholder = new CatalogItem();
            placeholder.setFree("1");
            arrayList.add(placeholder);
        }
        ManifestConfig manifestConfig = new ManifestConfig();
        manifestConfig.setOptimize(true);
        manifestConfig.setItems(arrayList);
        manifestConfig.setKey(String.valueOf(gid));
        cacheCatalog(manifestConfig);
    }

    /**
     * Skips a null spec or one with an empty key. A spec with a key already present replaces the
     * older entry.
     */
    public void cacheChapter(ResourceSpec resourceSpec) {
        if (resourceSpec == null || TextUtils.isEmpty(resourceSpec.key)) {
            return;
        }
        this.chapterCache.put(resourceSpec.key, resourceSpec);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. A debug line is logged only on a cache
     * hit.
     */
    public ResourceSpec getCachedChapterById(String chapterId) {
        if (TextUtils.isEmpty(chapterId)) {
            return null;
        }
        ResourceSpec resourceSpec = this.chapterCache.get(chapterId);
        if (resourceSpec != null) {
            Logger3.logDebug(TAG, "getChapterFromMemoryCache success: by chapterId" + chapterId);
        }
        return resourceSpec;
    }

    public ResourceSpec findChapterById(String chapterId) {
        if (TextUtils.isEmpty(chapterId)) {
            return null;
        }
        return getCachedChapterById(chapterId);
    }

    /**
     * Linear scan for the first cached spec whose flags equals chapterIndex. ConcurrentHashMap
     * iteration order is unspecified, so if several entries share that value, which one is
     * returned can vary. A negative index or an empty cache gives null.
     */
    public ResourceSpec getCachedChapterByIndex(int chapterIndex) {
        ResourceSpec resourceSpec = null;
        if (chapterIndex < 0) {
            return null;
        }
        if (chapterIndex >= 0 && this.chapterCache.size() != 0) {
            for (Map.Entry<String, ResourceSpec> entry : this.chapterCache.entrySet()) {
                ResourceSpec cachedSpec = entry.getValue();
                if (cachedSpec != null && cachedSpec.flags == chapterIndex) {
                    resourceSpec = cachedSpec;
                    break;
                }
            }
            if (resourceSpec != null) {
                Logger3.logDebug(TAG, "getChapterFromMemoryCache success by chapterIndex" + chapterIndex);
            }
            return resourceSpec;
        }
        return resourceSpec;
    }

    /**
     * Asks for the extras named in "infos". When the current book is a hijack book, gid is
     * overwritten with an empty string and author, query, fromaction and hijackSlog are added.
     */
    public void loadChapterExtraFromServer(final long gid, final BookLoadCallback<ConfigData2> bookLoadCallback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            params.put("infos", "adbanner|popup|ttsad");
            BookInfo bookInfo = this.currentBook;
            if (bookInfo != null && bookInfo.hijack) {
                params.put("gid", "");
                params.put("author", this.currentBook.author);
                params.put("query", this.currentBook.query);
                params.put("fromaction", "hijack");
                params.put("hijackSlog", ReaderCacheManager.getInstance().bookId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.request("piratedcontentextra", RequestType.PIRATED_CONTENT_EXTRA, params, TtsConfigResponse.class, new ResultCallback6() {
            @Override
            public void onResult(Object result) {
                TtsConfigResponse ttsConfigResponse = (TtsConfigResponse) result;
                // A null response or dataset disables the hypertext ad flag and reports error code
                // 2.
                if (ttsConfigResponse == null || ttsConfigResponse.getDataset() == null) {
                    NovelAdDataManager.getInstance().saveHypertextAdEnabled(false);
                    bookLoadCallback.onError(2, "server return chapterExtraApiResult is null");
                    return;
                }
                Logger3.logDebug(TAG, "load server ChapterExtra success");
                ConfigData2 dataset = ttsConfigResponse.getDataset().toBookConfig();
                // Cached under the gid argument, even when the request sent an empty gid. Because
                // caching happens before onSuccess, getCachedChapterExtra already sees the value
                // inside the callback.
                ReaderDataRepository.this.cacheChapterExtra(gid, dataset);
                NovelAdDataManager.getInstance().saveHypertextAdEnabled(true);
                bookLoadCallback.onSuccess(dataset);
            }
        }, new ChapterExtraErrorCallback(this, bookLoadCallback));
    }

    public void loadCatalogFromServer(final long gid, final BookLoadCallback<ChapterPages> bookLoadCallback) {
        Logger3.logDebug(TAG, "loadCatalogFromServer");
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The gid is passed to the success callback so it can tie the response to the book.
        ApiClient.request("piratedchapter", RequestType.PIRATED_CHAPTER, params, DatasetLocator.class, new ReaderConfig(this, bookLoadCallback, gid), new CatalogError(this, bookLoadCallback));
    }

    /**
     * The callback is stored and contentPending cleared before anything else, so the bridge's
     * reply finds this request. chapterIndex is not read.
     */
    public void loadChapterContent(ResourceSpec resourceSpec, int chapterIndex, BookLoadCallback<ResourceSpec> bookLoadCallback) {
        this.pendingContentRequest = new JsCallback2(this, resourceSpec, bookLoadCallback);
        this.contentPending = false;
        // With the bridge disabled, only the chapter key is recorded in
        // NovelJsBridge.pendingCallbackName and no JS call is made.
        if (!NovelJsBridge.jsBridgeEnabled) {
            if (resourceSpec != null && !TextUtils.isEmpty(resourceSpec.key)) {
                NovelJsBridge.pendingCallbackName = resourceSpec.key;
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("preloadChapter", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // resourceSpec must be non-null here, since its key is read without a check.
        BridgeHost.getInstance().callJs("getContent", resourceSpec.key, params.toString());
    }

    public void setPreloadEnabled(boolean enabled) {
        this.preloadEnabled = enabled;
    }

    public void requestHijackGid(String bookName, String cpName, String author, String category, String coverImage, final HijackCallback hijackCallback) {
        JSONObject params = new JSONObject();
        try {
            long currentTimeMillis = System.currentTimeMillis();
            params.put("book_name", bookName);
            params.put("cp_name", cpName);
            params.put("author", author);
            params.put("category", category);
            params.put("cover_image", coverImage);
            params.put("req_time", currentTimeMillis);
            params.put("hijackSlog", ReaderCacheManager.getInstance().bookId);
            // The signature is the MD5 hex of a fixed prefix followed by the same timestamp sent
            // as req_time, so both come from one read of the clock.
            params.put("sign", NovelCommonUtils.toMd5Hex(new StringBuilder().append("YOUR_SIGN_SALT_").append(currentTimeMillis).toString().getBytes(), false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.request("hijackgid", RequestType.HIJACK_GID, params, HijackResponse.class, new HijackSuccess(this, hijackCallback), new HijackGidErrorCallback(this, hijackCallback));
    }

    /**
     * Logs the chapter's hint and title, then returns the text fetched from the content URL,
     * passing the image URL as the second argument.
     */
    public final String fetchChapterContent(ChapterInfo chapterInfo) {
        Logger3.logDebug(TAG, StringUtils3.startMessage("loadChapterContentFromServer").append(chapterInfo.getHint()).append("-").append(chapterInfo.getTitle()).toString());
        String imageUrl;
        imageUrl = chapterInfo.getImageUrl();
        chapterInfo.getHint();
        return ApiClient.fetchText(chapterInfo.getContentUrl(), imageUrl);
    }

    public final boolean isCatalogValid(ManifestConfig manifestConfig) {
        // Validates the catalog against its own key.
        return NovelUtility.validateCatalog(manifestConfig, manifestConfig.getKey());
    }

    /**
     * Memory first, then the local file named by the gid string. Only non-null results are cached,
     * so a missing file is looked up again on every call.
     */
    public ManifestConfig getCatalog(long gid) {
        ManifestConfig manifestConfig;
        manifestConfig = this.catalogCache.get(Long.valueOf(gid));
        if (manifestConfig == null) {
            manifestConfig = NovelUtility.loadCatalog(String.valueOf(gid));
            Logger3.logDebug(TAG, "getCatalogFromLocalCatalogFile");
            if (manifestConfig != null) {
                this.catalogCache.put(Long.valueOf(gid), manifestConfig);
            }
        }
        return manifestConfig;
    }

    public ChapterPages getCatalogForBook(BookInfo bookInfo) {
        long gid = NovelUtility.parseLongOrDefault(bookInfo.gid);
        // Only a parsed gid above zero is looked up, so a catalog cached under gid 0 by
        // cacheCatalog is never returned here.
        return gid > 0 ? NovelUtility.transferCatalog(getCatalog(gid)) : null;
    }

    public void loadPiratedContent(BookInfo bookInfo, ResourceSpec resourceSpec, final BookLoadCallback<ResourceSpec> bookLoadCallback) {
        String chapterId;
        long gid = NovelUtility.parseLongOrDefault(bookInfo.gid);
        if (resourceSpec.decoder != null) {
            chapterId = resourceSpec.decoder.cid;
        } else {
            chapterId = null;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            // Android's JSONObject.put removes the name when the value is null, so "cid" is left
            // out when the spec has no decoder.
            params.put("cid", chapterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger3.logDebug(TAG, "NovelHttpManagerKt.request");
        ApiClient.request("piratedcontent", RequestType.PIRATED_CONTENT, params, PiratedContentResponse.class, new ChapterLoadObserver(this, bookLoadCallback, chapterId, resourceSpec), new ChapterLoadErrorCallback(this, bookLoadCallback));
    }

    public void cacheCatalog(ManifestConfig manifestConfig) {
        // The gid comes from parsing the catalog key. A negative result is not cached, and the
        // same gid replaces the earlier catalog.
        long gid = NovelUtility.parseLongOrDefault(manifestConfig.getKey());
        if (gid >= 0) {
            this.catalogCache.put(Long.valueOf(gid), manifestConfig);
        }
    }

    /**
     * A negative gid gives null without a lookup. A debug line is logged only on a hit.
     */
    public ConfigData2 getCachedChapterExtra(BookInfo bookInfo) {
        long gid = NovelUtility.parseLongOrDefault(bookInfo.gid);
        if (gid < 0) {
            return null;
        }
        ConfigData2 configData2 = this.chapterExtraCache.get(Long.valueOf(gid));
        if (configData2 != null) {
            Logger3.logDebug(TAG, "loadChapterExtraInfoFromLocal success");
        }
        return configData2;
    }
}
