package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.lib.xutil.net.JsonUtil;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.entity.blackuser.AdNetworkBlackInfo;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Shows splash ads behind a chain of ban and limit checks, and pushes the firm-id filter for the
 * patch placements to ATSDK.
 */
public class AdManager2 extends AdFilterBase {
    public NativeFeedManager adConfigHolder;
    public SplashAd feedAd;
    public BannerAdController adLoader;
    public SplashAd bannerAd;

    public volatile HashSet<String> baseFilterFirmIds = new HashSet<>();

    public HashSet<String> networkFirmIds = new HashSet<>();
    public HashSet<String> blockedFirmIds = new HashSet<>();

    public HashSet<String> blockedFirmIds2 = new HashSet<>();

    public HashSet<String> failedPlacementIds = new HashSet<>();

    @Override
    public void showSplashAd(Activity activity, String adPlacement, AdListener3 adListener3) {
        // Checks run in this order and the first one that matches wins. No SplashAd is created,
        // and the listener gets one onAdLoadFailed with code "0000" and the same text as the log.
        // With a null listener the call just returns.
        if (BlackManager.getInstance().isBanAllAdvertisers()) {
            AdLogger.log("开屏广告", "黑名单禁止所有广告主");
            if (adListener3 != null) {
                adListener3.onAdLoadFailed(new WZAdError("0000", "黑名单禁止所有广告主", "", ""));
            }
            return;
        }
        if (RiskControlManager.getInstance().isBanAllAd()) {
            AdLogger.log("开屏广告", "风控禁止所有广告");
            if (adListener3 != null) {
                adListener3.onAdLoadFailed(new WZAdError("0000", "风控不允许展示", "", ""));
            }
            return;
        }
        if (RiskControlManager.getInstance().isBanSplashAd()) {
            AdLogger.log("开屏广告", "风控禁止开屏广告");
            if (adListener3 != null) {
                adListener3.onAdLoadFailed(new WZAdError("0000", "风控禁止开屏广告", "", ""));
            }
            return;
        }
        if (BlackManager.getInstance().isBanShowAd()) {
            AdLogger.log("开屏广告", "黑名单禁止展示广告");
            if (adListener3 != null) {
                adListener3.onAdLoadFailed(new WZAdError("0000", "黑名单禁止展示广告", "", ""));
            }
            return;
        }
        if (RiskControlManager.getInstance().isProductDailyEcpmLimitReached()) {
            AdLogger.log("开屏广告", "单产品单日ecpm达到上限");
            if (adListener3 != null) {
                adListener3.onAdLoadFailed(new WZAdError("0000", "单产品单日ecpm达到上限", "", ""));
            }
            return;
        }
        if (RiskControlManager.getInstance().isPlatformDailyEcpmLimitReached()) {
            AdLogger.log("开屏广告", "全平台单日ecpm达到上限");
            if (adListener3 != null) {
                adListener3.onAdLoadFailed(new WZAdError("0000", "全平台单日ecpm达到上限", "", ""));
            }
            return;
        }
        if (RiskControlManager.getInstance().isProductLifetimeEcpmLimitReached()) {
            AdLogger.log("开屏广告", "单产品终身ecpm达到上限");
            if (adListener3 != null) {
                adListener3.onAdLoadFailed(new WZAdError("0000", "单产品终身ecpm达到上限", "", ""));
            }
            return;
        }
        if (RiskControlManager.getInstance().isPlatformLifetimeEcpmLimitReached()) {
            AdLogger.log("开屏广告", "全平台终身ecpm达到上限");
            if (adListener3 != null) {
                adListener3.onAdLoadFailed(new WZAdError("0000", "全平台终身ecpm达到上限", "", ""));
            }
            return;
        }
        // Each call builds a new SplashAd and replaces the field. AdConfig.mAdConfigBean must
        // already be set, because the ids and default config are read from it.
        bannerAd = new SplashAd(activity, AdConfig.mAdConfigBean.getSplashID(), adPlacement, AdConfig.mAdConfigBean.getDefaultSplashConfig());
        bannerAd.setListener(new SplashAdListener() {
            @Override
            public void onAdShow(HzAdInfo hzAdInfo) {
                if (adListener3 != null) {
                    adListener3.onAdShow(AdDataConverter.convertAdInfo(hzAdInfo));
                }
            }

            @Override
            public void onAdDismissed() {
                // Skipping also routes here, so the interstitial can be reached twice. Nulling it
                // after destroy lets the null check stop a second destroy.
                if (getInterstitialAd(AdManager2.this) != null) {
                    getInterstitialAd(AdManager2.this).destroy();
                    setInterstitialAd(AdManager2.this, null);
                }
                if (adListener3 != null) {
                    adListener3.onAdDismissed(0L);
                }
            }

            @Override
            public void onAdShowFailed(AdErrorInfo hzAdError) {
                if (adListener3 != null) {
                    adListener3.onAdShowFailed(AdDataConverter.convertAdError(hzAdError));
                }
            }

            @Override
            public void onAdLoadFailed(AdErrorInfo hzAdError) {
                if (adListener3 != null) {
                    adListener3.onAdLoadFailed(AdDataConverter.convertAdError(hzAdError));
                }
            }

            @Override
            public void onAdLoaded(boolean isTimeout) {
                if (adListener3 != null) {
                    adListener3.onAdLoaded();
                }
            }

            @Override
            public void onAdSkipped() {
                // Skipping is handled the same way as dismissal
                onAdDismissed();
            }

            @Override
            public void onAdClicked() {
                if (adListener3 != null) {
                    adListener3.onAdClicked();
                }
            }
        });
        // Load starts only after the listener is attached, so no early callback is lost.
        bannerAd.load();
    }

    @Override
    public void updatePatchAdFilter() {
        // Clearing first means the set is rebuilt on every update from the manager's stored list
        // plus this run's checks, so entries from earlier runs don't pile up.
        failedPlacementIds.clear();
        HashSet<String> failedPlacementIdsFromManager = AdFilterManager.getInstance().getPatchFilterNetworks();
        if (failedPlacementIdsFromManager != null && !failedPlacementIdsFromManager.isEmpty()) {
            failedPlacementIds.addAll(failedPlacementIdsFromManager);
        }
        if (RiskControlManager.getInstance().shouldSkipPatchRiskCheck()) {
            // Apply the stored list as it is, without the per-network risk checks
            ArrayList<String> finalList = new ArrayList<>(failedPlacementIds);
            // This branch saves and applies the set unchanged. baseFilterFirmIds is not merged in
            // and no name-to-firm-id mapping is done.
            AdFilterManager.getInstance().savePatchFilterList(failedPlacementIds);
            // Each placement id that is null or empty is skipped. The patch and patch-share
            // placements receive the same list.
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getPatchID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getPatchID(), finalList);
            }
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getPatchShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getPatchShareID(), finalList);
            }
        } else {

            AdNetworkBlackInfo networkBlackInfo = BlackManager.getInstance().getAdNetworkBlackInfo();


            // A network is filtered when its count limit is reached, when risk control blocks it,
            // or when the blacklist flag equals 1. A null blacklist info leaves only the
            // risk-control checks.
            if (RiskControlManager.getInstance().isPangleLimitReached(7, false)
                    || RiskControlManager.getInstance().isPangleBlocked() || (networkBlackInfo != null && networkBlackInfo.getBanAdStickerTt() == 1)) {
                AdLogger.log("risk_sdk", "穿山甲贴片广告次数达到日限");
                // A network name is added here, not a firm id. The mapping happens below, and a
                // repeated name is absorbed by the set.
                failedPlacementIds.add(NetworkType.PANGLE.getName());
            }
            if (RiskControlManager.getInstance().isGdtLimitReached(7, false)
                    || RiskControlManager.getInstance().isGdtBlocked() || (networkBlackInfo != null && networkBlackInfo.getBanAdStickerYlh() == 1)) {
                AdLogger.log("risk_sdk", "优量汇贴片广告次数达到日限");
                failedPlacementIds.add(NetworkType.GDT.getName());
            }
            if (RiskControlManager.getInstance().isKsLimitReached(7, false)
                    || RiskControlManager.getInstance().isKsBlocked() || (networkBlackInfo != null && networkBlackInfo.getBanAdStickerKs() == 1)) {
                AdLogger.log("risk_sdk", "快手贴片广告次数达到日限");
                failedPlacementIds.add(NetworkType.KS.getName());
            }



            // Map each blocked network name to its firm ids
            final HashSet<String> tempFilterFirmIds = new HashSet<>(baseFilterFirmIds);
            if (!failedPlacementIds.isEmpty()) {
                for (String tempName : failedPlacementIds) {
                    addNetworkFilmIds(tempFilterFirmIds, tempName);
                }
            }



            AdFilterManager.getInstance().savePatchFilterList(tempFilterFirmIds);
            Log.e("广告主屏蔽", "贴片广告最终限制的广告主列表：" + JsonUtil.toJson(tempFilterFirmIds));
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getPatchID())) {
                // Each placement gets its own new ArrayList built from the final set.
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getPatchID(), new ArrayList<>(tempFilterFirmIds));
            }
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getPatchShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getPatchShareID(), new ArrayList<>(tempFilterFirmIds));
            }
        }
    }
}
