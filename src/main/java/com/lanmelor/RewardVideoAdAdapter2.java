/*
 * Adapts a mediation SDK rewarded video ad to RewardAdInterface. load requests the ad at once when
 * the SDK config is ready, or registers configCallback so the request runs after the config
 * arrives. SDK load and playback callbacks update the inherited loaded flag and forward events to
 * the RewardAdCallback listener, which may be null. show checks loaded and the activity before
 * playing, and destroy unregisters the callback and releases the SDK ad.
 */
package com.lanmelor;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class RewardVideoAdAdapter2 extends AbstractBannerAdapter implements RewardAdInterface {
    //广告配置加载回调
    public GMSettingConfigCallback configCallback;

    //激励广告
    public GMRewardAd rewardAd;

    //打印日志的标签
    public String logTag = "groomer[rewardVideo]" + " ===>";

    //回调
    public RewardAdCallback listener;

    //屏幕方向
    public int orientation;

    public RewardVideoAdAdapter2(Activity activity, String adUnitId, String ttAppId, int orientation) {
        // The base class gets the reward-video type index. adInfo, activityRef, loaded, adUnitId
        // and adType used below are inherited, not declared here.
        super(activity, adUnitId, HZAdType.REWARD_VIDEO.indexOf(), ttAppId);
        this.orientation = orientation;
        // One callback object is kept in a field so that load registers, and destroy unregisters,
        // the same instance.
        configCallback = new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                HzLogger.logDebug(logTag, "[load ad 在config 回调中加载广告]");
                requestRewardVideo();
            }
        };

        // The SDK ad and its playback listener are created once here; requestRewardVideo reuses
        // this object for every load.
        rewardAd = new GMRewardAd(activity, adUnitId);
        rewardAd.setRewardAdListener(new GMRewardedAdListener() {
            //视频播放完毕
            @Override
            public void onVideoComplete() {
                HzLogger.logDebug(logTag, "[onVideoComplete]");
                if (listener != null) {
                    listener.onPlayEnd();
                }
            }

            //广告打开
            @Override
            public void onRewardedAdShow() {
                HzLogger.logDebug(logTag, "[onRewardedAdShow]");
                HzLogger.logDebug(logTag, "getAdNetworkPlatformName==>" + rewardAd.getShowEcpm().getAdNetworkPlatformName() +
                        "\ngetAdNetworkPlatformId==>" + rewardAd.getShowEcpm().getAdNetworkPlatformId());
                // A shown ad cannot be shown again, so the flag is cleared and a new load is
                // needed.
                loaded = false;
                // adInfo is only filled from the shown ad's ecpm data when a listener exists, and
                // it is then passed on through postSelection.
                if (listener != null) {
                    // getPreEcpm is scaled down by 100 and turned back into text: "250" becomes
                    // 2.5 and then "2.5". A non-numeric value makes parseDouble throw, and a null
                    // one throws NullPointerException.
                    adInfo.setEcpm(Double.parseDouble(rewardAd.getShowEcpm().getPreEcpm()) / 100 + "");
                    adInfo.setNetworkPlacementId(rewardAd.getShowEcpm().getAdNetworkRitId());
                    adInfo.setNetworkType(NetworkTypeMapper.fromName(rewardAd.getShowEcpm().getAdNetworkPlatformName()));
                    adInfo.setRequestId(rewardAd.getShowEcpm().getRequestId());
                    listener.postSelection(adInfo);
                }
            }

            @Override
            public void onRewardedAdShowFail(AdError error) {
                HzLogger.logDebug(logTag, "[onRewardedAdShowFail] code:" + error.code + "  msg:" + error.message);
                // A failed show also clears loaded, so the caller must call load again before the
                // next show.
                loaded = false;
                if (listener != null) {
                    listener.onAdShowFail(new AdErrorInfo(String.valueOf(error.code), error.message, String.valueOf(error.thirdSdkErrorCode), error.thirdSdkErrorMessage));
                }
            }

            //激励广告关闭
            @Override
            public void onRewardedAdClosed() {
                HzLogger.logDebug(logTag, "[onRewardedAdClosed]");
                if (listener != null) {
                    listener.onClose(0L);
                }
            }

            //广告被点击
            @Override
            public void onRewardClick() {
                HzLogger.logDebug(logTag, "[onRewardClick]");
                if (listener != null) {
                    listener.onPlayClickResult(false);
                }
            }

            //激励回调
            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                HzLogger.logDebug(logTag, "[onRewardVerify]");
                if (listener != null) {
                    // A verified reward calls onReward. An unverified one that carries custom data
                    // is reported as a show failure with code "999", where missing errorCode or
                    // errorMsg entries become empty strings. A null item, or one without custom
                    // data, is only logged.
                    if (rewardItem != null && rewardItem.rewardVerify()) {
                        //验证成功
                        listener.onReward(0L);

                    } else if (rewardItem != null && rewardItem.getCustomData() != null) {
                        Object errorCode = rewardItem.getCustomData().get("errorCode");
                        Object errorMsg = rewardItem.getCustomData().get("errorMsg");
                        listener.onAdShowFail(new AdErrorInfo("999", "奖励验证失败", errorCode == null ? "" : errorCode.toString(), errorMsg == null ? "" : errorMsg.toString()));
                    }
                }
            }

            //跳过视频
            @Override
            public void onSkippedVideo() {
                HzLogger.logDebug(logTag, "[onSkippedVideo]");
            }

            //视频播放错误
            @Override
            public void onVideoError() {
                HzLogger.logDebug(logTag, "[onVideoError]");
                if (listener != null) {
                    listener.onPlayFail();
                }
            }
        });
    }

    /**
     * Builds the slot and starts an asynchronous load whose result arrives in the callback below.
     * It is reached from load when the config is ready, or from configCallback.
     */
    private void requestRewardVideo() {
        //激励视频广告自定义规则数据
        HashMap<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");
        // The slot plays muted at volume zero with a SurfaceView, and asks for three units of the
        // named reward for a fixed user id. An orientation of 0 maps to 1, and any other value
        // maps to 2.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)//设置是否静音
                .setVolume(0.0f)//设置声音大小
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())//为优量汇设置广告参数
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //为百青藤设置参数
                .setCustomData(customData)//用来透传给adn的自定义字段（规则获取奖励）
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setUseSurfaceView(true) //使用SurfaceView播放视频
                .setOrientation(orientation != 0 ? 2 : 1)
                .build();
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {

            @Override
            public void onRewardVideoCached() {
                // Caching is only logged; loaded turns true in onRewardVideoAdLoad instead.
                HzLogger.logDebug(logTag, "[onRewardVideoCached]");
            }

            @Override
            public void onRewardVideoAdLoad() {
                HzLogger.logDebug(logTag, "[onRewardVideoAdLoad]");
                // The flag is set before onAdLoaded, so a listener that calls isLoaded or show
                // from that callback sees the ad as loaded.
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                HzLogger.logDebug(logTag, "[onRewardVideoLoadFail] code:" + adError.code + "  msg:" + adError.message);
                // A failed load clears the flag, so isLoaded and show treat the ad as unusable.
                loaded = false;
                if (listener != null) {
                    listener.onAdLoadFail(new AdErrorInfo(String.valueOf(adError.code), adError.message, String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage));
                }
            }
        });
    }

    @Override
    public HzAdInfo getReadyAdInfo() {
        // A fresh HzAdInfo is built from the best ecpm of a ready ad, using the same divide-by-100
        // scaling as onRewardedAdShow. It returns null when there is no ad, the ad is not ready,
        // or there is no ecpm info.
        if (rewardAd != null && rewardAd.isReady()) {
            GMAdEcpmInfo adEcpmInfo = rewardAd.getBestEcpm();
            if (adEcpmInfo != null) {
                HzAdInfo myRewardInfo = new HzAdInfo(adUnitId, adType);
                myRewardInfo.setEcpm(Double.parseDouble(adEcpmInfo.getPreEcpm()) / 100 + "");
                myRewardInfo.setNetworkPlacementId(adEcpmInfo.getAdNetworkRitId());
                myRewardInfo.setNetworkType(NetworkTypeMapper.fromName(adEcpmInfo.getAdNetworkPlatformName()));
                myRewardInfo.setRequestId(adEcpmInfo.getRequestId());
                return myRewardInfo;
            }
        }
        return null;
    }

    @Override
    public void destroy() {
        super.destroy();
        // This runs before the null check, so every destroy call unregisters the callback, even
        // after the ad is released.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        // Releases the SDK ad once; a second call returns early because rewardAd is then null.
        if (rewardAd == null) {
            return;
        }
        loaded = false;
        rewardAd.destroy();
        rewardAd = null;
        // Clearing the listener stops any later callback from forwarding events.
        listener = null;
    }

    @Override
    public boolean isLoaded() {
        // The short-circuit means rewardAd is only read when loaded is true.
        return loaded && rewardAd.isReady();
    }

    @Override
    public void load() {
        // Without a loaded config the request is deferred. configCallback then calls
        // requestRewardVideo when the SDK reports the config.
        if (GMMediationAdSdk.configLoadSuccess()) {
            HzLogger.logDebug(logTag, "[load ad 当前config配置存在，直接加载广告]");
            requestRewardVideo();
        } else {
            HzLogger.logDebug(logTag, "[load ad 当前config配置不存在，正在请求config配置....]");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * The source status listener is ignored, so nothing is stored or notified.
     */
    @Override
    public void setAdSourceStatusListener(AdSourceListener listener) {

    }

    @Override
    public void setListener(RewardAdCallback listener) {
        this.listener = listener;
        // The listener gets the current adInfo at once. A null argument throws
        // NullPointerException here after the field has already been set to null.
        listener.onAdInfoSet(this.adInfo);
    }

    @Override
    public void show() {
        // Checks run in order, loaded first and then the activity. Each failure reports its own
        // error and returns without playing.
        if (!loaded) {
            if (listener != null) {
                listener.onAdShowFail(AdErrorInfo.AD_OBJECT_INVALID);
            }
            return;
        }

        // The activity counts as unusable when the reference is missing, its target has been
        // cleared, or the activity is destroyed or finishing.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
            if (listener != null) {
                listener.onAdShowFail(AdErrorInfo.ACTIVITY_INVALID);
            }
            return;
        }
        rewardAd.showRewardAd(activityRef.get());
    }

    @Override
    public void show(Activity activity) {
        // Replaces any earlier activity. The weak reference does not keep the activity alive once
        // it is gone.
        activityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public void show(Activity activity, String placeId) {
        // The placement id is stored before the checks in show, so it stays on adInfo even when
        // the show fails.
        adInfo.setHzPlaceId(placeId);
        activityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public void show(String placeId) {
        // Keeps the activity reference set by an earlier call; with none set, show reports
        // ACTIVITY_INVALID.
        adInfo.setHzPlaceId(placeId);
        show();
    }
}
