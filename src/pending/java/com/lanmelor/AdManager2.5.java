package com.lanmelor;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.ad.ui.dialog.AdLoadingDialog;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.blackuser.AdNetworkBlackInfo;
import com.allalio.risk.sdk.entity.LimitAdFirmBean;

import java.util.ArrayList;
import java.util.HashSet;

public class AdManager2 extends AdFilterBase {

    public BannerAdController adLoader;
    public SplashAd bannerAd;
    public NativeFeedManager adConfigHolder;
    public SplashAd feedAd;
    public AdLoadingDialog loadingDialog;
    public volatile HashSet<String> baseFilterFirmIds = new HashSet<>();    // 风控和防刷得出的基础屏蔽列表
    public HashSet<String> limitedFirmIds = new HashSet<>();           // 开屏广告额外屏蔽的广告源
    public HashSet<String> blockedFirmIds = new HashSet<>();
    public HashSet<String> blockedNetworkNames = new HashSet<>();
    public HashSet<String> bannerFilterFirmIds = new HashSet<>();
    public HashSet<String> adFilterIds = new HashSet<>();
    public HashSet<String> failedPlacementIds = new HashSet<>();


    @Override
    public void showAdWithPreInterstitial(Activity context, String tagId, boolean isMonetarily, AdListener3 adListener) {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getInterstitialBeforeIncentive() == 1) {
            // The ad is blocked only when both the general and the interstitial checks say so. The
            // listener then gets onAdFailed and nothing is loaded.
            if (RiskControlManager.getInstance().shouldBlockAd() && RiskControlManager.getInstance().shouldBlockInterstitialAd()) {
                DialogManager.getInstance().showAdTip(context, 1, 1, null, BlackManager.BanTypeModule.FORBID_AD_SHOW.getCode(), "暂无可用广告");
                if (adListener != null) {
                    adListener.onAdFailed(new WZAdError("0000", "黑名单禁止展示广告", "", ""));
                }
                return;
            }
            loadRewardVideoAd(context, AdPlaceEnum.ChapBeforeVideo.getKey(), isMonetarily, false, new AdListener3() {
                @Override
                public void onAdStart() {

                }

                @Override
                public void onAdFailed(WZAdError wzAdError) {
                    // If the first ad fails to load, or fails to show below, the flow falls back
                    // to the tagId ad with the caller's isMonetarily.
                    showRewardVideo(context, tagId, isMonetarily, adListener);
                }

                @Override
                public void onAdSuccess(WzAdInfo wzAdInfo) {
                    if (adListener != null) {
                        // The caller's onAdSuccess fires for the first ad, before the tagId ad is
                        // shown.
                        adListener.onAdSuccess(wzAdInfo);
                    }
                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdShowTime(long showTime) {
                    if (adListener != null) {
                        adListener.onAdShowTime(30000);
                    }
                    SPUtils.putLong("loop_loading_dialog_time", System.currentTimeMillis());
                    // This opens the loading dialog before the tagId ad. The call below passes
                    // isMonetarily as true whatever the caller gave.
                    AdManager2.this.loadingDialog = new AdLoadingDialog(context, 1);
                    Bundle bundle = new Bundle();
                    bundle.putInt("dialogType", 1);
                    AdManager2.this.loadingDialog.show();
                    showRewardVideo(context, tagId, true, adListener);
                }

                @Override
                public void onReward(long rewardTime) {
                }

                @Override
                public void onAdShowFailed(WZAdError wzAdError) {
                    showRewardVideo(context, tagId, isMonetarily, adListener);
                }
            });
        } else {
            showRewardVideo(context, tagId, isMonetarily, adListener);
        }
    }


    /**
     * Rebuilds every filter list from the cached risk-control and anti-fraud results. It is
     * synchronized so two refreshes cannot interleave their clear and add steps on the shared
     * sets. When risk control is disabled, baseFilterFirmIds stays empty and only the
     * splash-specific sources are filtered.
     */
    @Override
    public synchronized void refreshLimitedFirms() {
        baseFilterFirmIds.clear();
        if (!RiskControlManager.getInstance().isRiskDisabled()) {
            String riskLimit = MmkvStore.getDefault().getString("risk_limit_ad_info", null);
            String blackLimit = MmkvStore.getDefault().getString("sp_black_limit_ad_info", null);
            // This checks the raw cached strings, not the parsed objects. If a string exists but
            // neither holder below returns an object, no branch matches and the base list stays
            // empty.
            if (riskLimit == null && blackLimit == null) {
                // 都没有缓存时屏蔽 GDT、穿山甲和快手
                Log.e("广告主屏蔽", "风控和防刷都没有缓存");
                baseFilterFirmIds.addAll(NetworkFirmMapper.getFirmIds(NetworkType.GDT.getName()));
                baseFilterFirmIds.addAll(NetworkFirmMapper.getFirmIds(NetworkType.PANGLE.getName()));
                baseFilterFirmIds.addAll(NetworkFirmMapper.getFirmIds(NetworkType.KS.getName()));
            } else {
                LimitAdFirmBean riskLimitInfo = RiskConfigHolder.getLimitConfig();
                AdNetworkBlackInfo blackInfo = BlackManager.getInstance().getAdNetworkBlackInfo();
                Log.e("广告主屏蔽", "风控缓存：" + (riskLimitInfo == null ? "null" : GsonUtils.toJson(riskLimitInfo)));
                Log.e("广告主屏蔽", "防刷缓存：" + (blackInfo == null ? "null" : GsonUtils.toJson(blackInfo)));
                // When both results are cached, an empty risk list means the anti-fraud result is
                // used alone. A non-empty list is resolved by limitPriority.
                if (riskLimitInfo != null && blackInfo != null) {
                    Log.e("广告主屏蔽", "风控和防刷都有缓存");
                    // 风控和防刷都有缓存
                    if (riskLimitInfo.getLimitAdFirms() == null || riskLimitInfo.getLimitAdFirms().isEmpty()) {
                        // 风控不命中，防刷命中
                        Log.e("广告主屏蔽", "风控不需要限制广告，按照防刷风控");
                        collectBlackNetworks(baseFilterFirmIds, blackInfo);
                    } else {
                        // 风控和防刷都命中
                        Log.e("广告主屏蔽", "风控需要限制广告源");
                        // Priority 1 lets one source win: the risk list applies until anti-fraud
                        // has checked ads (isCheckAd 0), then only the anti-fraud list applies.
                        // Any other priority value uses the union of both.
                        if (riskLimitInfo.getLimitPriority() == 1) {
                            Log.e("广告主屏蔽", "风控的优先级更低");
                            if (blackInfo.getIsCheckAd() == 0) {
                                Log.e("广告主屏蔽", "防刷还未校验，按照风控的进行限制");
                                // 防刷还未校验，使用风控的
                                addLimitAdFirms(baseFilterFirmIds, riskLimitInfo);
                            } else {
                                Log.e("广告主屏蔽", "防刷校验过了，按照防刷的进行限制");
                                // 防刷校验过了，使用防刷的
                                collectBlackNetworks(baseFilterFirmIds, blackInfo);
                            }
                        } else {
                            Log.e("广告主屏蔽", "优先级相同，两个叠加");
                            // 优先级相同，两个都叠加
                            addLimitAdFirms(baseFilterFirmIds, riskLimitInfo);
                            collectBlackNetworks(baseFilterFirmIds, blackInfo);
                        }
                    }
                } else if (riskLimitInfo != null) {
                    Log.e("广告主屏蔽", "风控有缓存，防刷没缓存，按照风控的限制");
                    // 风控有缓存，按照风控的限制
                    if (riskLimitInfo.getLimitAdFirms() != null && !riskLimitInfo.getLimitAdFirms().isEmpty()) {
                        addLimitAdFirms(baseFilterFirmIds, riskLimitInfo);
                    }
                } else if (blackInfo != null) {
                    Log.e("广告主屏蔽", "风控没缓存，防刷有缓存，按照防刷的限制");
                    // 防刷有缓存，按照防刷的限制
                    collectBlackNetworks(baseFilterFirmIds, blackInfo);
                }
            }
            Log.e("广告主屏蔽", "最终限制的广告主列表：" + GsonUtils.toJson(baseFilterFirmIds));
        }


        // 开屏广告额外屏蔽的广告源
        limitedFirmIds.clear();
        HashSet<String> tempSet = AdFilterManager.getInstance().getSplashAdKeys();
        if (tempSet != null && !tempSet.isEmpty()) {
            limitedFirmIds.addAll(tempSet);
        }

        // 需要合并的基础屏蔽广告源和开屏广告屏蔽广告源
        HashSet<String> filterFirmIds = new HashSet<>(baseFilterFirmIds);
        if (!limitedFirmIds.isEmpty()) {
            for (String networkName : limitedFirmIds) {
                addNetworkFilmIds(filterFirmIds, networkName);
            }
        }
        Log.e("广告主屏蔽", "开屏最终限制的广告主列表：" + GsonUtils.toJson(filterFirmIds));
        // The splash placement and the optional share placement receive the same list.
        ATSDK.setFilterNetworkFirmIdList(
                AdConfig.mAdConfigBean.getSplashID(),
                new ArrayList<>(filterFirmIds));
        // The share placement is optional; an empty ID skips the second call.
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getSplashShareID())) {
            ATSDK.setFilterNetworkFirmIdList(
                    AdConfig.mAdConfigBean.getSplashShareID(),
                    new ArrayList<>(filterFirmIds));
        }

        // 刷新其他广告的屏蔽列表
        refreshFilterList3();
        refreshFilterList2();
        refreshFilterList();
        updateBannerFilter();
        updateFilterNetworkFirmIds();
        updateFilterNetworks();
        refreshFilterList4();
    }


    @Override
    public boolean isRewardAdLoaded() {
        // This reports only on feedAd; bannerAd is not checked.
        return feedAd != null && feedAd.isLoaded();
    }


    /**
     * Load and show are one step here: onAdLoaded reports a won bid and shows the ad at once. A
     * loaded ad is never kept for later.
     */
    public final void loadRewardAd(Activity context, String hzAdLocation, boolean isMonetarily, AdListener3 adListener) {
        ContentAdLoader contentLoader = new ContentAdLoader(hzAdLocation);
        contentLoader.setAdListener(new FullScreenAdListener() {
            @Override
            public void onAdShown(HzAdInfo hzAdInfo) {
                // The app status stays REWARD_VIDEO from onAdShown until onAdShowTime resets it to
                // IDLE.
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_VIDEO);
                hzAdInfo.setAdPosition(-1);
                if (adListener != null) adListener.onAdSuccess(AdDataConverter.toWzAdInfo(hzAdInfo));
            }

            @Override
            public void onAdStart() {
                if (adListener != null) adListener.onAdStart();
            }

            @Override
            public void onAdFailed(AdErrorInfo hzAdError) {
                // The loading dialog is dismissed and the timestamp stored only for monetary
                // requests. The toast appears either way.
                if (isMonetarily) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    SPUtils.putLong("loop_loading_dialog_time", System.currentTimeMillis());
                }
                ToastUtils.toast("暂无可用广告，请稍候再试");
                if (adListener != null)
                    adListener.onAdFailed(AdDataConverter.toWzAdError(hzAdError));
            }

            @Override
            public void onAdLoaded() {
                if (isMonetarily) {
                    if (loadingDialog != null) {
                        // The dialog stays open at 100% while the ad shows; it is not dismissed
                        // here.
                        loadingDialog.setProgress(100);
                    }
                    SPUtils.putLong("loop_loading_dialog_time", System.currentTimeMillis());
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                contentLoader.reportBidResult(true);
                contentLoader.showAd(context);
            }

            @Override
            public void onAdShowFailed(AdErrorInfo hzAdError) {
                if (isMonetarily) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    SPUtils.putLong("loop_loading_dialog_time", System.currentTimeMillis());
                }
                if (adListener != null)
                    adListener.onAdShowFailed(AdDataConverter.toWzAdError(hzAdError));
            }

            @Override
            public void onAdShowTime(long showTime) {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                if (adListener != null) {
                    adListener.onAdShowTime(showTime);
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) adListener.onAdClosed();
            }

            @Override
            public void onReward(long rewardTime) {
                if (adListener != null) adListener.onReward(rewardTime);
            }

            @Override
            public void onAdClicked() {
                if (adListener != null) adListener.onAdClicked();
            }
        });
        contentLoader.requestAds(context);
    }


    @Override
    public void loadVoiceRewardAd(Activity activity, String hzAdLocation, AdListener3 adListener) {
        // The dialog opens before loading starts. It is dismissed on load failure or on close, and
        // is null afterwards.
        loadingDialog = new AdLoadingDialog(activity, 2);
        loadingDialog.show();

        VoiceRewardAd.getInstance().loadDefaultVoiceAd(activity, hzAdLocation, new AdListener7() {
            @Override
            public void onAdLoaded(String eCPM) {
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onAdFinished(HzAdInfo hzAdInfo) {
                if (loadingDialog != null) {
                    loadingDialog.setProgress(100);
                }
                if (adListener != null) adListener.onAdSuccess(AdDataConverter.toWzAdInfo(hzAdInfo));
            }

            @Override
            public void onLoadFailed(AdErrorInfo hzAdError) {
                if (adListener != null)
                    adListener.onAdFailed(AdDataConverter.toWzAdError(hzAdError));

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }

            @Override
            public void onShowFailed(AdErrorInfo hzAdError) {
                if (adListener != null) adListener.onAdShowFailed(AdDataConverter.toWzAdError(hzAdError));
            }

            @Override
            public void onAdClosed() {
                // Closing is reported to the caller as onAdShowTime(0).
                if (adListener != null) adListener.onAdShowTime(0);

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }

            @Override
            public void onReward(String requestId, String tagId, String rewardAmount) {
                // The reward amount from the voice ad is not passed on; the caller always gets 0.
                if (adListener != null) adListener.onReward(0);
            }
        });
    }

    @Override
    public void showSplashInContainer(ViewGroup adContainer) {
        // This does nothing when no ad is ready, so the container stays unchanged.
        if (isAdReady()) bannerAd.show(adContainer);
    }
}
