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
    public boolean contentPending = false;
    public JsCallback2 pendingContentRequest;
    public boolean preloadEnabled = false;
    public int currentPage = 1;
    public ConcurrentHashMap<Long, ManifestConfig> catalogCache = new ConcurrentHashMap<>();
    public ConcurrentHashMap<Long, ConfigData2> chapterExtraCache = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, ResourceSpec> chapterCache = new ConcurrentHashMap<>();

    public ReaderDataRepository(ConfigReader readerConfig) {
    }

    public static String requestChapterContent(ReaderDataRepository repository, ChapterInfo chapterInfo) {
        return repository.fetchChapterContent(chapterInfo);
    }

    public final void cacheChapterExtra(long j, ConfigData2 configData2) {
        if (j >= 0 && configData2 != null) {
            this.chapterExtraCache.put(Long.valueOf(j), configData2);
        }
    }

    public ConfigData2 getCurrentChapterExtra() {
        BookInfo bookInfo = this.currentBook;
        if (bookInfo == null) {
            return null;
        }
        return getCachedChapterExtra(bookInfo);
    }

    public void loadPiratedChapter(long j, String str, final BookLoadCallback<ResourceSpec> bookLoadCallback) {
        if (TextUtils.isEmpty(str) || j < 0) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("gid", j);
            jSONObject.put("cid", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger3.logDebug(TAG, "NovelHttpManagerKt.request");
        ApiClient.request("piratedcontent", RequestType.PIRATED_CONTENT, jSONObject, PiratedContentResponse.class, new ServerChapterCallback(this, bookLoadCallback, str), new PiratedChapterError(this, bookLoadCallback));
    }

    public void buildPiratedCatalog(long j, BookInfo bookInfo, CatalogItem catalogItem) {
        Logger3.logDebug(TAG, "loadCatalogFromPiratedWebSite");
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("gid", j);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<CatalogItem> arrayList = new ArrayList<>();
        for (int i = 0; i < 500; i = i + 1) {
            CatalogItem catalogItem2 = new CatalogItem();
            catalogItem2.setFree("1");
            arrayList.add(catalogItem2);
        }
        arrayList.add(catalogItem);
        for (int i2 = 0; i2 < 500; i2 = i2 + 1) {
            CatalogItem catalogItem3 = new CatalogItem();
            catalogItem3.setFree("1");
            arrayList.add(catalogItem3);
        }
        ManifestConfig manifestConfig = new ManifestConfig();
        manifestConfig.setOptimize(true);
        manifestConfig.setItems(arrayList);
        manifestConfig.setKey(String.valueOf(j));
        cacheCatalog(manifestConfig);
    }

    public void cacheChapter(ResourceSpec resourceSpec) {
        if (resourceSpec == null || TextUtils.isEmpty(resourceSpec.key)) {
            return;
        }
        this.chapterCache.put(resourceSpec.key, resourceSpec);
    }

    public ResourceSpec getCachedChapterById(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ResourceSpec resourceSpec = this.chapterCache.get(str);
        if (resourceSpec != null) {
            Logger3.logDebug(TAG, "getChapterFromMemoryCache success: by chapterId" + str);
        }
        return resourceSpec;
    }

    public ResourceSpec findChapterById(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return getCachedChapterById(str);
    }

    public ResourceSpec getCachedChapterByIndex(int i) {
        ResourceSpec resourceSpec = null;
        if (i < 0) {
            return null;
        }
        if (i >= 0 && this.chapterCache.size() != 0) {
            for (Map.Entry<String, ResourceSpec> entry : this.chapterCache.entrySet()) {
                ResourceSpec resourceSpec2 = entry.getValue();
                if (resourceSpec2 != null && resourceSpec2.flags == i) {
                    resourceSpec = resourceSpec2;
                    break;
                }
            }
            if (resourceSpec != null) {
                Logger3.logDebug(TAG, "getChapterFromMemoryCache success by chapterIndex" + i);
            }
            return resourceSpec;
        }
        return resourceSpec;
    }

    public void loadChapterExtraFromServer(final long j, final BookLoadCallback<ConfigData2> bookLoadCallback) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("gid", j);
            jSONObject.put("infos", "adbanner|popup|ttsad");
            BookInfo bookInfo = this.currentBook;
            if (bookInfo != null && bookInfo.hijack) {
                jSONObject.put("gid", "");
                jSONObject.put("author", this.currentBook.author);
                jSONObject.put("query", this.currentBook.query);
                jSONObject.put("fromaction", "hijack");
                jSONObject.put("hijackSlog", ReaderCacheManager.getInstance().bookId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.request("piratedcontentextra", RequestType.PIRATED_CONTENT_EXTRA, jSONObject, TtsConfigResponse.class, new ResultCallback6() {
            @Override
            public void onResult(Object obj) {
                TtsConfigResponse ttsConfigResponse = (TtsConfigResponse) obj;
                if (ttsConfigResponse == null || ttsConfigResponse.getDataset() == null) {
                    NovelAdDataManager.getInstance().saveHypertextAdEnabled(false);
                    bookLoadCallback.onError(2, "server return chapterExtraApiResult is null");
                    return;
                }
                Logger3.logDebug(TAG, "load server ChapterExtra success");
                ConfigData2 dataset = ttsConfigResponse.getDataset().toBookConfig();
                ReaderDataRepository.this.cacheChapterExtra(j, dataset);
                NovelAdDataManager.getInstance().saveHypertextAdEnabled(true);
                bookLoadCallback.onSuccess(dataset);
            }
        }, new ChapterExtraErrorCallback(this, bookLoadCallback));
    }

    public void loadCatalogFromServer(final long j, final BookLoadCallback<ChapterPages> bookLoadCallback) {
        Logger3.logDebug(TAG, "loadCatalogFromServer");
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("gid", j);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.request("piratedchapter", RequestType.PIRATED_CHAPTER, jSONObject, DatasetLocator.class, new ReaderConfig(this, bookLoadCallback, j), new CatalogError(this, bookLoadCallback));
    }

    public void loadChapterContent(ResourceSpec resourceSpec, int i, BookLoadCallback<ResourceSpec> bookLoadCallback) {
        this.pendingContentRequest = new JsCallback2(this, resourceSpec, bookLoadCallback);
        this.contentPending = false;
        if (!NovelJsBridge.jsBridgeEnabled) {
            if (resourceSpec != null && !TextUtils.isEmpty(resourceSpec.key)) {
                NovelJsBridge.pendingCallbackName = resourceSpec.key;
            }
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("preloadChapter", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BridgeHost.getInstance().callJs("getContent", resourceSpec.key, jSONObject.toString());
    }

    public void setPreloadEnabled(boolean z) {
        this.preloadEnabled = z;
    }

    public void requestHijackGid(String str, String str2, String str3, String str4, String str5, final HijackCallback hijackCallback) {
        JSONObject jSONObject = new JSONObject();
        try {
            long currentTimeMillis = System.currentTimeMillis();
            jSONObject.put("book_name", str);
            jSONObject.put("cp_name", str2);
            jSONObject.put("author", str3);
            jSONObject.put("category", str4);
            jSONObject.put("cover_image", str5);
            jSONObject.put("req_time", currentTimeMillis);
            jSONObject.put("hijackSlog", ReaderCacheManager.getInstance().bookId);
            jSONObject.put("sign", NovelCommonUtils.toMd5Hex(new StringBuilder().append("YOUR_SIGN_SALT_").append(currentTimeMillis).toString().getBytes(), false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.request("hijackgid", RequestType.HIJACK_GID, jSONObject, HijackResponse.class, new HijackSuccess(this, hijackCallback), new HijackGidErrorCallback(this, hijackCallback));
    }

    public final String fetchChapterContent(ChapterInfo chapterInfo) {
        Logger3.logDebug(TAG, StringUtils3.startMessage("loadChapterContentFromServer").append(chapterInfo.getHint()).append("-").append(chapterInfo.getTitle()).toString());
        String imageUrl;
        imageUrl = chapterInfo.getImageUrl();
        chapterInfo.getHint();
        return ApiClient.fetchText(chapterInfo.getContentUrl(), imageUrl);
    }

    public final boolean isCatalogValid(ManifestConfig manifestConfig) {
        return NovelUtility.validateCatalog(manifestConfig, manifestConfig.getKey());
    }

    public ManifestConfig getCatalog(long j) {
        ManifestConfig manifestConfig;
        manifestConfig = this.catalogCache.get(Long.valueOf(j));
        if (manifestConfig == null) {
            manifestConfig = NovelUtility.loadCatalog(String.valueOf(j));
            Logger3.logDebug(TAG, "getCatalogFromLocalCatalogFile");
            if (manifestConfig != null) {
                this.catalogCache.put(Long.valueOf(j), manifestConfig);
            }
        }
        return manifestConfig;
    }

    public ChapterPages getCatalogForBook(BookInfo bookInfo) {
        long parseLongOrDefault = NovelUtility.parseLongOrDefault(bookInfo.gid);
        return parseLongOrDefault > 0 ? NovelUtility.transferCatalog(getCatalog(parseLongOrDefault)) : null;
    }

    public void loadPiratedContent(BookInfo bookInfo, ResourceSpec resourceSpec, final BookLoadCallback<ResourceSpec> bookLoadCallback) {
        String str;
        long parseLongOrDefault = NovelUtility.parseLongOrDefault(bookInfo.gid);
        if (resourceSpec.decoder != null) {
            str = resourceSpec.decoder.cid;
        } else {
            str = null;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("gid", parseLongOrDefault);
            jSONObject.put("cid", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger3.logDebug(TAG, "NovelHttpManagerKt.request");
        ApiClient.request("piratedcontent", RequestType.PIRATED_CONTENT, jSONObject, PiratedContentResponse.class, new ChapterLoadObserver(this, bookLoadCallback, str, resourceSpec), new ChapterLoadErrorCallback(this, bookLoadCallback));
    }

    public void cacheCatalog(ManifestConfig manifestConfig) {
        long parseLongOrDefault = NovelUtility.parseLongOrDefault(manifestConfig.getKey());
        if (parseLongOrDefault >= 0) {
            this.catalogCache.put(Long.valueOf(parseLongOrDefault), manifestConfig);
        }
    }

    public ConfigData2 getCachedChapterExtra(BookInfo bookInfo) {
        long parseLongOrDefault = NovelUtility.parseLongOrDefault(bookInfo.gid);
        if (parseLongOrDefault < 0) {
            return null;
        }
        ConfigData2 configData2 = this.chapterExtraCache.get(Long.valueOf(parseLongOrDefault));
        if (configData2 != null) {
            Logger3.logDebug(TAG, "loadChapterExtraInfoFromLocal success");
        }
        return configData2;
    }
}
