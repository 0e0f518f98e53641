package com.lanmelor;

import android.app.Activity;
import android.util.Size;
import android.view.ViewGroup;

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
    }

    public void showRewardVideo(Activity activity, String hzAdLocation, boolean showLoading, AdCallback3 callback) {
        noFill(callback);
    }

    public void showSingleReward(Activity activity, String hzAdLocation, boolean showLoading, AdCallback3 callback) {
        noFill(callback);
    }

    public void showChapReward(Activity activity, String hzAdLocation, boolean showLoading, AdCallback3 callback) {
        noFill(callback);
    }

    public void showFullVideo(Activity activity, String hzAdLocation, boolean showLoading, AdCallback3 callback) {
        noFill(callback);
    }

    public void showVoiceRewardVideo(Activity activity, String hzAdLocation, AdCallback3 callback) {
        noFill(callback);
    }

    public void showInterstitial(Activity activity, String hzAdLocation, boolean showLoading, boolean showTips, AdCallback3 callback) {
        noFill(callback);
    }

    public void showMix(Activity activity, String param, String hzAdLocation, int rewardNum, int fullNum, int interstitialNum, IncentiveAdListener listener) {
        if (listener != null) {
            listener.onAdFailed(0, NO_FILL.getErrorMsg());
        }
    }

    public void showBanner(Activity activity, ViewGroup container, String hzAdLocation, AdCallback3 callback) {
        noFill(callback);
    }

    public void showBannerSized(Activity activity, ViewGroup container, String hzAdLocation, Size size, AdCallback3 callback) {
        noFill(callback);
    }

    public void showPlaceIdBanner(Activity activity, ViewGroup container, String placeId, String hzAdLocation, AdCallback3 callback) {
        noFill(callback);
    }

    public void showInfoFlow(ViewGroup container, String hzAdLocation, AdCallback3 callback) {
        noFill(callback);
    }

    public void showRealTimeInfoFlow(Activity activity, ViewGroup container, String hzAdLocation, int loadNum, Size size, AdCallback3 callback) {
        noFill(callback);
    }

    public void showRtPlaceIdInfoFlow(Activity activity, ViewGroup container, String placeId, String hzAdLocation, int loadNum, Size size, AdCallback3 callback) {
        noFill(callback);
    }

    public void showPatch(Activity activity, ViewGroup container, String hzAdLocation, AdCallback3 callback) {
        noFill(callback);
    }

    public void showDraw(Activity activity, ViewGroup container, String hzAdLocation, AdCallback3 callback) {
        noFill(callback);
    }

    public void loadDrawVideo() {
    }

    public boolean hasDrawVideoCache() {
        return false;
    }

    public void loadAndShowSplash(Activity activity, String hzAdLocation, ViewGroup container, AdCallback3 callback) {
        noFill(callback);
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
    }

    public void showSplash2(ViewGroup container) {
    }

    public boolean isSplash1Loaded() {
        return false;
    }

    public boolean isSplash2Loaded() {
        return false;
    }

    public void destroyDrawVideo(ViewGroup container) {
    }

    public void destroyRealTimeInfoFlow() {
    }

    public void destroyInfoFlow(ViewGroup container) {
    }

    public void destroyBanner(ViewGroup container) {
    }

    public void destroyPatchAd(ViewGroup container) {
    }

    public void updateAllLimits() {
    }

    public void updateLimitBanner() {
    }

    public void updateLimitReward() {
    }

    public void updateLimitFull() {
    }

    public void updateLimitInterstitial() {
    }

    public void updateLimitDraw() {
    }

    public void updateLimitInfo() {
    }

    public void updateLimitPatch() {
    }

    public void reportAdStat(String adType, WzAdInfo adInfo, String scenario) {
    }

    public void reportAdError(String adType, String placementId, String adProviderName, String hzAdLocation, WZAdError adError) {
    }

    protected void noFill(AdCallback3 callback) {
        if (callback != null) {
            callback.onAdError(NO_FILL);
        }
    }
}
