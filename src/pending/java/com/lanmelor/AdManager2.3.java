package com.lanmelor;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.entity.blackuser.AdNetworkBlackInfo;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Rebuilds the set of ad networks filtered out of the feed placements and pushes it to ATSDK and
 * AdFilterManager. Call it again whenever the limits or the blacklist change, because nothing else
 * refreshes the SDK filter.
 */
public class AdManager2 extends AdFilterBase {

    /**
     * Baseline filter that is copied into every normal-path result. The risk-disabled path never
     * reads it.
     */
    public volatile HashSet<String> baseFilterFirmIds = new HashSet<>();
    /**
     * Scratch set that this method rebuilds from scratch on every call.
     */
    public HashSet<String> bannerFilterFirmIds = new HashSet<>();

    @Override
    public void refreshFilterList() {
        // Cleared first so that a network whose limit has lifted stops being filtered.
        bannerFilterFirmIds.clear();
        // A null or empty result leaves the set empty, which is not an error.
        HashSet<String> drawAdKeys = AdFilterManager.getInstance().getDrawAdKeys();
        if (drawAdKeys != null && !drawAdKeys.isEmpty()) {
            bannerFilterFirmIds.addAll(drawAdKeys);
        }
        // When risk is disabled, only the draw-ad keys are applied. The per-network limits,
        // baseFilterFirmIds and addNetworkFilmIds are all skipped, and the method returns early.
        // For example, draw keys {k1, k2} give exactly [k1, k2] on every feed placement.
        if (AdLimitChecker.getInstance().isRiskDisabled()) {
            AdFilterManager.getInstance().setInfoLimitList(bannerFilterFirmIds);
            // One list is shared by all four placements in this branch.
            ArrayList<String> networks = new ArrayList<>(bannerFilterFirmIds);
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedID(), networks);
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedDialogID(), networks);
            // The share placements are optional, so an empty ID is skipped. The feed and dialog
            // IDs are always set.
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFeedShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedShareID(), networks);
            }
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFeedDialogShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedDialogShareID(), networks);
            }
            return;
        }
        // 信息流
        AdNetworkBlackInfo adNetworkBlackInfo = BlackManager.getInstance().getAdNetworkBlackInfo();
        // 穿山甲
        if (AdLimitChecker.getInstance().isCsjDayLimited(3, true)
                || AdLimitChecker.getInstance().isCsjEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdTtInfoFlow() == 1)) {
            // Every network block below follows the same rule. The network is filtered if its
            // daily count limit is hit, or its eCPM limit is hit, or its blacklist flag equals 1.
            // A null blacklist only disables the flag check. The log text mentions the daily
            // limit, but any of the three conditions reaches it.
            HzLogger.logDebug("risk_sdk", "穿山甲信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.PANGLE.getName());
        }
        // 优量汇
        if (AdLimitChecker.getInstance().isYlhLimited(3, true)
                || AdLimitChecker.getInstance().checkYlhDayEcpmLimit()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdYlhInfoFlow() == 1)) {
            HzLogger.logDebug("risk_sdk", "优量汇信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.GDT.getName());
        }
        // 快手
        if (AdLimitChecker.getInstance().isKsLimitReached(3, true)
                || AdLimitChecker.getInstance().isKsEcpmLimitReached()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdKsInfoFlow() == 1)) {
            HzLogger.logDebug("risk_sdk", "快手信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.KS.getName());
        }
        // 百度
        if (AdLimitChecker.getInstance().isBdDayLimitReached(3, true)
                || AdLimitChecker.getInstance().isBdEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdBdInfoFlow() == 1)) {
            HzLogger.logDebug("risk_sdk", "百度信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.BAIDU.getName());
        }
        // Sigmob
        if (AdLimitChecker.getInstance().checkSigmobDayLimit(3, true)
                || AdLimitChecker.getInstance().checkSigmobEcpmLimit()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdInfoSigmob() == 1)) {
            HzLogger.logDebug("risk_sdk", "Sigmob信息流数达到日限");
            bannerFilterFirmIds.add(NetworkType.SIGMOB.getName());
        }
        // Topon
        if (AdLimitChecker.getInstance().checkToponDayLimit(3, true)
                || AdLimitChecker.getInstance().isToponDayEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdInfoTopon() == 1)) {
            HzLogger.logDebug("risk_sdk", "Topon信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.TOPON.getName());
        }
        // Mintegral
        if (AdLimitChecker.getInstance().isMintegralDayLimited(3, true)
                || AdLimitChecker.getInstance().isMintegralEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdInfoMintegral() == 1)) {
            HzLogger.logDebug("risk_sdk", "Mintegral信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.MINTEGRAL.getName());
        }
        // 亿典
        if (AdLimitChecker.getInstance().isYdDayLimitReached(3, true)
                || AdLimitChecker.getInstance().isYdEcpmLimitReached()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdInfoYdadx() == 1)) {
            HzLogger.logDebug("risk_sdk", "亿典信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.YD.getName());
        }
        // 八爪
        if (AdLimitChecker.getInstance().checkOctopusLimit(3, true)
                || AdLimitChecker.getInstance().isOctopusEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdOctopusInfo() == 1)) {
            HzLogger.logDebug("risk_sdk", "八爪信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.OCTOPUS.getName());
        }
        // Bz
        if (AdLimitChecker.getInstance().isBzDayLimited(3, true)
                || AdLimitChecker.getInstance().isBzEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdBzInfo() == 1)) {
            HzLogger.logDebug("risk_sdk", "BZ信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.BZ.getName());
        }
        // WM
        if (AdLimitChecker.getInstance().isWmDayLimitReached(3, true)
                || AdLimitChecker.getInstance().checkWmDayEcpmLimit()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdWmInfo() == 1)) {
            HzLogger.logDebug("risk_sdk", "WM信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.WM.getName());
        }
        // LX
        if (AdLimitChecker.getInstance().isLxDayLimited(3, true)
                || AdLimitChecker.getInstance().checkLxDayEcpmLimit()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdLxInfo() == 1)) {
            HzLogger.logDebug("risk_sdk", "LX信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.LX.getName());
        }
        // 美数
        if (AdLimitChecker.getInstance().isMsLimitReached(3, true)
                || AdLimitChecker.getInstance().checkMsDayEcpmLimit()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanMsInfo() == 1)) {
            HzLogger.logDebug("risk_sdk", "美数信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.MS.getName());
        }
        // Ubix
        if (AdLimitChecker.getInstance().isUbixDayLimitReached(3, true)
                || AdLimitChecker.getInstance().checkUbixDayEcpmLimit()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanUbixInfo() == 1)) {
            HzLogger.logDebug("risk_sdk", "Ubix信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.UBIX.getName());
        }
        // 星链
        if (AdLimitChecker.getInstance().isXlDayLimited(3, true)
                || AdLimitChecker.getInstance().isXlDayEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanXlInfo() == 1)) {
            HzLogger.logDebug("risk_sdk", "星链信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.XL.getName());
        }
        // 多盟
        if (AdLimitChecker.getInstance().isDayLimitReached(3, true)
                || AdLimitChecker.getInstance().isDmEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanDmInfo() == 1)) {
            HzLogger.logDebug("risk_sdk", "多盟信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.DM.getName());
        }
        // 云洞
        if (AdLimitChecker.getInstance().isCloudLimitReached(3, true)
                || AdLimitChecker.getInstance().isCloudEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanYdInfo() == 1)) {
            HzLogger.logDebug("risk_sdk", "云洞信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.CLOOOUD.getName());
        }
        // 华夏乐意
        if (AdLimitChecker.getInstance().isHxlyDayLimited(3, true)
                || AdLimitChecker.getInstance().isHxlyEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanHxlyInfo() == 1)) {
            HzLogger.logDebug("risk_sdk", "华夏乐意信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.HXLY.getName());
        }
        // Tobid
        if (AdLimitChecker.getInstance().isTobidLimited(3, true)
                || AdLimitChecker.getInstance().isTobidDayEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanTobidInfo() == 1)) {
            HzLogger.logDebug("risk_sdk", "Tobid信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.TOBID.getName());
        }
        // Richmob
        if (AdLimitChecker.getInstance().isRichmobDayLimitReached(3, true)
                || AdLimitChecker.getInstance().isRichmobEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanRichmobInfo() == 1)) {
            HzLogger.logDebug("risk_sdk", "Richmob信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.RICHMOB.getName());
        }
        // 芒果
        if (AdLimitChecker.getInstance().isMgDayLimited(3, true)
                || AdLimitChecker.getInstance().isMgEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanMgInfo() == 1)) {
            HzLogger.logDebug("risk_sdk", "芒果信息流次数达到日限");
            bannerFilterFirmIds.add(NetworkType.MG.getName());
        }
        // Works on a copy so that addNetworkFilmIds never mutates baseFilterFirmIds across
        // refreshes.
        HashSet<String> infoFlowLimitList = new HashSet<>(baseFilterFirmIds);
        if (!bannerFilterFirmIds.isEmpty()) {
            for (String firmId : bannerFilterFirmIds) {
                // Collected names are passed through addNetworkFilmIds rather than added directly.
                // The final list therefore holds whatever that method puts in, not the raw names.
                addNetworkFilmIds(infoFlowLimitList, firmId);
            }
        }
        // AdFilterManager receives the same set that the SDK placements receive below. The two
        // must stay identical.
        AdFilterManager.getInstance().setInfoLimitList(infoFlowLimitList);
        Log.e("广告主屏蔽", "信息流最终限制的广告主列表：" + GsonUtils.toJson(infoFlowLimitList));
        // Each placement gets its own ArrayList built from the same set.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedID(), new ArrayList<>(infoFlowLimitList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFeedShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedShareID(), new ArrayList<>(infoFlowLimitList));
        }
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedDialogID(), new ArrayList<>(infoFlowLimitList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFeedDialogShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedDialogShareID(), new ArrayList<>(infoFlowLimitList));
        }
    }
}
