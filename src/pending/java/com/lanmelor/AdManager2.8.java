package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.ad.DrawVideoPreloadAd;
import com.hz.wzsdk.ad.NativeExpressPrelaodAd;
import com.hz.wzsdk.ad.ui.dialog.AdLoadingDialog;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.blackuser.AdNetworkBlackInfo;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Covers reward-video display with an optional loading dialog, ad event reporting, preloading, and
 * the per-network firm filter applied to banner placements.
 */
public class AdManager2 extends AdFilterBase {

    public AdLoadingDialog loadingDialog;
    public AdHolder mNative;
    public AdHolder nativeAD;
    public NativeFeedManager adConfigHolder;
    public BannerAdController adLoader;
    /**
     * Base filter merged into every banner filter built outside the risk-disabled path.
     */
    public volatile HashSet<String> baseFilterFirmIds = new HashSet<>();

    public HashSet<String> excludedFirmIds = new HashSet<>();
    public HashSet<String> blockedFirmIds = new HashSet<>();
    public HashSet<String> blockedNetworkNames = new HashSet<>();
    public HashSet<String> bannerFilterFirmIds = new HashSet<>();
    public HashSet<String> adFilterIds = new HashSet<>();
    public HashSet<String> failedPlacementIds = new HashSet<>();

    @Override
    public void showRewardVideo(Activity activity, String hzAdLocation, boolean verifyCondition, AdCallback3 adCallback3) {
        // Only show the loading dialog if the last one was at least 1.5s ago
        if (verifyCondition && System.currentTimeMillis() - SPUtils.getLong("loop_loading_dialog_time", 0L) >= 1500L) {
            loadingDialog = new AdLoadingDialog(activity, 1);
            loadingDialog.show();
        }

        // Runs after the loading dialog may already be shown. On this early return the caller only
        // receives onAdLoadFailed with code "0000"; nothing is loaded.
        if (AdLimitChecker.getInstance().shouldBlockAd()) {
            DialogManager.getInstance().showAdTip(activity, 1, 1, null, BlackManager.BanTypeModule.FORBID_AD_SHOW.getCode(), "暂无可用广告");
            if (adCallback3 != null) {
                adCallback3.onAdLoadFailed(new WZAdError("0000", "黑名单禁止展示广告", "", ""));
            }
            return;
        }

        // When isBlocked is true, the request goes through loadRewardAd with the same arguments
        // instead of the InterstitialAdManager path below.
        if (AdLimitChecker.getInstance().isBlocked()) {
            HzLogger.logDebug("激励视频", "isRewardVideoDisabled  true");
            loadRewardAd(activity, hzAdLocation, verifyCondition, adCallback3);
        } else {
            HzLogger.logDebug("激励视频", "AdMutex  showRewardVideo");

            InterstitialAdManager.getInstance(true).showRewardVideoAtPlace(activity, hzAdLocation, new RewardVideoListener() {
                @Override
                public void onRewardVideoShown(AdRequestInfo hzAdInfo) {
                    if (verifyCondition) {
                        // The dialog is read through the accessor when the callback fires, not
                        // captured when the request starts. A later showRewardVideo call that
                        // replaced the field will have its dialog updated instead.
                        if (AdManager2.getLoadingDialog(AdManager2.this) != null) {
                            AdManager2.getLoadingDialog(AdManager2.this).setProgress(100);
                        }
                        // Recording the show time makes the 1.5s gate above skip the dialog on a
                        // verifyCondition call that follows within 1500 ms.
                        SPUtils.putLong("loop_loading_dialog_time", System.currentTimeMillis());
                    }
                    if (adCallback3 != null) {
                        adCallback3.onAdShow(AdBridge.toWzAdInfo(hzAdInfo));
                    }
                }

                @Override
                public void onRewardVideoLoaded() {
                    if (adCallback3 != null) {
                        adCallback3.onAdLoaded();
                    }
                }

                @Override
                public void onRewardVideoPlayComplete() {
                    if (adCallback3 != null) {
                        adCallback3.onPlayComplete();
                    }
                }

                @Override
                public void onRewardVideoLoadFailed(ErrorInfo hzAdError) {
                    if (verifyCondition) {
                        if (AdManager2.getLoadingDialog(AdManager2.this) != null) {
                            AdManager2.getLoadingDialog(AdManager2.this).dismiss();
                            // The reference is cleared after dismissing, so a later failure
                            // callback finds null and does not dismiss again.
                            AdManager2.setLoadingDialog(AdManager2.this, null);
                        }
                        // Failures stamp the time too, so a retry right after a failure also skips
                        // the dialog.
                        SPUtils.putLong("loop_loading_dialog_time", System.currentTimeMillis());
                    }
                    if (adCallback3 != null) {
                        adCallback3.onAdLoadFailed(AdBridge.toWZAdError(hzAdError));
                    }
                }

                @Override
                public void onRewardVideoShowFailed(ErrorInfo hzAdError) {
                    if (verifyCondition) {
                        if (AdManager2.getLoadingDialog(AdManager2.this) != null) {
                            AdManager2.getLoadingDialog(AdManager2.this).dismiss();
                            AdManager2.setLoadingDialog(AdManager2.this, null);
                        }
                        SPUtils.putLong("loop_loading_dialog_time", System.currentTimeMillis());
                    }
                    if (adCallback3 != null) {
                        adCallback3.onAdShowFailed(AdBridge.toWZAdError(hzAdError));
                    }
                }

                @Override
                public void onRewardVideoClosed(long showTime) {
                    if (adCallback3 != null) {
                        adCallback3.onAdClosed(showTime);
                    }
                }

                @Override
                public void onRewardVideoStart() {
                    if (adCallback3 != null) {
                        adCallback3.onAdStart();
                    }
                }

                @Override
                public void onReward(long rewardTime) {
                    if (adCallback3 != null) {
                        adCallback3.onReward(rewardTime);
                    }
                }

                @Override
                public void onRewardVideoClicked() {
                    if (adCallback3 != null) {
                        adCallback3.onAdClicked();
                    }
                }
            });
        }
    }

    @Override
    public void reportAdEvent(String adSpaceType, WzAdInfo wzAdInfo, String nodeType) {
        // All three numeric arguments are always passed as 0.
        AdEventReporter2.reportAdSpaceRequest(adSpaceType, AdBridge.fromWzAdInfo(wzAdInfo), nodeType, 0L, 0L, 0L);
    }

    @Override
    public void preloadAds(Activity activity) {
        // Preloading is skipped for a null, finishing or destroyed activity, since the preloaders
        // receive the activity.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            NativeExpressPrelaodAd.instance.onCreate(activity);
            DrawVideoPreloadAd.instance.onCreate(activity);
            QuickManager.INSTANCE.needToSingleVideo(new QuickManager.ChRemarkCallback() {
                @Override
                public void onChRemark(int jumpType) {
                    // The reward video preload is requested for every jumpType except 2.
                    if (2 != jumpType) {
                        RewardVideoManager2.getInstance().preloadRewardVideo(activity, AdConfig.mAdConfigBean.getRewardID());
                    }
                }
            });
        }
    }

    @Override
    public void updateBannerFilter() {
        // Rebuilt from scratch on every call, so a network filtered last time stays filtered only
        // if a check below still flags it.
        adFilterIds.clear();
        HashSet<String> bannerLimitedFirmId = AdShowLimiter.getInstance().getBannerAdKeys();
        if (bannerLimitedFirmId != null && !bannerLimitedFirmId.isEmpty()) {
            adFilterIds.addAll(bannerLimitedFirmId);
        }
        // When isRiskDisabled is true, only the limiter's banner keys are pushed, unmerged with
        // baseFilterFirmIds. Only BannerID and BannerShareID get them; BannerID2 to BannerID4 keep
        // whatever list they last received.
        if (AdLimitChecker.getInstance().isRiskDisabled()) {
            ArrayList<String> result = new ArrayList<>(adFilterIds);
            // This gets the adFilterIds field itself, not a copy, while the SDK gets the separate
            // list built just above.
            AdShowLimiter.getInstance().setBannerLimitList(adFilterIds);
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID(), result);
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getBannerShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerShareID(), result);
            }
            return;
        }
        // May be null. The ban-flag clauses below then never match, and a network is filtered only
        // by its count or eCPM check.
        AdNetworkBlackInfo blackInfos = BlackManager.getInstance().getAdNetworkBlackInfo();
        // Each network follows the same rule: it is filtered if its day-count check with (4, true)
        // passes, its eCPM check passes, or its server ban flag equals 1. Because ||
        // short-circuits, later checks are not evaluated once an earlier one is true.
        if (AdLimitChecker.getInstance().isPangleDayLimited(4, true) || AdLimitChecker.getInstance().isCsjEcpmLimited() || (blackInfos != null && blackInfos.getBanAdTtBanner() == 1)) {
            // This message is logged whichever of the three conditions matched, not only the day
            // count.
            HzLogger.logDebug("risk_sdk", "穿山甲Banner次数达到日限");
            adFilterIds.add(NetworkType.PANGLE.getName());
        }
        if (AdLimitChecker.getInstance().isYlhLimited(4, true) || AdLimitChecker.getInstance().checkYlhDayEcpmLimit() || (blackInfos != null && blackInfos.getBanAdYlhBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "优量汇Banner次数达到日限");
            adFilterIds.add(NetworkType.GDT.getName());
        }
        if (AdLimitChecker.getInstance().isKsLimitReached(4, true) || AdLimitChecker.getInstance().isKsEcpmLimitReached() || (blackInfos != null && blackInfos.getBanAdKsBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "快手Banner次数达到日限");
            adFilterIds.add(NetworkType.KS.getName());
        }
        if (AdLimitChecker.getInstance().isBdDayLimitReached(4, true) || AdLimitChecker.getInstance().isBdEcpmLimited() || (blackInfos != null && blackInfos.getBanAdBdBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "百度Banner次数达到日限");
            adFilterIds.add(NetworkType.BAIDU.getName());
        }
        if (AdLimitChecker.getInstance().checkSigmobDayLimit(4, true) || AdLimitChecker.getInstance().checkSigmobEcpmLimit() || (blackInfos != null && blackInfos.getBanAdBannerSigmob() == 1)) {
            HzLogger.logDebug("risk_sdk", "Sigmob Banner次数达到日限");
            adFilterIds.add(NetworkType.SIGMOB.getName());
        }
        if (AdLimitChecker.getInstance().checkToponDayLimit(4, true) || AdLimitChecker.getInstance().isToponDayEcpmLimited() || (blackInfos != null && blackInfos.getBanAdBannerTopon() == 1)) {
            HzLogger.logDebug("risk_sdk", "Topon Banner次数达到日限");
            adFilterIds.add(NetworkType.TOPON.getName());
        }
        if (AdLimitChecker.getInstance().isMintegralDayLimited(4, true) || AdLimitChecker.getInstance().isMintegralEcpmLimited() || (blackInfos != null && blackInfos.getBanAdBannerMintegral() == 1)) {
            HzLogger.logDebug("risk_sdk", "Mintegral Banner次数达到日限");
            adFilterIds.add(NetworkType.MINTEGRAL.getName());
        }
        if (AdLimitChecker.getInstance().isYdDayLimitReached(4, true) || AdLimitChecker.getInstance().isYdEcpmLimitReached() || (blackInfos != null && blackInfos.getBanAdBannerYdadx() == 1)) {
            HzLogger.logDebug("risk_sdk", "亿典 Banner次数达到日限");
            adFilterIds.add(NetworkType.YD.getName());
        }
        if (AdLimitChecker.getInstance().checkOctopusLimit(4, true) || AdLimitChecker.getInstance().isOctopusEcpmLimited() || (blackInfos != null && blackInfos.getBanAdOctopusBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "八爪 Banner次数达到日限");
            adFilterIds.add(NetworkType.OCTOPUS.getName());
        }
        if (AdLimitChecker.getInstance().isBzDayLimited(4, true) || AdLimitChecker.getInstance().isBzEcpmLimited() || (blackInfos != null && blackInfos.getBanAdBzBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "BZ Banner次数达到日限");
            adFilterIds.add(NetworkType.BZ.getName());
        }
        if (AdLimitChecker.getInstance().isDayLimitReached2(4, true) || AdLimitChecker.getInstance().checkWmDayEcpmLimit() || (blackInfos != null && blackInfos.getBanAdWmBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "WM Banner次数达到日限");
            adFilterIds.add(NetworkType.WM.getName());
        }
        if (AdLimitChecker.getInstance().isLxDayLimited(4, true) || AdLimitChecker.getInstance().checkLxDayEcpmLimit() || (blackInfos != null && blackInfos.getBanAdLxBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "LX Banner次数达到日限");
            adFilterIds.add(NetworkType.LX.getName());
        }
        if (AdLimitChecker.getInstance().isMsLimitReached(4, true) || AdLimitChecker.getInstance().checkMsDayEcpmLimit() || (blackInfos != null && blackInfos.getBanAdMsBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "美数 Banner次数达到日限");
            adFilterIds.add(NetworkType.MS.getName());
        }
        if (AdLimitChecker.getInstance().isUbixDayLimitReached(4, true) || AdLimitChecker.getInstance().checkUbixDayEcpmLimit() || (blackInfos != null && blackInfos.getBanAdUbixBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "Ubix Banner次数达到日限");
            adFilterIds.add(NetworkType.UBIX.getName());
        }
        if (AdLimitChecker.getInstance().isXlDayLimited(4, true) || AdLimitChecker.getInstance().isXlDayEcpmLimited() || (blackInfos != null && blackInfos.getBanAdXlBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "星链 Banner次数达到日限");
            adFilterIds.add(NetworkType.XL.getName());
        }
        if (AdLimitChecker.getInstance().isDayLimitReached(4, true) || AdLimitChecker.getInstance().isDmEcpmLimited() || (blackInfos != null && blackInfos.getBanAdDmBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "多盟 Banner次数达到日限");
            adFilterIds.add(NetworkType.DM.getName());
        }
        if (AdLimitChecker.getInstance().isCloudLimitReached(4, true) || AdLimitChecker.getInstance().isCloudEcpmLimited() || (blackInfos != null && blackInfos.getBanAdYdBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "云洞 Banner次数达到日限");
            adFilterIds.add(NetworkType.CLOOOUD.getName());
        }
        if (AdLimitChecker.getInstance().isHxlyDayLimited(4, true) || AdLimitChecker.getInstance().isHxlyDayEcpmLimited() || (blackInfos != null && blackInfos.getBanAdHxlyBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "华夏乐意 Banner次数达到日限");
            adFilterIds.add(NetworkType.HXLY.getName());
        }
        if (AdLimitChecker.getInstance().isTobidLimited(4, true) || AdLimitChecker.getInstance().isTobidDayEcpmLimited() || (blackInfos != null && blackInfos.getBanAdTobidBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "Tobid Banner次数达到日限");
            adFilterIds.add(NetworkType.TOBID.getName());
        }
        if (AdLimitChecker.getInstance().isRichmobDayLimitReached(4, true) || AdLimitChecker.getInstance().isRichmobEcpmLimited() || (blackInfos != null && blackInfos.getBanAdRichmobBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "Richmob Banner次数达到日限");
            adFilterIds.add(NetworkType.RICHMOB.getName());
        }
        if (AdLimitChecker.getInstance().isMgDayLimited(4, true) || AdLimitChecker.getInstance().isMgEcpmLimited() || (blackInfos != null && blackInfos.getBanAdMgBanner() == 1)) {
            HzLogger.logDebug("risk_sdk", "芒果 Banner次数达到日限");
            adFilterIds.add(NetworkType.MG.getName());
        }
        // Starts from a copy of the volatile baseFilterFirmIds, so the base set is read once per
        // call and never mutated here. addNetworkFilmIds adds entries for each collected network
        // name to this copy.
        HashSet<String> temp = new HashSet<>(baseFilterFirmIds);
        if (!adFilterIds.isEmpty()) {
            for (String id : adFilterIds) {
                addNetworkFilmIds(temp, id);
            }
        }
        // On this path the limiter receives the merged set. On the risk-disabled path it receives
        // adFilterIds directly.
        AdShowLimiter.getInstance().setBannerLimitList(temp);
        Log.e("广告主屏蔽", "Banner最终限制的广告主列表：" + GsonUtils.toJson(temp));
        // Each placement gets its own fresh list built from temp.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID(), new ArrayList<>(temp));
        // Optional placements are skipped when the ID is null or empty, so only configured ones
        // receive a filter.
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getBannerShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerShareID(), new ArrayList<>(temp));
        }
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getBannerID2())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID2(), new ArrayList<>(temp));
        }
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getBannerID3())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID3(), new ArrayList<>(temp));
        }
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getBannerID4())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID4(), new ArrayList<>(temp));
        }
    }

}
