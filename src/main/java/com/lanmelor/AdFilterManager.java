/*
 * Keeps a per-network record of when each ad format last showed and turns that record into network
 * filter lists for the ATSDK ad placements. It also loads the server settings those filters depend
 * on. The constructor restores seven timestamp maps from shared preferences, and each record
 * method stamps the current time and saves its map again. Each apply method checks every stamped
 * network against a per-format interval. The interval comes from the provider config (seconds
 * times 1000) that loadAdProviderConfig fetches. The apply method merges the limited networks'
 * firm ids with a preset limit set and pushes the result to every configured placement id of that
 * format. Until the provider config has loaded, every interval reads as 0, so only the preset sets
 * filter anything. loadShareIds fills the share placement ids in AdConfig, and loadVersionLimits
 * fills the per-format key sets that the getters return.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.google.common.reflect.TypeToken;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.JsonUtil;
import com.hz.wzsdk.ad.constant.AdVersionEnum;
import com.hz.wzsdk.ad.entity.AdProviderConfig;
import com.hz.wzsdk.ad.entity.AdProviderConfigBean;
import com.hz.wzsdk.ad.entity.AdSharePlacementBean;
import com.hz.wzsdk.ad.entity.AdVersionLimitBean;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 管理表现型广告防刷策略
 * <p>
 * 存放一些广告类型和广告厂商的映射、版本限制等
 */
public class AdFilterManager {

    /**
     * Log tag used by every apply method, so one filter shows the whole interval decision trail
     * for all formats.
     */
    public static final String LOG_TAG = "广告展示间隔";
    /**
     * Each show-time map is keyed by NetworkType name and holds the epoch millis of that network's
     * last show for one format. Its key set is exactly the set of networks the matching apply
     * method checks. The constructor may replace the whole map object with one parsed from shared
     * preferences.
     */
    public HashMap<String, Long> videoShowTimes = new HashMap<>();
    public HashMap<String, Long> fullShowTimes = new HashMap<>();
    public HashMap<String, Long> interstitialShowTimes = new HashMap<>();
    public HashMap<String, Long> bannerShowTimes = new HashMap<>();
    public HashMap<String, Long> infoShowTimes = new HashMap<>();
    public HashMap<String, Long> drawShowTimes = new HashMap<>();
    public HashMap<String, Long> patchShowTimes = new HashMap<>();
    /**
     * Shared RxTimerUtils instance, used here only to delay the share-id retry in
     * scheduleShareRetry.
     */
    public RxTimerUtils timer;
    /**
     * The ad-key sets are final and are cleared and refilled in place by applyAdVersionLimits.
     * Because of that, a set returned earlier by a getter keeps reflecting later updates.
     */
    public final HashSet<String> splashAdKeys = new HashSet<>();
    public final HashSet<String> rewardAdKeys = new HashSet<>();
    public final HashSet<String> fullAdKeys = new HashSet<>();
    public final HashSet<String> interstitialAdKeys = new HashSet<>();
    public final HashSet<String> bannerAdKeys = new HashSet<>();
    public final HashSet<String> drawAdKeys = new HashSet<>();
    public final HashSet<String> feedAdKeys = new HashSet<>();
    public final HashSet<String> chatAdKeys = new HashSet<>();

    /**
     * Stays null until a provider-config response with a non-empty list arrives.
     * findProviderConfig treats null as not loaded, returns no match and starts a load.
     */
    public List<AdProviderConfigBean> providerConfigs;
    /**
     * The preset limit sets hold firm ids supplied through the setters, and null means no preset.
     * The apply methods copy these into a new set before adding to it, so the preset sets are only
     * read, never modified.
     */
    public HashSet<String> bannerLimitList;
    public HashSet<String> fullLimitList;
    public HashSet<String> videoLimitList;
    public HashSet<String> infoLimitList;
    public HashSet<String> interstitialLimitList;
    public HashSet<String> drawLimitList;
    public HashSet<String> patchLimitList;

    /**
     * The instance is built when InstanceHolder is first initialised, and JVM class initialisation
     * runs that once even if several threads call this at the same time.
     */
    public static AdFilterManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        /**
         * Building the instance runs the constructor, which reads shared preferences. The first
         * call to getInstance therefore does storage I/O on the calling thread.
         */
        public static final AdFilterManager instance = new AdFilterManager();

        public static AdFilterManager getInstance() {
            return instance;
        }
    }

    public AdFilterManager() {
        // The timer is only needed later, by scheduleShareRetry after a failed share-id load.
        timer = RxTimerUtils.get();
        //防刷机制，存数据用于比较
        Type hashMapType = new TypeToken<HashMap<String, Long>>() {
        }.getType();
        //-----------加载存储的广告上次展示的时间开始----------
        String jsonVideoString = null;
        // One try block covers all seven restores. If parsing one stored string throws, the maps
        // after it keep their fresh empty instances, while the maps restored before it keep their
        // loaded data.
        try {
            jsonVideoString = SPUtils.getString("videoShowTime", null);
            // A missing or empty preference leaves the field's empty map in place. A parse that
            // yields null does the same, so the maps are never null.
            if (!TextUtils.isEmpty(jsonVideoString)) {
                HashMap<String, Long> dataModelMap = GsonUtils.fromJson(jsonVideoString, hashMapType);
                if (dataModelMap != null) {
                    this.videoShowTimes = dataModelMap;
                }
            }
            // The other six formats repeat the same pattern. Each preference key must match the
            // key its record method writes, or stored times are never read back.
            String jsonFullString = SPUtils.getString("fullShowTime", null);
            if (!TextUtils.isEmpty(jsonFullString)) {
                HashMap<String, Long> dataModelMap = GsonUtils.fromJson(jsonFullString, hashMapType);
                if (dataModelMap != null) {
                    this.fullShowTimes = dataModelMap;
                }
            }
            String jsonInterstitialString = SPUtils.getString("interstitialShowTime", null);
            if (!TextUtils.isEmpty(jsonInterstitialString)) {
                HashMap<String, Long> dataModelMap = GsonUtils.fromJson(jsonInterstitialString, hashMapType);
                if (dataModelMap != null) {
                    this.interstitialShowTimes = dataModelMap;
                }
            }
            String jsonBannerString = SPUtils.getString("bannerShowTime", null);
            if (!TextUtils.isEmpty(jsonBannerString)) {
                HashMap<String, Long> dataModelMap = GsonUtils.fromJson(jsonBannerString, hashMapType);
                if (dataModelMap != null) {
                    this.bannerShowTimes = dataModelMap;
                }
            }
            String jsonInfoString = SPUtils.getString("infoShowTime", null);
            if (!TextUtils.isEmpty(jsonInfoString)) {
                HashMap<String, Long> dataModelMap = GsonUtils.fromJson(jsonInfoString, hashMapType);
                if (dataModelMap != null) {
                    this.infoShowTimes = dataModelMap;
                }
            }
            String jsonDrawString = SPUtils.getString("drawShowTime", null);
            if (!TextUtils.isEmpty(jsonDrawString)) {
                HashMap<String, Long> dataModelMap = GsonUtils.fromJson(jsonDrawString, hashMapType);
                if (dataModelMap != null) {
                    this.drawShowTimes = dataModelMap;
                }
            }
            String jsonPatchString = SPUtils.getString("patchShowTime", null);
            if (!TextUtils.isEmpty(jsonPatchString)) {
                HashMap<String, Long> dataModelMap = GsonUtils.fromJson(jsonPatchString, hashMapType);
                if (dataModelMap != null) {
                    this.patchShowTimes = dataModelMap;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //-----------加载存储的广告上次展示的时间结束----------
    }

    /**
     * 记录视频广告展示时间
     */
    public void recordVideoShow(NetworkType networkType) {
        // 当前时间
        videoShowTimes.put(networkType.getName(), System.currentTimeMillis());
        // The whole map is serialised and written on every show, so the stored copy always holds
        // each network's latest time for this format.
        SPUtils.putString("videoShowTime", GsonUtils.toJson(videoShowTimes));
    }

    /**
     * 记录全屏视频广告展示时间
     */
    public void recordFullShow(NetworkType networkType) {
        // 当前时间
        fullShowTimes.put(networkType.getName(), System.currentTimeMillis());
        // The full-screen record uses the same stamp-and-save scheme under its own preference key.
        // That key is read back only into fullShowTimes.
        SPUtils.putString("fullShowTime", GsonUtils.toJson(fullShowTimes));
    }

    /**
     * 记录插屏广告展示时间
     */
    public void recordInterstitialShow(NetworkType networkType) {
        // 当前时间
        interstitialShowTimes.put(networkType.getName(), System.currentTimeMillis());
        // The interstitial show time is kept apart from full-screen times, so each format's
        // interval runs on its own.
        SPUtils.putString("interstitialShowTime", GsonUtils.toJson(interstitialShowTimes));
    }

    /**
     * 记录banner广告展示时间
     */
    public void recordBannerShow(NetworkType networkType) {
        // 当前时间
        bannerShowTimes.put(networkType.getName(), System.currentTimeMillis());
        // Banner times saved here are the only input to the loop in applyBannerLimit.
        SPUtils.putString("bannerShowTime", GsonUtils.toJson(bannerShowTimes));
    }

    /**
     * 记录信息流广告展示时间
     */
    public void recordInfoShow(NetworkType networkType) {
        // 当前时间
        infoShowTimes.put(networkType.getName(), System.currentTimeMillis());
        SPUtils.putString("infoShowTime", GsonUtils.toJson(infoShowTimes));
    }

    /**
     * 记录draw信息流广告展示时间
     */
    public void recordDrawShow(NetworkType networkType) {
        // 当前时间
        drawShowTimes.put(networkType.getName(), System.currentTimeMillis());
        SPUtils.putString("drawShowTime", GsonUtils.toJson(drawShowTimes));
    }

    /**
     * 记录贴片广告展示时间
     */
    public void recordPatchShow(NetworkType networkType) {
        // 当前时间
        patchShowTimes.put(networkType.getName(), System.currentTimeMillis());
        SPUtils.putString("patchShowTime", GsonUtils.toJson(patchShowTimes));
    }

    /**
     * 应用banner限流机制
     */
    public void applyBannerLimit() {
        // When no banner has ever been recorded, this returns before calling ATSDK. The preset
        // bannerLimitList is then not applied either, and the SDK keeps whatever filter it already
        // had for these placements.
        if (bannerShowTimes.size() == 0) {
            Log.d(LOG_TAG, "还未展示过Banner，不做任何限制");
            return;
        }
        // A fresh set is built on every call, so a network whose interval has passed drops out of
        // the pushed list. The only exception is when it is also in the preset set.
        HashSet<String> exceptionBannerList = new HashSet<>();
        //将已有的限制列表放入集合中
        if (bannerLimitList != null) {
            exceptionBannerList.addAll(bannerLimitList);
        }
        Log.d(LOG_TAG, "Banner防刷限制列表---" + GsonUtils.toJson(exceptionBannerList));
        //对于已展示过的广告判断是否到了可展示的间隔时间
        for (String platform : bannerShowTimes.keySet()) {
            // The lookup sits outside the try. When the provider config is not loaded yet, this
            // call starts a load and returns 0 for this run.
            long configIntervalMillis = getBannerIntervalMillis(platform);
            try {
                Log.d(LOG_TAG, "Banner---" + platform + "---上次展示时间：" + DateUtils.millis2String(bannerShowTimes.get(platform), "yyyy-MM-dd HH:mm:ss:SSS")
                        + "---配置的间隔时间：" + configIntervalMillis);
                // For example, a configured interval of 30 gives 30000 ms; a show 10000 ms ago
                // gives 10000 < 30000, so the network is limited, but after 45000 ms it is not. An
                // interval of 0, whether configured as 0 or because no config matches, never
                // limits.
                if (configIntervalMillis != 0 && (System.currentTimeMillis() - bannerShowTimes.get(platform)) < configIntervalMillis) {
                    Log.d(LOG_TAG, "Banner---" + platform + "---仍在间隔时间内，限制此广告平台");
                    // Adds every firm id mapped to the network name. Two names that map to the
                    // same id leave a single entry, because the target is a set.
                    addLimitedFirm(exceptionBannerList, platform);
                }
            } catch (Exception ex) {
                // Any exception while checking one network is printed, and the loop moves on to
                // the next network. That network is then not limited in this run.
                ex.printStackTrace();
            }
        }
        Log.d(LOG_TAG, "Banner最终限制列表---" + GsonUtils.toJson(exceptionBannerList));
        // The main banner id is always given the list, with no emptiness check. Every placement
        // gets its own new ArrayList built from the same set.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID(), new ArrayList<>(exceptionBannerList));
        // The share id is set only after loadShareIds succeeds, so before that the banner filter
        // reaches only the non-empty ids.
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getBannerShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerShareID(), new ArrayList<>(exceptionBannerList));
        }
        // Banner ids 2 to 4 are optional slots. Each gets the same filter list only when it is
        // configured.
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getBannerID2())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID2(), new ArrayList<>(exceptionBannerList));
        }
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getBannerID3())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID3(), new ArrayList<>(exceptionBannerList));
        }
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getBannerID4())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID4(), new ArrayList<>(exceptionBannerList));
        }
    }

    /**
     * 应用draw限流机制
     */
    public void applyDrawLimit() {
        // The draw limit follows the banner scheme: with no draw show recorded, nothing is pushed
        // and the preset drawLimitList is not applied.
        if (drawShowTimes.size() == 0) {
            Log.d(LOG_TAG, "还未展示过draw广告，不做任何限制");
            return;
        }
        HashSet<String> exceptionDrawList = new HashSet<>();
        //将已有的限制列表放入集合中
        if (drawLimitList != null) {
            exceptionDrawList.addAll(drawLimitList);
        }
        Log.d(LOG_TAG, "draw广告防刷限制列表---" + GsonUtils.toJson(exceptionDrawList));
        //对于已展示过的广告判断是否到了可展示的间隔时间
        for (String platform : drawShowTimes.keySet()) {
            // Draw uses the draw interval of the network's provider config, converted to
            // milliseconds.
            long configIntervalMillis = getDrawIntervalMillis(platform);
            try {
                Log.d(LOG_TAG, "draw广告---" + platform + "---上次展示时间：" + DateUtils.millis2String(drawShowTimes.get(platform), "yyyy-MM-dd HH:mm:ss:SSS")
                        + "---配置的间隔时间：" + configIntervalMillis);
                if (configIntervalMillis != 0 && (System.currentTimeMillis() - drawShowTimes.get(platform)) < configIntervalMillis) {
                    Log.d(LOG_TAG, "draw广告---" + platform + "---仍在间隔时间内，限制此广告平台");
                    addLimitedFirm(exceptionDrawList, platform);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Log.d(LOG_TAG, "draw广告最终限制列表---" + GsonUtils.toJson(exceptionDrawList));
        // The draw list goes to the main draw id and, once loadShareIds has set it, to the draw
        // share id.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getDrawID(), new ArrayList<>(exceptionDrawList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getDrawShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getDrawShareID(), new ArrayList<>(exceptionDrawList));
        }
    }

    /**
     * 应用贴片限流机制
     */
    public void applyPatchLimit() {
        // With no patch show recorded, the method exits before its preset list or any SDK call is
        // applied.
        if (patchShowTimes.size() == 0) {
            Log.d(LOG_TAG, "还未展示过贴片广告，不做任何限制");
            return;
        }
        HashSet<String> exceptionPatchList = new HashSet<>();
        //将已有的限制列表放入集合中
        if (patchLimitList != null) {
            exceptionPatchList.addAll(patchLimitList);
        }
        Log.d(LOG_TAG, "贴片广告防刷限制列表---" + GsonUtils.toJson(exceptionPatchList));
        //对于已展示过的广告判断是否到了可展示的间隔时间
        for (String platform : patchShowTimes.keySet()) {
            // Patch ads take their interval from the provider config's sticker interval.
            long stickerIntervalMillis = getStickerIntervalMillis(platform);
            try {
                Log.d(LOG_TAG, "贴片广告---" + platform + "---上次展示时间：" + DateUtils.millis2String(patchShowTimes.get(platform), "yyyy-MM-dd HH:mm:ss:SSS")
                        + "---配置的间隔时间：" + stickerIntervalMillis);
                if (stickerIntervalMillis != 0 && (System.currentTimeMillis() - patchShowTimes.get(platform)) < stickerIntervalMillis) {
                    Log.d(LOG_TAG, "贴片广告---" + platform + "---仍在间隔时间内，限制此广告平台");
                    addLimitedFirm(exceptionPatchList, platform);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Log.d(LOG_TAG, "贴片广告最终限制列表---" + GsonUtils.toJson(exceptionPatchList));
        // The main patch id always receives the list; the share id receives it only when
        // non-empty.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getPatchID(), new ArrayList<>(exceptionPatchList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getPatchShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getPatchShareID(), new ArrayList<>(exceptionPatchList));
        }
    }

    /**
     * 应用信息流限流机制
     */
    public void applyInfoLimit() {
        // With no feed show recorded, the feed placements keep whatever filter they already had.
        if (infoShowTimes.size() == 0) {
            Log.d(LOG_TAG, "还未展示过信息流，不做任何限制");
            return;
        }
        HashSet<String> exceptionInfoFlowList = new HashSet<>();
        //将已有的限制列表放入集合中
        if (infoLimitList != null) {
            exceptionInfoFlowList.addAll(infoLimitList);
        }
        Log.d(LOG_TAG, "信息流防刷限制列表---" + GsonUtils.toJson(exceptionInfoFlowList));
        //对于已展示过的广告判断是否到了可展示的间隔时间
        for (String platform : infoShowTimes.keySet()) {
            // Feed networks are timed by the provider config's info-flow interval.
            long infoFlowIntervalMillis = getInfoFlowIntervalMillis(platform);
            try {
                Log.d(LOG_TAG, "信息流---" + platform + "---上次展示时间：" + DateUtils.millis2String(infoShowTimes.get(platform), "yyyy-MM-dd HH:mm:ss:SSS")
                        + "---配置的间隔时间：" + infoFlowIntervalMillis);
                if (infoFlowIntervalMillis != 0 && (System.currentTimeMillis() - infoShowTimes.get(platform)) < infoFlowIntervalMillis) {
                    Log.d(LOG_TAG, "信息流---" + platform + "---仍在间隔时间内，限制此广告平台");
                    addLimitedFirm(exceptionInfoFlowList, platform);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Log.d(LOG_TAG, "信息流最终限制列表---" + GsonUtils.toJson(exceptionInfoFlowList));
        // Feed and feed-dialog placements share one show-time map. A feed shown in either place
        // therefore limits the network for both ids.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedID(), new ArrayList<>(exceptionInfoFlowList));
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedDialogID(), new ArrayList<>(exceptionInfoFlowList));
        // The feed share id and the feed-dialog share id are both set from the same type-6 share
        // placement in loadShareIds.
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFeedShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedShareID(), new ArrayList<>(exceptionInfoFlowList));
        }
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFeedDialogShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedDialogShareID(), new ArrayList<>(exceptionInfoFlowList));
        }
    }

    /**
     * 应用激励视频限流机制
     */
    public void applyRewardLimit() {
        // With no reward video recorded, the method exits and the preset videoLimitList is not
        // pushed.
        if (videoShowTimes.size() == 0) {
            Log.d(LOG_TAG, "还未展示过激励视频，不做任何限制");
            return;
        }
        HashSet<String> exceptionVideoList = new HashSet<>();
        //将已有的限制列表放入集合中
        if (videoLimitList != null) {
            exceptionVideoList.addAll(videoLimitList);
        }
        Log.d(LOG_TAG, "激励视频防刷限制列表---" + GsonUtils.toJson(exceptionVideoList));
        //对于已展示过的广告判断是否到了可展示的间隔时间
        for (String platform : videoShowTimes.keySet()) {
            // Reward video uses the provider config's video interval.
            long videoIntervalMillis = getVideoIntervalMillis(platform);
            try {
                Log.d(LOG_TAG, "激励视频---" + platform + "---上次展示时间：" + DateUtils.millis2String(videoShowTimes.get(platform), "yyyy-MM-dd HH:mm:ss:SSS")
                        + "---配置的间隔时间：" + videoIntervalMillis);
                if (videoIntervalMillis != 0 && (System.currentTimeMillis() - videoShowTimes.get(platform)) < videoIntervalMillis) {
                    Log.d(LOG_TAG, "激励视频---" + platform + "---仍在间隔时间内，限制此广告平台");
                    addLimitedFirm(exceptionVideoList, platform);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Log.d(LOG_TAG, "激励视频最终限制列表---" + GsonUtils.toJson(exceptionVideoList));
        // The reward list goes to the reward id and, once loaded, to the reward share id.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardID(), new ArrayList<>(exceptionVideoList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getRewardShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardShareID(), new ArrayList<>(exceptionVideoList));
        }
    }

    /**
     * 应用插屏限流机制
     */
    public void applyInterstitialLimit() {
        // With no interstitial recorded, the interstitial placements are left untouched.
        if (interstitialShowTimes.size() == 0) {
            Log.d(LOG_TAG, "还未展示过插屏，不做任何限制");
            return;
        }
        HashSet<String> exceptionInterstitialList = new HashSet<>();
        //将已有的限制列表放入集合中
        if (interstitialLimitList != null) {
            exceptionInterstitialList.addAll(interstitialLimitList);
        }
        Log.d(LOG_TAG, "插屏防刷限制列表---" + GsonUtils.toJson(exceptionInterstitialList));
        //对于已展示过的广告判断是否到了可展示的间隔时间
        for (String platform : interstitialShowTimes.keySet()) {
            // The interstitial interval is read from the provider config's chat interval, through
            // getChatIntervalMillis.
            long chatIntervalMillis = getChatIntervalMillis(platform);
            try {
                Log.d(LOG_TAG, "插屏---" + platform + "---上次展示时间：" + DateUtils.millis2String(interstitialShowTimes.get(platform), "yyyy-MM-dd HH:mm:ss:SSS")
                        + "---配置的间隔时间：" + chatIntervalMillis);
                if (chatIntervalMillis != 0 && (System.currentTimeMillis() - interstitialShowTimes.get(platform)) < chatIntervalMillis) {
                    Log.d(LOG_TAG, "插屏---" + platform + "---仍在间隔时间内，限制此广告平台");
                    addLimitedFirm(exceptionInterstitialList, platform);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Log.d(LOG_TAG, "插屏最终限制列表---" + GsonUtils.toJson(exceptionInterstitialList));
        // The interstitial list goes to the main interstitial id and, when set, the interstitial
        // share id.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialID(), new ArrayList<>(exceptionInterstitialList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getInterstitialShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialShareID(), new ArrayList<>(exceptionInterstitialList));
        }
    }

    /**
     * 应用全屏限流机制
     */
    public void applyFullLimit() {
        // With no full-screen show recorded, no filter is pushed for full-screen placements.
        if (fullShowTimes.size() == 0) {
            Log.d(LOG_TAG, "还未展示过全屏视频，不做任何限制");
            return;
        }
        HashSet<String> exceptionFullScreenList = new HashSet<>();
        //将已有的限制列表放入集合中
        if (fullLimitList != null) {
            exceptionFullScreenList.addAll(fullLimitList);
        }
        Log.d(LOG_TAG, "全屏视频防刷限制列表---" + GsonUtils.toJson(exceptionFullScreenList));
        //对于已展示过的广告判断是否到了可展示的间隔时间
        for (String platform : fullShowTimes.keySet()) {
            // Full-screen timing uses the provider config's full interval, even though the local
            // variable is named for interstitials.
            long interstitialIntervalMillis = getFullIntervalMillis(platform);
            try {
                Log.d(LOG_TAG, "全屏视频---" + platform + "---上次展示时间：" + DateUtils.millis2String(fullShowTimes.get(platform), "yyyy-MM-dd HH:mm:ss:SSS")
                        + "---配置的间隔时间：" + interstitialIntervalMillis);
                if (interstitialIntervalMillis != 0 && (System.currentTimeMillis() - fullShowTimes.get(platform)) < interstitialIntervalMillis) {
                    Log.d(LOG_TAG, "全屏视频---" + platform + "---仍在间隔时间内，限制此广告平台");
                    addLimitedFirm(exceptionFullScreenList, platform);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Log.d(LOG_TAG, "全屏视频最终限制列表---" + GsonUtils.toJson(exceptionFullScreenList));
        // The full-screen list goes to the full id and, when loaded, to the full share id.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullID(), new ArrayList<>(exceptionFullScreenList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFullShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullShareID(), new ArrayList<>(exceptionFullScreenList));
        }
    }

    /**
     * 加载广告平台配置的间隔时间
     */
    public final Long getVideoIntervalMillis(String platform) {
        // Each interval getter follows the same pattern. A missing config gives 0, which the apply
        // methods read as no limit.
        long interval;
        AdProviderConfigBean adProviderConfigBean = findProviderConfig(platform);
        if (adProviderConfigBean == null) {
            interval = 0;
        } else {
            interval = adProviderConfigBean.getVideoInterval();
        }
        // Configured values are seconds, so 20 becomes 20000 ms. The result is boxed to Long and
        // unboxed again by the callers.
        return interval * 1000L;
    }

    /** Starts loading the provider config unless it is there already. */
    public void ensureLoaded() {
        // Only a null list counts as not loaded. Once a non-empty config has arrived, this does
        // nothing more.
        if (providerConfigs == null) {
            loadAdProviderConfig();
        }
    }

    /**
     * Searches the loaded configs in order and returns the first whose key equals the network
     * name. Returns null when nothing matches or the list is not loaded yet.
     */
    public final AdProviderConfigBean findProviderConfig(String platform) {
        if (providerConfigs != null) {
            for (AdProviderConfigBean adProviderConfigBean : providerConfigs) {
                if (adProviderConfigBean.getKey().equals(platform)) {
                    return adProviderConfigBean;
                }
            }

        } else {
            // The load runs asynchronously and cannot finish before this returns null. Every
            // lookup made while the list is still null starts another load request.
            loadAdProviderConfig();
        }
        return null;
    }

    /**
     * 加载广告平台配置的间隔时间
     */
    public final Long getFullIntervalMillis(String platform) {
        long interval;
        AdProviderConfigBean adProviderConfigBean = findProviderConfig(platform);
        if (adProviderConfigBean == null) {
            interval = 0;
        } else {
            interval = adProviderConfigBean.getFullInterval();
        }
        return interval * 1000L;
    }

    /**
     * 加载广告平台配置的间隔时间
     */
    public final Long getChatIntervalMillis(String platform) {
        long interval;
        AdProviderConfigBean adProviderConfigBean = findProviderConfig(platform);
        if (adProviderConfigBean == null) {
            interval = 0;
        } else {
            interval = adProviderConfigBean.getChatInterval();
        }
        return interval * 1000L;
    }

    /**
     * 加载广告平台配置的间隔时间
     */
    public final Long getBannerIntervalMillis(String platform) {
        long interval;
        AdProviderConfigBean adProviderConfigBean = findProviderConfig(platform);
        if (adProviderConfigBean == null) {
            interval = 0;
        } else {
            interval = adProviderConfigBean.getBannerInterval();
        }
        return interval * 1000L;
    }

    /**
     * 加载广告平台配置的间隔时间
     */
    public final Long getStickerIntervalMillis(String platform) {
        long interval;
        AdProviderConfigBean adProviderConfigBean = findProviderConfig(platform);
        if (adProviderConfigBean == null) {
            interval = 0;
        } else {
            interval = adProviderConfigBean.getStickerInterval();
        }
        return interval * 1000L;
    }

    /**
     * 加载广告平台配置的间隔时间
     */
    public final Long getInfoFlowIntervalMillis(String platform) {
        long interval;
        AdProviderConfigBean adProviderConfigBean = findProviderConfig(platform);
        if (adProviderConfigBean == null) {
            interval = 0;
        } else {
            interval = adProviderConfigBean.getInfoFlowInterval();
        }
        return interval * 1000L;
    }

    /**
     * 加载广告平台配置的间隔时间
     */
    public final Long getDrawIntervalMillis(String platform) {
        long interval;
        AdProviderConfigBean adProviderConfigBean = findProviderConfig(platform);
        if (adProviderConfigBean == null) {
            interval = 0;
        } else {
            interval = adProviderConfigBean.getDrawInterval();
        }
        return interval * 1000L;
    }

    /**
     * 将新加入的平台加入到限制列表中
     */
    public final void addLimitedFirm(HashSet<String> exceptionVideoList, String platform) {
        if (exceptionVideoList == null) {
            exceptionVideoList = new HashSet<>();
        }
        // Adds into the caller's set itself. The apply methods depend on this, because they keep
        // using the set they pass in.
        exceptionVideoList.addAll(NetworkFirmMapper.getFirmIds(platform));
    }


    /**
     * 设置激励视频限制厂商列表
     */
    public void setVideoLimitList(HashSet<String> limitList) {
        // The setters keep the given set itself rather than a copy. Later changes the caller makes
        // to it are seen by the next apply call.
        this.videoLimitList = limitList;
    }

    /**
     * 设置全屏限制厂商列表
     */
    public void setFullLimitList(HashSet<String> limitList) {
        // The full-screen preset is merged into the list built by applyFullLimit.
        this.fullLimitList = limitList;
    }

    /**
     * 设置插屏限制厂商列表
     */
    public void setInterstitialLimitList(HashSet<String> limitList) {
        // The interstitial preset is merged into the list built by applyInterstitialLimit.
        this.interstitialLimitList = limitList;
    }

    /**
     * 设置banner限制厂商列表
     */
    public void setBannerLimitList(HashSet<String> limitList) {
        // The banner preset reaches every configured banner id through applyBannerLimit.
        this.bannerLimitList = limitList;
    }

    /**
     * 设置draw限制厂商列表
     */
    public void setDrawLimitList(HashSet<String> limitList) {
        // The draw preset is merged into applyDrawLimit's list.
        this.drawLimitList = limitList;
    }

    /**
     * 设置贴片限制厂商列表
     */
    public void setPatchLimitList(HashSet<String> limitList) {
        // The patch preset is merged into applyPatchLimit's list.
        this.patchLimitList = limitList;
    }

    /**
     * 设置信息流限制厂商列表
     */
    public void setInfoLimitList(HashSet<String> limitList) {
        // The feed preset goes to the feed, feed-dialog and both feed share ids through
        // applyInfoLimit.
        this.infoLimitList = limitList;
    }

    /**
     * 加载广告主版本控制信息
     */
    public void loadVersionLimits() {

        // The request is started from a task handed to TaskExecutor2, and its result arrives in
        // the CommonObserver below.
        TaskExecutor2.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(VersionLimitService.class).getVersionLimits(RequestBodies.create(null)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }

                            @Override
                            public void onSuccess(ResultBean responseBean) {
                                super.onSuccess(responseBean);
                                // The key sets change only when the response has no error flag and
                                // a non-empty list. A failure, error or empty list leaves the
                                // previous sets unchanged.
                                if (!responseBean.getError()) {
                                    try {
                                        List<AdVersionLimitBean> limitList = responseBean.getJavaBean(new TypeToken<List<AdVersionLimitBean>>() {
                                        }.getType());
                                        if (limitList != null && !limitList.isEmpty()) {
                                            LogUtils.d("广告主版本限制", "限制列表： " + JsonUtil.toJson(limitList));
                                            applyAdVersionLimits(limitList);
                                        }
                                    } catch (Exception ex) {
                                        // An exception while parsing the list, or while applying
                                        // it partway, is printed here. The key sets may then be
                                        // left partly refilled.
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * 加载共享key信息
     */
    public void loadShareIds() {

        // Share ids feed the share placements used by every apply method, so a failure is retried
        // rather than left alone.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(ApiService3.class).getSharePlacements(RequestBodies.create(null)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                // Each failure schedules another attempt 5 seconds later, so the
                                // requests keep repeating until one succeeds.
                                scheduleShareRetry();
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }

                            @Override
                            public void onSuccess(ResultBean responseBean) {
                                super.onSuccess(responseBean);
                                // An error response just ends the callback; it does not schedule a
                                // retry.
                                if (!responseBean.getError()) {
                                    List<AdSharePlacementBean> limitList = responseBean.getJavaBean(new TypeToken<List<AdSharePlacementBean>>() {
                                    }.getType());
                                    if (limitList != null && !limitList.isEmpty()) {
                                        //设置共享key
                                        for (AdSharePlacementBean adSharePlacementBean : limitList) {
                                            // The share-placement type codes are: 1 reward, 2
                                            // full, 3 splash, 4 banner, 5 interstitial, and 6 both
                                            // feed and feed dialog. Any other code is ignored.
                                            // These codes differ from the ones
                                            // applyAdVersionLimits uses, where 6 means draw.
                                            switch (adSharePlacementBean.getAdType()) {
                                                case 1: {
                                                    AdConfig.mAdConfigBean.setRewardShareID(adSharePlacementBean.getShareAdpId());
                                                    break;
                                                }
                                                case 2: {
                                                    AdConfig.mAdConfigBean.setFullShareID(adSharePlacementBean.getShareAdpId());
                                                    break;
                                                }
                                                case 3: {
                                                    AdConfig.mAdConfigBean.setSplashShareID(adSharePlacementBean.getShareAdpId());
                                                    break;
                                                }
                                                case 4: {
                                                    AdConfig.mAdConfigBean.setBannerShareID(adSharePlacementBean.getShareAdpId());
                                                    break;
                                                }
                                                case 5: {
                                                    AdConfig.mAdConfigBean.setInterstitialShareID(adSharePlacementBean.getShareAdpId());
                                                    break;
                                                }
                                                case 6: {
                                                    AdConfig.mAdConfigBean.setFeedShareID(adSharePlacementBean.getShareAdpId());
                                                    AdConfig.mAdConfigBean.setFeedDialogShareID(adSharePlacementBean.getShareAdpId());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
            }
        });
    }

    public final void scheduleShareRetry() {
        // The delay is 5 * 1000 = 5000 ms. doNext posts a new loadShareIds request, and that
        // request can schedule the next retry.
        timer.timer(5 * 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                loadShareIds();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 加载广告平台配置
     */
    public void loadAdProviderConfig() {

        // The provider config supplies the intervals for every get*IntervalMillis method and the
        // limit keys for AdConfigManager.
        TaskExecutor2.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(ApiService3.class).getProviderConfig(RequestBodies.create(null)), new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }

                            @Override
                            public void onSuccess(ResultBean responseBean) {
                                super.onSuccess(responseBean);
                                if (!responseBean.getError()) {
                                    AdProviderConfig data = responseBean.getJavaBean(AdProviderConfig.class);
                                    // providerConfigs is replaced only by a non-empty list. An
                                    // empty or missing list keeps the previous value, and if that
                                    // is still null, the next lookup reloads.
                                    if (data != null && data.getPadDefList() != null && !data.getPadDefList().isEmpty()) {
                                        //更新广告平台配置列表
                                        AdFilterManager.this.providerConfigs = data.getPadDefList();
                                    }
                                    // The limit keys are passed on separately. They can update
                                    // even when the provider list was empty.
                                    if (data != null && data.getLimitKeyList() != null && !data.getLimitKeyList().isEmpty()) {
                                        //更新限制广告类型key列表
                                        AdConfigManager.getInstance().setLimitKeys(data.getLimitKeyList());
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * 应用广告版本限制机制
     */
    public final void applyAdVersionLimits(List<AdVersionLimitBean> adVersionLimitBeans) {
        // All eight sets are cleared before the input is checked. A null or empty list therefore
        // leaves every set empty, and QuickManager is not notified of that.
        splashAdKeys.clear();
        rewardAdKeys.clear();
        fullAdKeys.clear();
        interstitialAdKeys.clear();
        bannerAdKeys.clear();
        drawAdKeys.clear();
        feedAdKeys.clear();
        chatAdKeys.clear();
        if (adVersionLimitBeans != null && !adVersionLimitBeans.isEmpty()) {
            for (AdVersionLimitBean adVersionLimitBean : adVersionLimitBeans) {
                String providerVersion = adVersionLimitBean.getAdProviderVersion();
                // Looks up the locally known version for this key. The entry can match only when
                // both it and the server's version are non-empty.
                String currentVersion = AdVersionEnum.getVersionByKey(adVersionLimitBean.getKey());
                // The server's version string is a comma-separated list, and each entry must equal
                // the local version. For example, "6.0.1" matches "5.9.0,6.0.1" but not "16.0.1".
                // Entries whose key has no known local version are skipped.
                if (!TextUtils.isEmpty(providerVersion) && !TextUtils.isEmpty(currentVersion) && listsVersion(providerVersion, currentVersion)) {
                    List<String> adTypes = adVersionLimitBean.getAdTypes();
                    if (adTypes != null && !adTypes.isEmpty()) {
                        LogUtils.d("广告主版本限制", "广告样式： " + JsonUtil.toJson(adTypes));
                        for (String adType : adTypes) {
                            // The ad-type codes are: 1 reward, 2 full, 3 splash, 4 banner, 5
                            // interstitial, 6 draw, 7 feed and 8 chat. Any other string adds
                            // nothing, and adding a key twice leaves one entry.
                            switch (adType) {
                                case "1": {
                                    rewardAdKeys.add(adVersionLimitBean.getKey());
                                    break;
                                }
                                case "2": {
                                    fullAdKeys.add(adVersionLimitBean.getKey());
                                    break;
                                }
                                case "3": {
                                    splashAdKeys.add(adVersionLimitBean.getKey());
                                    break;
                                }
                                case "4": {
                                    bannerAdKeys.add(adVersionLimitBean.getKey());
                                    break;
                                }
                                case "5": {
                                    interstitialAdKeys.add(adVersionLimitBean.getKey());
                                    break;
                                }
                                case "6": {
                                    drawAdKeys.add(adVersionLimitBean.getKey());
                                    break;
                                }
                                case "7": {
                                    feedAdKeys.add(adVersionLimitBean.getKey());
                                    break;
                                }
                                case "8": {
                                    chatAdKeys.add(adVersionLimitBean.getKey());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // QuickManager is updated once after all entries are processed, and only when the
            // input list was non-empty.
            QuickManager.INSTANCE.updateLimitAd();
        }
    }

    /**
     * Splits on commas and compares trimmed entries for exact equality. For example, "5.9.0,
     * 6.0.1" against "6.0.1" matches on the second entry once its leading space is trimmed. An
     * empty entry from ",," never matches, because the caller passes only a non-empty local
     * version.
     */
    private static boolean listsVersion(String providerVersion, String currentVersion) {
        for (String version : providerVersion.split(",")) {
            if (version.trim().equals(currentVersion.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each getter returns the live set, not a snapshot. Its contents can be cleared and refilled
     * by a later version-limit response.
     */
    public HashSet<String> getSplashAdKeys() {
        return splashAdKeys;
    }

    public HashSet<String> getRewardAdKeys() {
        return rewardAdKeys;
    }

    public HashSet<String> getFullAdKeys() {
        return fullAdKeys;
    }

    public HashSet<String> getInterstitialAdKeys() {
        return interstitialAdKeys;
    }

    public HashSet<String> getBannerAdKeys() {
        return bannerAdKeys;
    }

    public HashSet<String> getDrawAdKeys() {
        return drawAdKeys;
    }

    public HashSet<String> getFeedAdKeys() {
        return feedAdKeys;
    }

    public HashSet<String> getChatAdKeys() {
        return chatAdKeys;
    }
}
