package com.lanmelor;

import android.app.Activity;
import android.util.Size;
import android.view.ViewGroup;

import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad processor QuickManager drives (QuickManager.initAdProcessor): it loads and shows every
 * kind of ad for a place and reports through the callbacks. This base fills nothing: each request
 * reports "no ad" (NO_FILL) to its callback, splash loads report onSplashLoadFailed, and the
 * loaded/cache checks answer false. An ad processor with networks (AdManager2) overrides what it
 * serves.
 */
public abstract class AdFilterBase {
    public static final WZAdError NO_FILL = new WZAdError("-2", "没有可展示的广告");

    protected final Map<String, Map<String, Object>> customMaps = new HashMap<>();
    protected final Map<Integer, Integer> segmentIds = new HashMap<>();

    public void initCustomMap(String placementKey, Map<String, Object> customMap) {
        customMaps.put(placementKey, customMap);
    }

    public void setSegmentId(int segmentName, int segmentId) {
        segmentIds.put(segmentName, segmentId);
    }

    public void preloadAd(Activity activity) {
        preloadAds(activity);
    }

    public void showRewardVideo(Activity activity, String hzAdLocation, boolean showLoading, AdCallback3 callback) {
        noFill(callback);
    }

    public void showSingleReward(Activity activity, String hzAdLocation, boolean showLoading, AdCallback3 callback) {
        loadRewardAd(activity, hzAdLocation, showLoading, AdListener3.of(callback));
    }

    public void showChapReward(Activity activity, String hzAdLocation, boolean showLoading, AdCallback3 callback) {
        showAdWithPreInterstitial(activity, hzAdLocation, showLoading, AdListener3.of(callback));
    }

    public void showFullVideo(Activity activity, String hzAdLocation, boolean showLoading, AdCallback3 callback) {
        loadInterstitialAd(activity, hzAdLocation, showLoading, AdListener3.of(callback));
    }

    public void showVoiceRewardVideo(Activity activity, String hzAdLocation, AdCallback3 callback) {
        loadVoiceRewardAd(activity, hzAdLocation, AdListener3.of(callback));
    }

    public void showInterstitial(Activity activity, String hzAdLocation, boolean showLoading, boolean showTips, AdCallback3 callback) {
        loadRewardVideoAd(activity, hzAdLocation, showLoading, showTips, AdListener3.of(callback));
    }

    public void showMix(Activity activity, String param, String hzAdLocation, int rewardNum, int fullNum, int interstitialNum, IncentiveAdListener listener) {
        showRewardInterstitial(activity, param, hzAdLocation, rewardNum, fullNum, interstitialNum, listener == null ? null : new AdShowListener() {
            @Override
            public void onAdShow(int adType) {
                listener.onAdShow(adType);
            }

            @Override
            public void onAdInfo(int adType, WzAdInfo adInfo) {
                listener.onAdInfo(adType, adInfo);
            }

            @Override
            public void onAdClose(int adType) {
                listener.onAdClose(adType);
            }

            @Override
            public void onAdFailed(int adType, String message) {
                listener.onAdFailed(adType, message);
            }
        });
    }

    public void showBanner(Activity activity, ViewGroup container, String hzAdLocation, AdCallback3 callback) {
        showBannerAd(activity, container, hzAdLocation, AdListener3.of(callback));
    }

    public void showBannerSized(Activity activity, ViewGroup container, String hzAdLocation, Size size, AdCallback3 callback) {
        loadBannerAd(activity, container, hzAdLocation, size, AdListener3.of(callback));
    }

    public void showPlaceIdBanner(Activity activity, ViewGroup container, String placeId, String hzAdLocation, AdCallback3 callback) {
        showBannerAd(activity, container, placeId, hzAdLocation, AdListener3.of(callback));
    }

    public void showInfoFlow(ViewGroup container, String hzAdLocation, AdCallback3 callback) {
        showNativeExpressAd(container, hzAdLocation, AdListener3.of(callback));
    }

    public void showRealTimeInfoFlow(Activity activity, ViewGroup container, String hzAdLocation, int loadNum, Size size, AdCallback3 callback) {
        showFeedAd(activity, container, AdConfig.mAdConfigBean.getFeedDialogID(), hzAdLocation, loadNum, size, AdListener3.of(callback));
    }

    public void showRtPlaceIdInfoFlow(Activity activity, ViewGroup container, String placeId, String hzAdLocation, int loadNum, Size size, AdCallback3 callback) {
        showFeedAd(activity, container, placeId, hzAdLocation, loadNum, size, AdListener3.of(callback));
    }

    public void showPatch(Activity activity, ViewGroup container, String hzAdLocation, AdCallback3 callback) {
        showAd(activity, container, hzAdLocation, AdListener3.of(callback));
    }

    public void showDraw(Activity activity, ViewGroup container, String hzAdLocation, AdCallback3 callback) {
        showDrawAd(activity, container, hzAdLocation, AdListener3.of(callback));
    }

    public void loadDrawVideo() {
        preloadDrawVideoAd();
    }

    public boolean hasDrawVideoCache() {
        return hasDrawVideoAd();
    }

    public void loadAndShowSplash(Activity activity, String hzAdLocation, ViewGroup container, AdCallback3 callback) {
        showSplashAd(activity, hzAdLocation, container, AdListener3.of(callback));
    }

    public void loadSplash1(Activity activity, String hzAdLocation, AdListener3 listener) {
        if (listener != null) {
            listener.onSplashLoadFailed(NO_FILL);
        }
    }

    public void loadSplash2(Activity activity, String hzAdLocation, AdListener3 listener) {
        loadSplash1(activity, hzAdLocation, listener);
    }

    public void showSplash1(ViewGroup container) {
        showSplashInContainer(container);
    }

    public void showSplash2(ViewGroup container) {
        showPatchAd(container);
    }

    public boolean isSplash1Loaded() {
        return isAdReady();
    }

    public boolean isSplash2Loaded() {
        return isRewardAdLoaded();
    }

    public void destroyDrawVideo(ViewGroup container) {
    }

    public void destroyRealTimeInfoFlow() {
        resetInterstitialHelper();
    }

    public void destroyInfoFlow(ViewGroup container) {
        destroyNativeExpressAd(container);
    }

    public void destroyBanner(ViewGroup container) {
    }

    public void destroyPatchAd(ViewGroup container) {
    }

    public void updateAllLimits() {
        refreshLimitedFirms();
    }

    public void updateLimitBanner() {
        updateBannerFilter();
    }

    public void updateLimitReward() {
        refreshFilterList3();
    }

    public void updateLimitFull() {
        refreshFilterList2();
    }

    public void updateLimitInterstitial() {
        updateFilterNetworkFirmIds();
    }

    public void updateLimitDraw() {
        updateFilterNetworks();
    }

    public void updateLimitInfo() {
        refreshFilterList();
    }

    public void updateLimitPatch() {
        updatePatchAdFilter();
    }

    public void reportAdStat(String adType, WzAdInfo adInfo, String scenario) {
        reportAdEvent(adType, adInfo, scenario);
    }

    // The ad processor's own names for the calls above (AdManager2 overrides them): the network
    // filter of all ad types, of banners, reward videos, full videos, interstitials, draw videos,
    // feeds and patches; the stat report; preload; the draw video cache; the two splash slots; the
    // feed holders.

    public synchronized void refreshLimitedFirms() {
    }

    public void updateBannerFilter() {
    }

    public void refreshFilterList3() {
    }

    public void refreshFilterList2() {
    }

    public void updateFilterNetworkFirmIds() {
    }

    public void updateFilterNetworks() {
    }

    public void refreshFilterList() {
    }

    public void updatePatchAdFilter() {
    }

    public void reportAdEvent(String adSpaceType, WzAdInfo adInfo, String nodeType) {
    }

    public void preloadAds(Activity activity) {
    }

    public void preloadDrawVideoAd() {
    }

    public boolean hasDrawVideoAd() {
        return false;
    }

    public void showSplashInContainer(ViewGroup container) {
    }

    public void showPatchAd(ViewGroup container) {
    }

    public boolean isAdReady() {
        return false;
    }

    public boolean isRewardAdLoaded() {
        return false;
    }

    public void resetInterstitialHelper() {
    }

    public void destroyNativeExpressAd(ViewGroup container) {
    }

    // The ad processor's requests behind the calls above (callbacks as AdListener3): each answers
    // "no ad" here.

    public void showSplashAd(Activity activity, String hzAdLocation, ViewGroup container, AdListener3 listener) {
        noFill(listener);
    }

    public void showFeedAd(Activity activity, ViewGroup container, String pageId, String hzAdLocation, int loadNum, Size size, AdListener3 listener) {
        noFill(listener);
    }

    public void showNativeExpressAd(ViewGroup container, String posId, AdListener3 listener) {
        noFill(listener);
    }

    public void showRewardInterstitial(Activity activity, String recordKey, String hzAdLocation, int rewardNum, int fullNum, int interstitialNum, AdShowListener listener) {
        if (listener != null) {
            listener.onAdFailed(0, NO_FILL.getErrorMsg());
        }
    }

    public void loadRewardAd(Activity activity, String hzAdLocation, boolean isMonetarily, AdListener3 listener) {
        noFill(listener);
    }

    public void loadInterstitialAd(Activity activity, String hzAdLocation, boolean showTips, AdListener3 listener) {
        noFill(listener);
    }

    public void loadRewardVideoAd(Activity activity, String hzAdLocation, boolean showLoading, boolean showTips, AdListener3 listener) {
        noFill(listener);
    }

    public void loadBannerAd(Activity activity, ViewGroup container, String adConfigId, Size size, AdListener3 listener) {
        noFill(listener);
    }

    public void showBannerAd(Activity activity, ViewGroup container, String adConfigId, String sceneLabel, AdListener3 listener) {
        noFill(listener);
    }

    public void showBannerAd(Activity activity, ViewGroup container, String codeId, AdListener3 listener) {
        noFill(listener);
    }

    public void showAdWithPreInterstitial(Activity activity, String tagId, boolean isMonetarily, AdListener3 listener) {
        noFill(listener);
    }

    public void loadVoiceRewardAd(Activity activity, String hzAdLocation, AdListener3 listener) {
        noFill(listener);
    }

    public void showAd(Activity activity, ViewGroup container, String hzAdLocation, AdListener3 listener) {
        noFill(listener);
    }

    public void showDrawAd(Activity activity, ViewGroup container, String codeId, AdListener3 listener) {
        noFill(listener);
    }

    public void reportAdError(String adType, String placementId, String adProviderName, String hzAdLocation, WZAdError adError) {
    }

    protected void noFill(AdCallback3 callback) {
        if (callback != null) {
            callback.onAdError(NO_FILL);
        }
    }
}
