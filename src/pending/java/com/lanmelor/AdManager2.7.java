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
import java.util.List;

/**
 * This class builds the full-screen video filter. It combines common blocked keys, per-network
 * risk limits and server ban flags, then applies the result to the full-screen placement and the
 * optional share placement.
 */
public class AdManager2 extends AdFilterBase {

    public HashSet<String> blockedNetworkNames = new HashSet<>();
    /**
     * baseFilterFirmIds is volatile, so a refresh reads whichever set was assigned most recently.
     * The set is only copied here, never changed.
     */
    public volatile HashSet<String> baseFilterFirmIds = new HashSet<>();

    @Override
    public void refreshFilterList2() {
        // 刷新全屏视频广告的过滤设置
        blockedNetworkNames.clear();
        //添加通用的全屏的屏蔽广告主
        HashSet<String> commonKeys = AdFilterManager.getInstance().getFullAdKeys();
        // A null or empty result from getFullAdKeys leaves the set empty at this point.
        if (commonKeys != null && !commonKeys.isEmpty())
            blockedNetworkNames.addAll(commonKeys);
        // 风控关闭时只使用通用的屏蔽列表
        if (RiskControlManager.getInstance().isRiskDisabled()) {
            // The SDK call takes a List, so the set is copied once, and both placements receive
            // that same list.
            List<String> listFirmId = new ArrayList<>(blockedNetworkNames);
            AdFilterManager.getInstance().setFullLimitList(blockedNetworkNames);
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullID(), listFirmId);
            // The share placement is filtered only when its ID is set; otherwise only the main
            // full-screen placement gets the list.
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFullShareID()))
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullShareID(), listFirmId);
            // Returning here skips the per-network checks and baseFilterFirmIds, so only the
            // common full-screen keys are applied while risk control is disabled.
            return;
        }
        //获取当前播放的广告的广告主
        int feedNetworkType = -1;
        // feedNetworkType stays -1 when no reward video is loaded, so each day-limit check below
        // is told the network is not the one currently loaded.
        LoadedAdInfo loadedAdInfo = RewardVideoLoader.getInstance().getAdInfo();
        if (loadedAdInfo != null) {
            feedNetworkType = loadedAdInfo.getNetworkType().getId();
        }
        AdNetworkBlackInfo adNetworkBlackInfo = BlackManager.getInstance().getAdNetworkBlackInfo();
        //穿山甲
        if (RiskControlManager.getInstance().isPangleDayLimitReached(2, feedNetworkType == NetworkType.PANGLE.getId())
                || RiskControlManager.getInstance().isCsjEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdTtFullVideo() == 1)) {
            // The message speaks of the day limit, but the eCPM check or the ban flag can trigger
            // it too.
            AdLogger.logDebug("risk_sdk", "穿山甲全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.PANGLE.getName());
        }
        //优量汇
        if (RiskControlManager.getInstance().isYlhLimited(2, feedNetworkType == NetworkType.GDT.getId())
                || RiskControlManager.getInstance().checkYlhDayEcpmLimit()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdYlhFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "优量汇全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.GDT.getName());
        }
        //快手
        if (RiskControlManager.getInstance().isKsLimitReached(2, feedNetworkType == NetworkType.KS.getId())
                || RiskControlManager.getInstance().isKsEcpmLimitReached()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdKsFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "快手全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.KS.getName());
        }
        //百度
        if (RiskControlManager.getInstance().isBdDayLimitReached(2, feedNetworkType == NetworkType.BAIDU.getId())
                || RiskControlManager.getInstance().isBaiduEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdBdFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "百度全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.BAIDU.getName());
        }
        //Sigmob
        if (RiskControlManager.getInstance().checkSigmobDayLimit(2, feedNetworkType == NetworkType.SIGMOB.getId())
                || RiskControlManager.getInstance().checkSigmobEcpmLimit()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdFullVideoSigmob() == 1)) {
            AdLogger.logDebug("risk_sdk", "Sigmob全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.SIGMOB.getName());
        }
        //Topon
        if (RiskControlManager.getInstance().checkToponDayLimit(2, feedNetworkType == NetworkType.TOPON.getId())
                || RiskControlManager.getInstance().isToponDayEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdFullVideoTopon() == 1)) {
            AdLogger.logDebug("risk_sdk", "Topon全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.TOPON.getName());
        }
        //Mintegral
        if (RiskControlManager.getInstance().isMintegralDayLimitReached(2, feedNetworkType == NetworkType.MINTEGRAL.getId())
                || RiskControlManager.getInstance().isMintegralEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdFullVideoMintegral() == 1)) {
            AdLogger.logDebug("risk_sdk", "Mintegral全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.MINTEGRAL.getName());
        }
        //亿典
        if (RiskControlManager.getInstance().isYdDayLimitReached(2, feedNetworkType == NetworkType.YD.getId())
                || RiskControlManager.getInstance().isYdEcpmLimitReached()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdFullVideoYdadx() == 1)) {
            AdLogger.logDebug("risk_sdk", "亿典全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.YD.getName());
        }
        //八爪
        if (RiskControlManager.getInstance().checkOctopusLimit(2, feedNetworkType == NetworkType.OCTOPUS.getId())
                || RiskControlManager.getInstance().isOctopusEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdOctopusFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "八爪全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.OCTOPUS.getName());
        }
        //BZ
        if (RiskControlManager.getInstance().isBzDayLimited(2, feedNetworkType == NetworkType.BZ.getId())
                || RiskControlManager.getInstance().isBzEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdBzFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "BZ全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.BZ.getName());
        }
        //查询wm天限
        if (RiskControlManager.getInstance().isWmDayLimitReached(2, feedNetworkType == NetworkType.WM.getId())
                || RiskControlManager.getInstance().checkWmDayEcpmLimit()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdWmFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "WM全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.WM.getName());
        }
        //查询LX天限
        if (RiskControlManager.getInstance().isLxDayLimited(2, feedNetworkType == NetworkType.LX.getId())
                || RiskControlManager.getInstance().checkLxDayEcpmLimit()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdLxFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "LX全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.LX.getName());
        }
        //查询ms天限
        if (RiskControlManager.getInstance().isMsLimitReached(2, feedNetworkType == NetworkType.MS.getId())
                || RiskControlManager.getInstance().checkMsDayEcpmLimit()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdMsFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "美数全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.MS.getName());
        }
        //查询Ubix天限
        if (RiskControlManager.getInstance().isUbixDayLimitReached(2, feedNetworkType == NetworkType.UBIX.getId())
                || RiskControlManager.getInstance().checkUbixDayEcpmLimit()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdUbixFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "Ubix全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.UBIX.getName());
        }
        //星链
        if (RiskControlManager.getInstance().isXlDayLimited(2, feedNetworkType == NetworkType.XL.getId())
                || RiskControlManager.getInstance().isXlDayEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdXlFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "星链全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.XL.getName());
        }
        //多盟
        if (RiskControlManager.getInstance().isDayLimitReached(2, feedNetworkType == NetworkType.DM.getId())
                || RiskControlManager.getInstance().isDmEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdDmFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "多盟全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.DM.getName());
        }
        //云洞
        if (RiskControlManager.getInstance().isCloudLimitReached(2, feedNetworkType == NetworkType.CLOOOUD.getId())
                || RiskControlManager.getInstance().isCloudEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdYdFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "云洞全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.CLOOOUD.getName());
        }
        //华夏乐意
        if (RiskControlManager.getInstance().isHxlyDayLimitReached(2, feedNetworkType == NetworkType.HXLY.getId())
                || RiskControlManager.getInstance().isHxlyDayEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdHxlyFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "华夏乐意全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.HXLY.getName());
        }
        //TOBID
        if (RiskControlManager.getInstance().isTobidLimited(2, feedNetworkType == NetworkType.TOBID.getId())
                || RiskControlManager.getInstance().isTobidDayEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdTobidFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "Tobid全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.TOBID.getName());
        }
        //RichMob
        if (RiskControlManager.getInstance().isRichmobDayLimitReached(2, feedNetworkType == NetworkType.RICHMOB.getId())
                || RiskControlManager.getInstance().isRichmobEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdRichmobFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "Richmob全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.RICHMOB.getName());
        }

        //MG
        if (RiskControlManager.getInstance().isMgDayLimitReached(2, feedNetworkType == NetworkType.MG.getId())
                || RiskControlManager.getInstance().isMgEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdMgFullVideo() == 1)) {
            AdLogger.logDebug("risk_sdk", "芒果全屏视频次数达到日限");
            blockedNetworkNames.add(NetworkType.MG.getName());
        }

        // Copying the base set means firm ids added for blocked networks never modify
        // baseFilterFirmIds itself. The set therefore holds only base ids plus ids for networks
        // blocked on this call.
        HashSet<String> filterList = new HashSet<>(baseFilterFirmIds);
        if (!blockedNetworkNames.isEmpty()) {//表示当前广告位达到天限制
            for (String network : blockedNetworkNames) {
                // Each blocked network name is passed to addNetworkFilmIds together with
                // filterList. The SDK is then given the contents of filterList, not the names.
                addNetworkFilmIds(filterList, network);
            }
        }
        // The combined set is stored with AdFilterManager before it is pushed to the SDK. Both
        // places therefore see the same limits.
        AdFilterManager.getInstance().setFullLimitList(filterList);
        Log.e("广告主屏蔽", "全屏视频最终限制的广告主列表：" + GsonUtils.toJson(filterList));

        // Each placement gets its own list copy of filterList. The share placement is skipped when
        // its ID is empty.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullID(), new ArrayList<>(filterList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFullShareID()))
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullShareID(), new ArrayList<>(filterList));
    }
}
