/*
 * Wraps the mediation SDK's interstitial-full ad behind the app's ad-provider interface. load()
 * requests the ad at once when the mediation config is ready, or registers configCallback so
 * loadFullAd runs once the config arrives. The load callback sets showFlag and loadedFlag, and
 * show() goes ahead only with showFlag set and a live activity. A show or a show failure clears
 * both flags, so a later show() reports AD_OBJECT_INVALID until the next load. SDK events are
 * passed on to the FullVideoAdTracker held in listener, and destroy() releases the SDK object and
 * the config callback.
 */
package com.lanmelor;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FullScreenAd extends AbstractBannerAdapter implements AdProvider2 {


    /**
     * Receives the passed-on events. Every callback checks it for null, so events that arrive with
     * no tracker set are dropped after logging.
     */
    public FullVideoAdTracker listener;

    public GMInterstitialFullAd interstitialAd;

    public String logTag = "gromore[full] ===>";

    /**
     * load() registers this when the mediation config is not ready yet, and its configLoad then
     * makes the actual ad request. destroy() unregisters it.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            AdLogger.logDebug(logTag, "[load ad 在config 回调中加载广告]");
            loadFullAd();
        }
    };

    /**
     * In loadFullAd, 0 requests SDK orientation 1 and any other value requests 2.
     */
    public int orientation;


    public FullScreenAd(Activity act, String placeId, String adSourceId, int orientation) {
        super(act, placeId, HZAdType.FULL_VIDEO.indexOf(), adSourceId);
        this.orientation = orientation;

        // The SDK ad object and its show-time listener are created once per instance, and every
        // later load reuses them.
        interstitialAd = new GMInterstitialFullAd(act, placeId);
        interstitialAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onVideoComplete() {
                AdLogger.logDebug(logTag, "[onVideoComplete]");
                if (FullScreenAd.this.listener != null) {
                    FullScreenAd.this.listener.onPlayEnd();
                }
            }

            @Override
            public void onInterstitialFullShow() {
                AdLogger.logDebug(logTag, "[onInterstitialFullShow]");
                AdLogger.logDebug(logTag, "getAdNetworkPlatformName==>" + interstitialAd.getShowEcpm().getAdNetworkPlatformName() + "\ngetAdNetworkPlatformId==>" + interstitialAd.getShowEcpm().getAdNetworkPlatformId());
                // Clearing both flags marks the loaded ad as used up, so show() reports
                // AD_OBJECT_INVALID until another load succeeds.
                showFlag = false;
                loadedFlag = false;
                if (FullScreenAd.this.listener != null) {
                    // preEcpm is numeric text divided by 100 before it is stored, so "1250"
                    // becomes "12.5". The show details go into the shared adInfo only when a
                    // tracker is set.
                    adInfo.setEcpm("" + Double.parseDouble(interstitialAd.getShowEcpm().getPreEcpm()) / 100.0);
                    adInfo.setNetworkPlacementId(interstitialAd.getShowEcpm().getAdNetworkRitId());
                    adInfo.setNetworkType(NetworkTypeMapper.fromName(interstitialAd.getShowEcpm().getAdNetworkPlatformName()));
                    adInfo.setRequestId(interstitialAd.getShowEcpm().getRequestId());

                    FullScreenAd.this.listener.onAdShow(adInfo);
                }
            }

            @Override
            public void onVideoError() {
                // Video errors, leaving the app and opening the ad are only logged, and the
                // tracker hears nothing of them.
                AdLogger.logDebug(logTag, "[onVideoError]");
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                AdLogger.logDebug(logTag, "[onInterstitialFullShowFail] code:" + adError.code + "  msg:" + adError.message);
                // A failed show also uses up the load, so the caller must load again before
                // showing.
                showFlag = false;
                loadedFlag = false;
                if (FullScreenAd.this.listener != null) {
                    FullScreenAd.this.listener.onAdError(new AdErrorInfo(String.valueOf(adError.code), adError.message, String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                AdLogger.logDebug(logTag, "[onInterstitialFullClosed]");
                if (FullScreenAd.this.listener != null) {
                    FullScreenAd.this.listener.onAdClose(0);
                }
            }

            @Override
            public void onInterstitialFullClick() {
                AdLogger.logDebug(logTag, "[onInterstitialFullClick]");
                if (FullScreenAd.this.listener != null) {
                    FullScreenAd.this.listener.onAdClick(false);
                }
            }

            @Override
            public void onSkippedVideo() {
                AdLogger.logDebug(logTag, "[onSkippedVideo]");
                if (FullScreenAd.this.listener != null) {
                    FullScreenAd.this.listener.onSkip();
                }
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                AdLogger.logDebug(logTag, "[onRewardVerify]");
                if (FullScreenAd.this.listener != null) {
                    // The SDK's RewardItem is not passed on, and the tracker always gets 0.
                    FullScreenAd.this.listener.onRewardVerify(0);
                }
            }

            @Override
            public void onAdLeftApplication() {
                AdLogger.logDebug(logTag, "[onAdLeftApplication]");
            }

            @Override
            public void onAdOpened() {
                AdLogger.logDebug(logTag, "[onAdOpened]");
            }
        });
    }


    @Override
    public void setListener(FullVideoAdTracker listener) {
        this.listener = listener;
    }

    private void loadFullAd() {
        // Every slot setting except orientation is fixed here. Each call builds a new slot and
        // starts a new request on the same ad object.
        HashMap<String, Object> gdtExtraOption = new HashMap();
        gdtExtraOption.put("gdt", "gdt custom data");
        GMAdSlotInterstitialFull slotInterstitialFull = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())//百度平台需要的个性化设置
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()).setImageAdSize(600, 600)//设置期望的图片尺寸
                .setVolume(0.5f)//设置广告初始音量
                .setUserID("user123")//用户id
                .setCustomData(gdtExtraOption)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setOrientation(orientation == 0 ? 1 : 2)//设置广告的横竖版
                .build();
        interstitialAd.loadAd(slotInterstitialFull, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                AdLogger.logDebug(logTag, "[onInterstitialFullLoadFail] code:" + adError.code + "  msg:" + adError.message);
                // A load failure leaves both flags false, so isLoaded and show refuse the ad.
                showFlag = false;
                loadedFlag = false;
                if (listener != null) {
                    listener.onAdError(new AdErrorInfo(String.valueOf(adError.code), adError.message, String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {
                AdLogger.logDebug(logTag, "[onInterstitialFullAdLoad]");
                // Both flags are set here. onVideoCached is raised on load;
                // onInterstitialFullCached only logs.
                showFlag = true;
                loadedFlag = true;
                if (listener != null) {
                    listener.onVideoCached();
                }

            }

            @Override
            public void onInterstitialFullCached() {
                AdLogger.logDebug(logTag, "[onInterstitialFullCached]");
            }
        });
    }

    @Override
    public HzAdInfo getBestEcpmResult() {
        // Returns null when the ad is destroyed, not ready, or the SDK has no best eCPM. Otherwise
        // it builds a new HzAdInfo with the same fields and the same divide-by-100 eCPM scaling
        // that the show callback writes into adInfo.
        if (interstitialAd != null && interstitialAd.isReady()) {
            GMAdEcpmInfo showEcpm = interstitialAd.getBestEcpm();
            if (showEcpm != null) {
                HzAdInfo ecpmInfo = new HzAdInfo(placeId, adType);
                ecpmInfo.setEcpm("" + Double.parseDouble(showEcpm.getPreEcpm()) / 100.0);
                ecpmInfo.setNetworkPlacementId(showEcpm.getAdNetworkRitId());
                ecpmInfo.setNetworkType(NetworkTypeMapper.fromName(showEcpm.getAdNetworkPlatformName()));
                ecpmInfo.setRequestId(showEcpm.getRequestId());

                return ecpmInfo;
            }
        }
        return null;
    }

    @Override
    public boolean isLoaded() {
        // After destroy(), showFlag is false, so the short-circuit stops the nulled interstitialAd
        // from being used. The local flag and the SDK's readiness must both hold.
        return showFlag && interstitialAd.isReady();
    }

    @Override
    public void load() {
        // Config readiness picks the path: an immediate request, or a deferred one through
        // configCallback.
        if (GMMediationAdSdk.configLoadSuccess()) {
            AdLogger.logDebug(logTag, "[load ad 当前config配置存在，直接加载广告]");
            loadFullAd();
        } else {
            AdLogger.logDebug(logTag, "[load ad 当前config配置不存在，正在请求config配置....]");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void show() {
        // An ad that is not loaded, or has already been shown, is reported through onVideoError
        // instead of being shown.
        if (!showFlag) {
            if (listener != null) {
                listener.onVideoError(AdErrorInfo.AD_OBJECT_INVALID);
            }
            return;
        }

        // The activity comes from the weak reference set by show(Activity) or showWithActivity. A
        // cleared, destroyed or finishing activity is reported as ACTIVITY_INVALID.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isDestroyed() && !activityRef.get().isFinishing()) {
            interstitialAd.showAd(activityRef.get());
        } else {
            if (listener != null) {
                listener.onVideoError(AdErrorInfo.ACTIVITY_INVALID);
            }
        }
    }

    @Override
    public void destroy() {
        // super.destroy() always runs. The ad and tracker are released once, and interstitialAd is
        // null afterwards.
        super.destroy();
        // Unregistering stops a pending configCallback from loading into an ad object that is
        // about to be released.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);

        if (interstitialAd == null) return;
        showFlag = false;
        interstitialAd.destroy();
        interstitialAd = null;
        listener = null;
    }

    @Override
    public void showWithActivity(Activity act, String activityUniqueId) {
        // The caller's unique id is stored as the placement id in adInfo before the activity is
        // held weakly and show() runs.
        adInfo.setHzPlaceId(activityUniqueId);
        activityRef = new WeakReference<>(act);
        show();
    }

    @Override
    public void showWithScene(String hzPlaceId) {
        // Keeps the existing activityRef, so show() fails with ACTIVITY_INVALID if no activity was
        // set earlier.
        adInfo.setHzPlaceId(hzPlaceId);
        show();
    }

    @Override
    public void show(Activity act) {
        this.activityRef = new WeakReference<>(act);
        this.show();
    }

    @Override
    public void setAdSourceListener(AdSourceListener listener) {

    }
}
