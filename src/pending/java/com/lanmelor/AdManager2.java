package com.lanmelor;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.wzsdk.ad.ui.dialog.AdLoadingDialog;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.entity.blackuser.AdNetworkBlackInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Interstitial network filter built from limiter data, risk checks and server ban flags. Of the
 * filter sets, only interstitialFilterFirmIds and baseFilterFirmIds are used in this class.
 */
public class AdManager2 extends AdFilterBase {
    public static final String loopLoadingDialogTimeKey = "loop_loading_dialog_time";

    public SplashAd bannerAd;
    public SplashAd feedAd;
    public BannerAdController adLoader;
    public AdLoadingDialog loadingDialog;
    public NativeFeedManager adConfigHolder;

    public volatile HashSet<String> baseFilterFirmIds = new HashSet<>();
    public HashSet<String> splashFilterFirmIds = new HashSet<>();
    public HashSet<String> blockedFirmIds = new HashSet<>();
    public HashSet<String> blockedNetworkNames = new HashSet<>();
    public HashSet<String> bannerFilterFirmIds = new HashSet<>();
    public HashSet<String> adFilterIds = new HashSet<>();
    public HashSet<String> interstitialFilterFirmIds = new HashSet<>();
    public HashSet<String> blockedFirmIds2 = new HashSet<>();
    public HashSet<String> failedPlacementIds = new HashSet<>();

    /**
     * These static accessors dereference the manager without a check, so passing null throws
     * NullPointerException.
     */
    public static void setBannerAd(AdManager2 manager, SplashAd ad) {
        manager.bannerAd = ad;
    }

    public static SplashAd getBannerAd(AdManager2 manager) {
        return manager.bannerAd;
    }

    public static SplashAd getFeedAd(AdManager2 manager) {
        return manager.feedAd;
    }

    public static AdLoadingDialog getLoadingDialog(AdManager2 manager) {
        return manager.loadingDialog;
    }

    public static void setLoadingDialog(AdManager2 manager, AdLoadingDialog loadingDialog) {
        manager.loadingDialog = loadingDialog;
    }

    public static void setFeedAd(AdManager2 manager, SplashAd ad) {
        manager.feedAd = ad;
    }

    @Override
    public boolean isAdReady(){
        // Only bannerAd is checked. A loaded feedAd alone does not make this return true.
        return (this.bannerAd != null && this.bannerAd.isLoaded());
    }

    @Override
    public void resetInterstitialHelper(){
        // Reset is skipped when no adConfigHolder has been assigned.
        if (this.adConfigHolder != null) {
            this.adConfigHolder.reset();
        }
    }


    /**
     * 过滤插屏
     */
    @Override
    public void updateFilterNetworkFirmIds() {
        // The set is rebuilt from scratch on every call. Names added by an earlier call survive
        // only if AdShowLimiter returns them again.
        this.interstitialFilterFirmIds.clear();
        HashSet<String> filterList = AdShowLimiter.getInstance().getFilterFirmIds();
        // A null or empty list from the limiter leaves the set empty before the checks run.
        if (filterList != null && !filterList.isEmpty()) {
            this.interstitialFilterFirmIds.addAll(filterList);
        }

        // This branch skips every per-network check and never merges baseFilterFirmIds, so the SDK
        // receives only the list read from AdShowLimiter above. That list is written back
        // unchanged.
        if (RiskControlManager.getInstance().shouldSkipRiskCheck()) {
            ArrayList<String> firmIdList = new ArrayList<>(this.interstitialFilterFirmIds);
            AdShowLimiter.getInstance().saveFilterFirmIds(this.interstitialFilterFirmIds);
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialID(), firmIdList);
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getInterstitialShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialShareID(), firmIdList);
            }
            return;
        }

        AdNetworkBlackInfo adInfoBanInfo = BlackManager.getInstance().getAdNetworkBlackInfo();
        HzAdInfo currentAdInfo = InterstitialAdLoader.getInstance().getCurrentAdInfo();
        // id of the network of the ad currently held, -1 when there is none
        int currentNetworkId = currentAdInfo != null ? currentAdInfo.getNetworkType().getId() : -1;

        // Each block below adds one network name when any of three conditions holds: its daily
        // limit check with threshold 5 reports reached, its blocked check is true, or its ban flag
        // in the black info equals 1. The second argument is true only when the held ad's network
        // id matches the given value. With no held ad the id is -1, so it is false. A null black
        // info leaves only the two risk checks.
        if (RiskControlManager.getInstance().isPangleInterstitialLimitReached(5, currentNetworkId == 2) || RiskControlManager.getInstance().isPangleInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdTtInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "穿山甲插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.PANGLE.getName());
        }

        if (RiskControlManager.getInstance().isGdtInterstitialLimitReached(5, currentNetworkId == 1) || RiskControlManager.getInstance().isGdtInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdYlhInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "优量汇插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.GDT.getName());
        }

        if (RiskControlManager.getInstance().isKsInterstitialLimitReached(5, currentNetworkId == 4) || RiskControlManager.getInstance().isKsInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdKsInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "快手插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.KS.getName());
        }

        if (RiskControlManager.getInstance().isBaiduInterstitialLimitReached(5, currentNetworkId == 3) || RiskControlManager.getInstance().isBaiduInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdBdInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "百度插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.BAIDU.getName());
        }

        if (RiskControlManager.getInstance().isSigmobInterstitialLimitReached(5, currentNetworkId == 3) || RiskControlManager.getInstance().isSigmobInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdInterstitialSigmob() == 1)) {
            AdLogger.log("risk_sdk", "Sigmob 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.SIGMOB.getName());
        }

        if (RiskControlManager.getInstance().isToponInterstitialLimitReached(5, currentNetworkId == 3) || RiskControlManager.getInstance().isToponInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdInterstitialTopon() == 1)) {
            AdLogger.log("risk_sdk", "Topon 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.TOPON.getName());
        }

        if (RiskControlManager.getInstance().isMintegralInterstitialLimitReached(5, currentNetworkId == 3) || RiskControlManager.getInstance().isMintegralInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdInterstitialMintegral() == 1)) {
            AdLogger.log("risk_sdk", "Mintegral 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.MINTEGRAL.getName());
        }

        if (RiskControlManager.getInstance().isYdInterstitialLimitReached(5, currentNetworkId == NetworkType.YD.getId()) || RiskControlManager.getInstance().isYdInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdInterstitialYdadx() == 1)) {
            AdLogger.log("risk_sdk", "亿典 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.YD.getName());
        }

        if (RiskControlManager.getInstance().isOctopusInterstitialLimitReached(5, currentNetworkId == NetworkType.OCTOPUS.getId()) || RiskControlManager.getInstance().isOctopusInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdOctopusInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "八爪 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.OCTOPUS.getName());
        }

        if (RiskControlManager.getInstance().isBzInterstitialLimitReached(5, currentNetworkId == NetworkType.BZ.getId()) || RiskControlManager.getInstance().isBzInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdBzInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "BZ 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.BZ.getName());
        }

        if (RiskControlManager.getInstance().isWmInterstitialLimitReached(5, currentNetworkId == NetworkType.WM.getId()) || RiskControlManager.getInstance().isWmInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdWmInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "WM 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.WM.getName());
        }

        if (RiskControlManager.getInstance().isLxInterstitialLimitReached(5, currentNetworkId == NetworkType.LX.getId()) || RiskControlManager.getInstance().isLxInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdLxInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "LX 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.LX.getName());
        }

        if (RiskControlManager.getInstance().isMsInterstitialLimitReached(5, currentNetworkId == NetworkType.MS.getId()) || RiskControlManager.getInstance().isMsInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanMsInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "美数 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.MS.getName());
        }

        if (RiskControlManager.getInstance().isUbixInterstitialLimitReached(5, currentNetworkId == NetworkType.UBIX.getId()) || RiskControlManager.getInstance().isUbixInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanUbixInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "Ubix 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.UBIX.getName());
        }

        if (RiskControlManager.getInstance().isXlInterstitialLimitReached(5, currentNetworkId == NetworkType.XL.getId()) || RiskControlManager.getInstance().isXlInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanXlInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "星链 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.XL.getName());
        }

        if (RiskControlManager.getInstance().isDmInterstitialLimitReached(5, currentNetworkId == NetworkType.DM.getId()) || RiskControlManager.getInstance().isDmInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanDmInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "多盟 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.DM.getName());
        }

        if (RiskControlManager.getInstance().isCloooudInterstitialLimitReached(5, currentNetworkId == NetworkType.CLOOOUD.getId()) || RiskControlManager.getInstance().isCloooudInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanYdInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "云洞 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.CLOOOUD.getName());
        }

        if (RiskControlManager.getInstance().isHxlyInterstitialLimitReached(5, currentNetworkId == NetworkType.HXLY.getId()) || RiskControlManager.getInstance().isHxlyInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanHxlyInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "华夏乐意 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.HXLY.getName());
        }

        if (RiskControlManager.getInstance().isTobidInterstitialLimitReached(5, currentNetworkId == NetworkType.TOBID.getId()) || RiskControlManager.getInstance().isTobidInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanTobidInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "Tobid 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.TOBID.getName());
        }

        if (RiskControlManager.getInstance().isRichmobInterstitialLimitReached(5, currentNetworkId == NetworkType.RICHMOB.getId()) || RiskControlManager.getInstance().isRichmobInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanRichmobInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "Richmob 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.RICHMOB.getName());
        }

        if (RiskControlManager.getInstance().isMgInterstitialLimitReached(5, currentNetworkId == NetworkType.MG.getId()) || RiskControlManager.getInstance().isMgInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanMgInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "芒果 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.MG.getName());
        }

        // The final list starts from a copy of baseFilterFirmIds, so base entries are always
        // filtered on the main path, even when no network check fired. Later changes to the base
        // set do not affect this copy.
        HashSet<String> finalFilterFirmIds = new HashSet<>(this.baseFilterFirmIds);
        if (!this.interstitialFilterFirmIds.isEmpty()) {
            Iterator<String> it = this.interstitialFilterFirmIds.iterator();
            while (it.hasNext()) {
                // Each collected network name goes through addNetworkFilmIds together with the
                // final set. The SDK receives only the result, not interstitialFilterFirmIds
                // itself.
                addNetworkFilmIds(finalFilterFirmIds, it.next());
            }
        }

        // The merged set is saved through the same AdShowLimiter that the start of this method
        // reads from. Both branches therefore save before pushing the list to the SDK.
        AdShowLimiter.getInstance().saveFilterFirmIds(finalFilterFirmIds);
        Log.e("广告主屏蔽", "插屏最终限制的广告主列表：" + GsonUtils.toJson(finalFilterFirmIds));
        // The same list goes to the interstitial placement and, when one is set, to the share
        // placement. Each gets its own ArrayList copy.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialID(), new ArrayList<>(finalFilterFirmIds));
        // TextUtils.isEmpty is true for null as well as "", so a missing share ID is skipped.
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getInterstitialShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialShareID(), new ArrayList<>(finalFilterFirmIds));
        }
    }
}
