/*
 * Pools novel-reader ads: it fetches ad batches from the server, keeps them on a shared stack, and
 * caches stat records keyed by type plus position or by type alone. All state sits in static
 * fields, so every instance, including INSTANCE, sees the same pool. preload sets the isPreloading
 * flag and then routes to loadPirateAds or loadNovelAds with success and failure callback objects
 * built from its own arguments. setBookIdAndPreload stores bookId before loading because
 * loadNovelAds reads it when building its request. clearCache empties the stack and both maps,
 * drops the config and resets the preload flag.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import novel.reader.data.model.BookInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小说 广告池
 */

public final class NovelAdRepository {
    public static final NovelAdRepository INSTANCE = new NovelAdRepository();
    public static AdSetting adConfig;
    /**
     * LIFO pool of loaded ads; loadPirateAds pushes onto it and preload compares its size with the
     * requested count.
     */
    public static Stack<AdData2> adStack = new Stack<>();
    /**
     * Keys are type, a dash, then position, so type "chapter" at position 3 is stored under
     * "chapter-3"; get and remove must build the same key.
     */
    public static ConcurrentHashMap<String, StatRecord> adsByPosition = new ConcurrentHashMap<>();
    /**
     * Keyed by type alone, so caching a second record with the same type replaces the first.
     */
    public static ConcurrentHashMap<String, StatRecord> adsById = new ConcurrentHashMap<>();
    /**
     * Sent as the pirate request's query unless the current book is hijacked.
     */
    public static String searchQuery = "";
    public static String bookId = "";
    /**
     * Volatile so a flag set on one thread is seen by preload calls on others.
     */
    public static volatile boolean isPreloading = false;

    // Static forwarders to the instance methods.
    public static void callPreload(NovelAdRepository repository, boolean piractAd, int number, int maxSize) {
        repository.preload(piractAd, number, maxSize);
    }

    public static void callReleaseAdResources(NovelAdRepository repository, AdData2 adData) {
        repository.releaseAdResources(adData);
    }

    public AdSetting getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(AdSetting adConfig1) {
        adConfig = adConfig1;
    }

    /**
     * Returns without loading when a preload is already marked running, when maxSize is zero or
     * negative, or when the stack already holds at least number ads; with number 3, a stack of 3
     * returns early while a stack of 2 loads.
     */
    public void preload(boolean piractAd, int number, int maxSize) {
        if (isPreloading) {
            return;
        }
        if (maxSize <= 0) {
            return;
        }
        if (!adStack.isEmpty() && adStack.size() >= number) {
            return;
        }
        // Set before logging and loading so a repeated call during this load returns at the first
        // check.
        isPreloading = true;
        if (piractAd) {
            AdHelper.logEncodeReaderEvent("preloading");
        } else {
            AdHelper.logReaderEvent("preloading");
        }
        // Only the pirate path passes number on to the request; the novel path loads without a
        // count.
        if (piractAd) {
            loadPirateAds(number, new PiratePreloadSuccess(this, piractAd, number, maxSize), new PiratePreloadFailure(this, piractAd, number, maxSize));
        } else {
            loadNovelAds(new NovelPreloadSuccess(this, piractAd, number, maxSize), new ToggleAction(this, piractAd, number, maxSize));
        }
    }

    /**
     * The callback is attached through request.cache; if scheduleLoad reports false, onFailed runs
     * at once so the caller still gets an outcome.
     */
    public void loadNovelAds(ResultCallback<AdData2> onSuccess, Action onFailed) {
        NovelBaseTask request = new GidAdRequest(NovelAdUtils.buildGidRequestJson(bookId));
        FlowReporter flowReporter = NovelUtils.getEventManager().startFlow("932");
        request.cache = new NovelAdCallback(this, onFailed, flowReporter, onSuccess);
        if (!request.scheduleLoad()) {
            onFailed.run();
        }
    }

    public void loadPirateAds(int number, ResultCallback<AdData2> onSuccess, Action onFailed) {
        FlowReporter flowReporter = NovelUtils.getEventManager().startFlow("932");
        int type = RequestType.GET;
        String query = searchQuery;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(NovelAdUtils.buildRequestJson());
            JSONObject novelObject = jsonObject.optJSONObject("novel");
            // adbanner_num asks the server for number ads in one response.
            novelObject.put("query", query);
            novelObject.put("adbanner_num", number);
            BookInfo bookInfo = ReaderDataManager.instance.currentBook;
            if (bookInfo != null) {
                // A hijacked book sends an empty gid and is identified by author and name, and its
                // name replaces the search query; other books send their gid.
                if (bookInfo.hijack) {
                    novelObject.put("gid", "");
                    novelObject.put("author", bookInfo.author);
                    novelObject.put("query", bookInfo.name);
                    novelObject.put("fromaction", "hijack");
                } else {
                    novelObject.put("gid", bookInfo.gid);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.sendRequest("piratedad", type, jsonObject, PirateAdResponse.class, new ResultCallback<PirateAdResponse>() {
            @Override
            public void onResult(PirateAdResponse result) {
                ArrayList<AdData2> adDataList = new ArrayList<>();
                if (result != null) {
                    // Each server item becomes an AdData2 of type "1" whose container has one slot
                    // holding one item group per response; an item without responses gets a null
                    // container and is kept only if isValid accepts it.
                    for (final PirateAdItem pirateAd : result.items) {
                        AdData2 adData = new AdData2();
                        adData.type = "1";
                        AdContainer container = null;
                        if (pirateAd != null && pirateAd.responses != null && pirateAd.responses.size() != 0) {
                            container = new AdContainer();
                            container.slots = new ArrayList<>();
                            List<AdResponse> responses = pirateAd.responses;
                            AdSlot2 slot = null;
                            if (responses != null && responses.size() != 0) {
                                slot = new AdSlot2();
                                slot.itemGroups = new ArrayList<>();
                                for (AdResponse response : pirateAd.responses) {
                                    slot.itemGroups.add(AdItemGroup.fromModel(response));
                                }
                            }
                            container.slots.add(slot);
                        }
                        adData.container = container;
                        adData.enabled = true;
                        if (!adData.isValid()) {
                            continue;
                        }
                        // The same response-level config is copied into a new AdConfig for every
                        // ad.
                        PirateAdResponse.PirateConfig config = result.config;
                        AdConfig adConfig = null;
                        if (config != null) {
                            adConfig = new AdConfig();
                            PirateAdResponse.TimingValue timingValue = config.timing;
                            // seconds is scaled to milliseconds, so 5 becomes 5000; each switch
                            // counts as enabled only when its value is exactly "on", and a missing
                            // switch leaves the AdConfig default.
                            if (timingValue != null) {
                                adConfig.enabled = "on".equals(timingValue.value);
                                adConfig.intervalMs = config.timing.seconds * 1000;
                            }
                            PirateAdResponse.CloseSwitch closeSwitch = config.closeSwitch;
                            if (closeSwitch != null) {
                                adConfig.showClose = "on".equals(closeSwitch.value);
                            }

                            PirateAdResponse.SkipSwitch skipSwitch = config.skipSwitch;
                            if (skipSwitch != null) {
                                adConfig.showSkip = "on".equals(skipSwitch.value);
                            }
                            PirateAdResponse.TimerSwitch timerSwitch = config.timerSwitch;
                            if (timerSwitch != null) {
                                adConfig.showTimer = "on".equals(timerSwitch.value);
                            }

                        }
                        adData.config = adConfig;
                        // Ads that DownloadPolicy rejects are dropped even though they passed
                        // validation.
                        if (DownloadPolicy.shouldDownload(adData)) {
                            adDataList.add(adData);
                        }
                    }
                }
                // Ads are pushed in list order, so the last one ends on top of the stack, while
                // onSuccess receives the first, which is the deepest of the new ones.
                if (!adDataList.isEmpty()) {
                    for (AdData2 item : adDataList) {
                        adStack.push(item);
                    }
                    Logger3.logDebug("NovelAdRepository", "loadPirateAdFromServer success:" + adDataList.size());

                    onSuccess.onResult(adDataList.get(0));

                } else {
                    Logger3.logDebug("NovelAdRepository", "loadPirateAdFromServer error: ad data is not valid");

                    onFailed.run();
                }
                // Duration and the "adsuccess" event are reported on both branches, including when
                // no ad survived filtering.
                AdHelper.reportEncodeReaderDuration(flowReporter);

                AdHelper.logEncodeReaderEvent("adsuccess");
            }
        }, new AdFailureCallback(this, onFailed, flowReporter));
    }

    /**
     * Builds the gid JSON from the last account id and adds extra_info with page_type
     * "na_chapter_end_reward"; if anything in the try fails, the plain gid JSON without extra_info
     * is sent.
     */
    public void loadChapterEndReward(ResultCallback onSuccess, Action onFailed) {
        String jsonStr = NovelAdUtils.buildGidRequestJson("" + AdUtils.getLastAccountId());
        try {
            jsonStr = NovelAdUtils.buildGidRequestJson("" + AdUtils.getLastAccountId());
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject extraObject = new JSONObject();
            extraObject.put("page_type", "na_chapter_end_reward");
            jsonObject.put("extra_info", extraObject);
            jsonStr = jsonObject.toString();
        } catch (Exception exception) {
            Logger3.logError(exception.toString());
        }
        NovelBaseTask request = new RewardAdRequest(jsonStr);
        FlowReporter flowReporter = NovelUtils.getEventManager().startFlow("932");
        request.cache = new ChapterEndRewardCallback(this, onFailed, flowReporter, onSuccess);
        if (!request.scheduleLoad()) {
            onFailed.run();
        }
    }

    /**
     * Same request pattern as loadChapterEndReward, with page_type "na_tts_reward" and its own
     * callback class.
     */
    public void loadTtsRewardAds(ResultCallback onSuccess, Action onFailed) {
        String jsonStr = NovelAdUtils.buildGidRequestJson("" + AdUtils.getLastAccountId());
        try {
            jsonStr = NovelAdUtils.buildGidRequestJson("" + AdUtils.getLastAccountId());
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject extraObject = new JSONObject();
            extraObject.put("page_type", "na_tts_reward");
            jsonObject.put("extra_info", extraObject);
            jsonStr = jsonObject.toString();
        } catch (Exception exception) {
            Logger3.logError(exception.toString());
        }
        NovelBaseTask request = new RewardAdRequest(jsonStr);
        FlowReporter flowReporter = NovelUtils.getEventManager().startFlow("932");
        request.cache = new AdCallbackAdapter(this, onFailed, flowReporter, onSuccess);
        if (!request.scheduleLoad()) {
            onFailed.run();
        }
    }

    /**
     * Same request pattern, with page_type "na_tts_multiroles_reward".
     */
    public void loadTtsMultiRoleAds(ResultCallback onSuccess, Action onFailed) {
        String jsonStr = NovelAdUtils.buildGidRequestJson("" + AdUtils.getLastAccountId());
        try {
            jsonStr = NovelAdUtils.buildGidRequestJson("" + AdUtils.getLastAccountId());
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject extraObject = new JSONObject();
            extraObject.put("page_type", "na_tts_multiroles_reward");
            jsonObject.put("extra_info", extraObject);
            jsonStr = jsonObject.toString();
        } catch (Exception exception) {
            Logger3.logError(exception.toString());
        }
        NovelBaseTask request = new RewardAdRequest(jsonStr);
        FlowReporter flowReporter = NovelUtils.getEventManager().startFlow("932");
        request.cache = new TtsMultiRoleCallback(this, onFailed, flowReporter, onSuccess);
        if (!request.scheduleLoad()) {
            onFailed.run();
        }
    }

    /**
     * Sends only the gid JSON, with no extra_info, through the reward request.
     */
    public void loadDefaultAds(ResultCallback onSuccess, Action onFailed) {
        NovelBaseTask request = new RewardAdRequest(NovelAdUtils.buildGidRequestJson("" + AdUtils.getLastAccountId()));
        FlowReporter flowReporter = NovelUtils.getEventManager().startFlow("932");
        request.cache = new DefaultAdCallback(this, onFailed, flowReporter, onSuccess);
        if (!request.scheduleLoad()) {
            onFailed.run();
        }
    }

    /**
     * Records with a null or empty type are ignored, so they can never be found by position.
     */
    public void cacheAdByPosition(StatRecord statData) {
        if (statData != null && statData.type != null && !TextUtils.isEmpty(statData.type)) {
            adsByPosition.put(statData.type + "-" + statData.position, statData);
        }
    }

    public void removeAdByPosition(String type, int position) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        adsByPosition.remove(type + "-" + position);
    }

    public StatRecord getAdByPosition(String type, int position) {
        // An empty type returns null instead of looking up a key made from it.
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        return adsByPosition.get(type + "-" + position);
    }

    public void cacheAdById(StatRecord statData) {
        if (statData != null && statData.type != null && !TextUtils.isEmpty(statData.type)) {
            adsById.put(statData.type, statData);
        }
    }

    /**
     * Evicts every non-empty image URL and the style icon URL from the shared image loader cache.
     */
    public void releaseAdResources(AdData2 adData) {
        List<String> imageUrls = adData.getImageUrls();
        for (String imageUrl : imageUrls) {
            if (TextUtils.isEmpty(imageUrl)) {
                continue;
            }
            ImageLoader5.getInstance().evict(imageUrl);
        }
        imageUrls = adData.getImageUrls();
        String logoUrl = adData.getMeta().style.iconUrl;
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoader5.getInstance().evict(logoUrl);
        }

    }

    public StatRecord getAdById(String id) {
        if (id == null || TextUtils.isEmpty(id)) {
            return null;
        }
        StatRecord adData = adsById.get(id);

        return adData;
    }

    /**
     * Returns the content of the record cached by type through cacheAdById, or null when the id is
     * empty or nothing is cached.
     */
    public String getAdValue(String id) {
        String adDataValue = null;
        if (id == null || TextUtils.isEmpty(id)) {
            return adDataValue;
        }
        StatRecord adData = getAdById(id);
        if (adData != null) {
            adDataValue = adData.content;
        }
        return adDataValue;
    }

    /**
     * Scans the position map, matching id against each record's type and type against its title;
     * the first match in ConcurrentHashMap iteration order is returned, and null if none match.
     */
    public StatRecord findAdByIdAndType(String id, String type) {
        StatRecord record = null;
        if (id == null || TextUtils.isEmpty(id) || type == null || TextUtils.isEmpty(type)) {
            return record;
        }
        for (Map.Entry<String, StatRecord> item : adsByPosition.entrySet()) {
            StatRecord chapterAd = item.getValue();
            if (id.equals(chapterAd.type) && type.equals(chapterAd.title)) {
                record = chapterAd;
                break;
            }

        }
        return record;
    }

    public void clearCache() {
        adStack.clear();

        adsByPosition.clear();
        adsById.clear();
        adConfig = null;
        isPreloading = false;
        Logger3.logDebugDefault("noveladrepository clear");
    }

    public void setSearchQuery(String query) {
        searchQuery = query;
    }

    public void setBookIdAndPreload(boolean piractAd, String bookIdStr) {
        bookId = bookIdStr;
        // Pirate mode asks for 3 ads and the other mode for 1; number and maxSize are equal, so
        // preload loads only while the stack holds fewer than that.
        int number = piractAd ? 3 : 1;
        preload(piractAd, number, number);
    }


}
