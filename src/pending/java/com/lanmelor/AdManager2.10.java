package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.wzsdk.ad.PatchAdPreloadAd;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.entity.blackuser.AdNetworkBlackInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Builds the rewarded-video network filter from the shared filter list, risk state and per-network
 * limits, and shows patch ads through PatchAdPreloadAd.
 */
public class AdManager2 extends AdFilterBase {
    public NativeFeedManager adConfigHolder;

    // 统一广告主屏蔽列表
    public volatile HashSet<String> baseFilterFirmIds = new HashSet();

    // 广告源：网络名称
    public HashSet<String> blockedFirmIds = new HashSet();

    @Override
    public void refreshFilterList3() {
        // Cleared first so each refresh starts again from the current AdFilterManager list; a
        // network blocked last time stays blocked only if its condition still holds now.
        blockedFirmIds.clear();
        HashSet<String> filterFirmSet = AdFilterManager.getInstance().getFilterFirmIds();
        if (filterFirmSet != null && !filterFirmSet.isEmpty()) {
            this.blockedFirmIds.addAll(filterFirmSet);
        }

        // When risk control is disabled, none of the per-network checks run. Only the
        // AdFilterManager entries are pushed, baseFilterFirmIds is not merged in, and the names
        // skip addNetworkFilmIds.
        if (RiskControlManager.getInstance().isRiskDisabled()) {
            // ATSDK takes a List, so the set is copied into one; the same list goes to the reward
            // ID and the share ID.
            List<String> networkFilmIdList = new ArrayList<>(this.blockedFirmIds);
            AdFilterManager.getInstance().setVideoLimitList(this.blockedFirmIds);
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardID(), networkFilmIdList);
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getRewardShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardShareID(), networkFilmIdList);
            }
            // This branch empties the reward filter cache and returns early, so
            // onRewardFilterRefreshed at the end never runs on this path.
            RewardFilterCache.getInstance().setFilterList(Collections.emptyList());
            return;
        } else {
            // 激励视频的广告源，以 rewardAdInfo 为准
            HzAdInfo rewardAdInfo = RewardVideoManager2.getInstance().getRewardAdInfo();
            // When there is no reward ad info this is -1. Each limit check below is then told that
            // its network is not the current one; otherwise only the check for the current ad's
            // network gets true as its second argument.
            int currentAdId = rewardAdInfo != null ? rewardAdInfo.getNetworkType().getId() : -1;

            // May be null; every ban-flag test below checks for null first, so a missing blacklist
            // simply bans nothing.
            AdNetworkBlackInfo adNetworkBlackInfo = BlackManager.getInstance().getAdNetworkBlackInfo();

            // 穿山甲激励视频次数达到日限
            if (RiskControlManager.getInstance().isPangleLimitReached(1, currentAdId == NetworkType.PANGLE.getId()) || RiskControlManager.getInstance().isCsjEcpmLimited() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdTtVideo() == 1)) {
                // Each network below is blocked when any of three holds: its daily count limit,
                // its eCPM limit, or a ban flag equal to 1. The log text names only the daily
                // limit whichever one matched.
                AdLogger.logDebug("risk_sdk", "穿山甲激励视频次数达到日限");
                // Names (getName()) are collected here, not ids; addNetworkFilmIds turns each name
                // into entries of the final set.
                this.blockedFirmIds.add(NetworkType.PANGLE.getName());
            }

            // 优量汇激励视频次数达到日限
            if (RiskControlManager.getInstance().isYlhLimited(1, currentAdId == NetworkType.GDT.getId()) || RiskControlManager.getInstance().checkYlhDayEcpmLimit() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdYlhVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "优量汇激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.GDT.getName());
            }

            // 快手激励视频次数达到日限
            if (RiskControlManager.getInstance().isKsLimitReached(1, currentAdId == NetworkType.KS.getId()) || RiskControlManager.getInstance().isKsEcpmLimitReached() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdKsVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "快手激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.KS.getName());
            }

            // 百度激励视频次数达到日限
            if (RiskControlManager.getInstance().isBdDayLimitReached(1, currentAdId == NetworkType.BAIDU.getId()) || RiskControlManager.getInstance().isBdEcpmLimited() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdBdVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "百度激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.BAIDU.getName());
            }

            // Sigmob激励视频次数达到日限
            if (RiskControlManager.getInstance().checkSigmobDayLimit(1, currentAdId == NetworkType.SIGMOB.getId()) || RiskControlManager.getInstance().checkSigmobEcpmLimit() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdVideoSigmob() == 1)) {
                AdLogger.logDebug("risk_sdk", "Sigmob激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.SIGMOB.getName());
            }

            // Topon激励视频次数达到日限
            if (RiskControlManager.getInstance().checkToponDayLimit(1, currentAdId == NetworkType.TOPON.getId()) || RiskControlManager.getInstance().isToponDayEcpmLimited() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdVideoTopon() == 1)) {
                AdLogger.logDebug("risk_sdk", "Topon激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.TOPON.getName());
            }

            // Mintegral激励视频次数达到日限
            if (RiskControlManager.getInstance().checkMintegralDayLimit(1, currentAdId == NetworkType.MINTEGRAL.getId()) || RiskControlManager.getInstance().isMintegralEcpmLimited() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdVideoMintegral() == 1)) {
                AdLogger.logDebug("risk_sdk", "Mintegral激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.MINTEGRAL.getName());
            }

            // 亿典激励视频次数达到日限
            if (RiskControlManager.getInstance().isYdDayLimitReached(1, currentAdId == NetworkType.YD.getId()) || RiskControlManager.getInstance().isYdEcpmLimitReached() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdVideoYdadx() == 1)) {
                AdLogger.logDebug("risk_sdk", "亿典激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.YD.getName());
            }

            // 八爪激励视频次数达到日限
            if (RiskControlManager.getInstance().checkOctopusLimit(1, currentAdId == NetworkType.OCTOPUS.getId()) || RiskControlManager.getInstance().checkOctopusEcpmLimit() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdOctopusVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "八爪激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.OCTOPUS.getName());
            }

            // BZ激励视频次数达到日限
            if (RiskControlManager.getInstance().isBzDayLimited(1, currentAdId == NetworkType.BZ.getId()) || RiskControlManager.getInstance().isBzEcpmLimited() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdBzVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "BZ激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.BZ.getName());
            }

            // WM激励视频次数达到日限
            if (RiskControlManager.getInstance().isDayLimitReached2(1, currentAdId == NetworkType.WM.getId()) || RiskControlManager.getInstance().checkWmDayEcpmLimit() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdWmVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "WM激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.WM.getName());
            }

            // LX激励视频次数达到日限
            if (RiskControlManager.getInstance().isLxDayLimited(1, currentAdId == NetworkType.LX.getId()) || RiskControlManager.getInstance().checkLxDayEcpmLimit() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdLxVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "LX激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.LX.getName());
            }

            // 美数激励视频次数达到日限
            if (RiskControlManager.getInstance().isMsLimitReached(1, currentAdId == NetworkType.MS.getId()) || RiskControlManager.getInstance().checkMsDayEcpmLimit() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdMsVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "美数激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.MS.getName());
            }

            // UBix激励视频次数达到日限
            if (RiskControlManager.getInstance().isUbixDayLimitReached(1, currentAdId == NetworkType.UBIX.getId()) || RiskControlManager.getInstance().checkUbixDayEcpmLimit() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdUbixVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "UBix激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.UBIX.getName());
            }

            // 星链激励视频次数达到日限
            if (RiskControlManager.getInstance().isXlDayLimited(1, currentAdId == NetworkType.XL.getId()) || RiskControlManager.getInstance().isXlDayEcpmLimited() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdXlVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "星链激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.XL.getName());
            }

            // 多盟激励视频次数达到日限
            if (RiskControlManager.getInstance().isDayLimitReached(1, currentAdId == NetworkType.DM.getId()) || RiskControlManager.getInstance().isDmEcpmLimited() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdDmVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "多盟激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.DM.getName());
            }

            // 云洞激励视频次数达到日限
            if (RiskControlManager.getInstance().isCloudLimitReached(1, currentAdId == NetworkType.CLOOOUD.getId()) || RiskControlManager.getInstance().isCloudEcpmLimited() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdYdVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "云洞激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.CLOOOUD.getName());
            }

            // 华夏乐意激励视频次数达到日限
            if (RiskControlManager.getInstance().checkHxlyDayLimit(1, currentAdId == NetworkType.HXLY.getId()) || RiskControlManager.getInstance().isHxlyDayEcpmLimited() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdHxlyVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "华夏乐意激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.HXLY.getName());
            }

            // Tobid激励视频次数达到日限
            if (RiskControlManager.getInstance().isTobidLimited(1, currentAdId == NetworkType.TOBID.getId()) || RiskControlManager.getInstance().isTobidDayEcpmLimited() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdTobidVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "Tobid激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.TOBID.getName());
            }

            // Richmob激励视频次数达到日限
            if (RiskControlManager.getInstance().isRichmobDayLimitReached(1, currentAdId == NetworkType.RICHMOB.getId()) || RiskControlManager.getInstance().isRichmobEcpmLimited() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdRichmobVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "Richmob激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.RICHMOB.getName());
            }

            // 芒果激励视频次数达到日限
            if (RiskControlManager.getInstance().checkMgDayLimit(1, currentAdId == NetworkType.MG.getId()) || RiskControlManager.getInstance().isMgEcpmLimited() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdMgVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "芒果激励视频次数达到日限");
                this.blockedFirmIds.add(NetworkType.MG.getName());
            }

            // baseFilterFirmIds + blockedFirmIds
            HashSet<String> finalFilterSet = new HashSet<>(this.baseFilterFirmIds);
            if (!blockedFirmIds.isEmpty()) {
                for (String firmName : blockedFirmIds) {
                    // The final set starts as a copy of baseFilterFirmIds, so adding network
                    // entries never changes the base set. An empty blockedFirmIds leaves just the
                    // base entries.
                    addNetworkFilmIds(finalFilterSet, firmName);
                }
            }
            // 更新 AdFilterManager 的缓存列表
            AdFilterManager.getInstance().setVideoLimitList(finalFilterSet);
            // The AdFilterManager cache is updated before ATSDK, so both end up with the same
            // final set for this refresh.
            Log.e("广告主屏蔽", "激励视频最终限制的广告主列表：" + GsonUtils.toJson(finalFilterSet));
            // 同步更新ATSDK的屏蔽列表
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardID(), new ArrayList<>(finalFilterSet));
            // The share placement is filtered only when a share ID is configured; an empty or null
            // ID is skipped rather than sent to ATSDK.
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getRewardShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardShareID(), new ArrayList<>(finalFilterSet));
            }
        }
        // Reached only after the normal (not risk-disabled) path has pushed its list.
        onRewardFilterRefreshed();
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer, final String hzAdLocation, final AdListener3 listener) {
        // Each callback checks listener for null on its own, so a null listener still shows the ad
        // but reports nothing.
        PatchAdPreloadAd.instance.showAd(activity, adContainer, new PatchAdPreloadAd.AdCallback() {
            @Override
            public void onAdClose() {
                if (listener != null) {
                    // The close callback carries no value, so 0L is always passed to onAdClose.
                    listener.onAdClose(0L);
                }
            }

            @Override
            public void onShown() {
                if (listener != null) {
                    // Being shown is reported as onAdLoaded; callers get no separate loaded event
                    // from this path.
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(ErrorInfo hzAdError) {
                if (listener != null) {
                    // Errors and ad info are converted with AdDataConverter before they reach the
                    // listener.
                    listener.onAdError(AdDataConverter.toErrorInfo(hzAdError));
                }
            }

            @Override
            public void onAdInfo(HzAdInfo hzAdInfo) {
                if (listener != null) {
                    listener.onAdInfo(AdDataConverter.toWzAdInfo(hzAdInfo));
                }
            }
        }, hzAdLocation);
    }

}
