package com.lanmelor;

import android.app.Activity;

import com.hz.lib.xutil.data.SPUtils;

/**
 * One mixed ad show (AdManager2.showRewardInterstitial): the kinds take turns by their counts, kept
 * per record key, so with 1 reward, 2 full and 1 interstitial the calls show reward, full, full,
 * interstitial, reward, ... The listener hears adType 0 (reward), 1 (full) or 2 (interstitial).
 */
public class IncentiveAd {
    public static final int TYPE_REWARD = 0;
    public static final int TYPE_FULL = 1;
    public static final int TYPE_INTERSTITIAL = 2;

    public final String recordKey;
    public int fullNum;
    public int interstitialNum;
    public int rewardNum;

    public IncentiveAd(String recordKey) {
        this.recordKey = recordKey;
    }

    public void setAdNums(int fullNum, int interstitialNum, int rewardNum) {
        this.fullNum = Math.max(0, fullNum);
        this.interstitialNum = Math.max(0, interstitialNum);
        this.rewardNum = Math.max(0, rewardNum);
    }

    public void show(Activity activity, String hzAdLocation, AdShowListener listener) {
        int total = rewardNum + fullNum + interstitialNum;
        if (total == 0) {
            if (listener != null) listener.onAdFailed(TYPE_REWARD, "没有配置广告次数");
            return;
        }
        String key = "mix_ad_count_" + recordKey;
        int turn = SPUtils.getInt(key, 0) % total;
        SPUtils.putInt(key, turn + 1);
        int adType = turn < rewardNum ? TYPE_REWARD : turn < rewardNum + fullNum ? TYPE_FULL : TYPE_INTERSTITIAL;
        InterstitialAdManager manager = InterstitialAdManager.getInstance(true);
        if (adType == TYPE_REWARD) {
            manager.showFullScreenVideo(activity, hzAdLocation, new RewardVideoListener() {
                @Override
                public void onRewardVideoShown(HzAdInfo adInfo) {
                    shown(listener, adType, adInfo);
                }

                @Override
                public void onRewardVideoClicked() {
                    if (listener != null) listener.onAdClick(adType);
                }

                @Override
                public void onRewardVideoClosed(long rewardTime) {
                    if (listener != null) listener.onAdClose(adType);
                }

                @Override
                public void onRewardVideoLoadFailed(AdErrorInfo error) {
                    failed(listener, adType, error);
                }

                @Override
                public void onRewardVideoShowFailed(AdErrorInfo error) {
                    failed(listener, adType, error);
                }
            });
        } else if (adType == TYPE_FULL) {
            manager.showRewardVideo(activity, hzAdLocation, new AdListener3() {
                HzAdInfo loaded;

                @Override
                public void onAdLoaded(HzAdInfo adInfo) {
                    loaded = adInfo;
                }

                @Override
                public void onAdImpression() {
                    shown(listener, adType, loaded);
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) listener.onAdClick(adType);
                }

                @Override
                public void onAdClosed() {
                    if (listener != null) listener.onAdClose(adType);
                }

                @Override
                public void onAdLoadFailed(AdErrorInfo error) {
                    failed(listener, adType, error);
                }

                @Override
                public void onAdShowFailed(AdErrorInfo error) {
                    failed(listener, adType, error);
                }
            });
        } else {
            manager.showInterstitial(activity, hzAdLocation, new AdEventListener() {
                @Override
                public void onInterstitialShown(HzAdInfo adInfo) {
                    shown(listener, adType, adInfo);
                }

                @Override
                public void onInterstitialClicked() {
                    if (listener != null) listener.onAdClick(adType);
                }

                @Override
                public void onInterstitialClosed() {
                    if (listener != null) listener.onAdClose(adType);
                }

                @Override
                public void onInterstitialLoadFailed(AdErrorInfo error) {
                    failed(listener, adType, error);
                }

                @Override
                public void onInterstitialShowFailed(AdErrorInfo error) {
                    failed(listener, adType, error);
                }
            });
        }
    }

    private static void shown(AdShowListener listener, int adType, HzAdInfo adInfo) {
        if (listener == null) return;
        listener.onAdShow(adType);
        if (adInfo != null) listener.onAdInfo(adType, AdDataConverter.toWzAdInfo(adInfo));
    }

    private static void failed(AdShowListener listener, int adType, AdErrorInfo error) {
        if (listener != null) listener.onAdFailed(adType, error != null ? error.getErrorMsg() : "");
    }
}
