/*
 * Computes, for each ad format, which ad networks must be filtered out, and pushes those lists to
 * ATSDK placement ids and AdFilterManager. It also loads and shows splash, feed, banner, draw,
 * patch, native express, reward, interstitial and voice ads, turning each loader's callbacks into
 * AdListener3 or AdCallback3 calls. refreshLimitedFirms first rebuilds the shared
 * baseFilterFirmIds from cached risk-limit and blacklist data. It then calls the seven per-format
 * refresh methods; on its risk-enabled path each one copies that base and adds firm ids mapped
 * from blocked network names through addNetworkFilmIds. Splash ads loaded by loadSplash1 and
 * loadSplash2 are held in bannerAd and feedAd, and are destroyed and cleared when they close. The
 * loading dialog is shared by the reward and interstitial flows, together with a stored timestamp:
 * a new dialog opens only when at least 1.5 seconds have passed since the last recorded time.
 */
package com.lanmelor;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.ViewGroup;
import com.allalio.risk.sdk.entity.LimitAdFirmBean;
import com.anythink.core.api.ATSDK;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.JsonUtil;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.ad.DrawVideoPreloadAd;
import com.hz.wzsdk.ad.HzAdApi;
import com.hz.wzsdk.ad.NativeExpressPrelaodAd;
import com.hz.wzsdk.ad.PatchAdPreloadAd;
import com.hz.wzsdk.ad.content.ContentNetwork;
import com.hz.wzsdk.ad.ui.dialog.AdLoadingDialog;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.blackuser.AdNetworkBlackInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdManager2 extends AdFilterBase {    // ---- from AdManager2.java ----

    /**
     * SPUtils key holding the last time, in milliseconds, when a loading dialog was finished or
     * dropped. showRewardVideo, loadRewardVideoAd and loadInterstitialAd compare it with the
     * current time against 1500 ms. The same key also appears as a literal string in
     * showAdWithPreInterstitial, loadRewardAd and showRewardVideo, so renaming this constant alone
     * leaves those writers on the old text.
     */
    public static final String loopLoadingDialogTimeKey = "loop_loading_dialog_time";

    /**
     * Splash ad created by loadSplash1. isAdReady and showSplashInContainer read it, and its
     * dismiss or skip callback destroys it and sets it back to null, so isAdReady returns false
     * after the ad is gone.
     */
    public SplashAd bannerAd;
    /**
     * Splash ad created by loadSplash2. isRewardAdLoaded and showPatchAd read this field, so those
     * two methods depend on the loadSplash2 ad and not on a reward loader. Its close or timeout
     * callback destroys it and clears it.
     */
    public SplashAd feedAd;
    /**
     * Banner controller from the latest loadBannerAd or four-argument showBannerAd call; each of
     * those calls replaces it. The five-argument showBannerAd creates its own controller and does
     * not store it here.
     */
    public BannerAdController adLoader;
    /**
     * Loading dialog shared by the reward, interstitial and voice flows. A flow may create it, set
     * its progress to 100 when an ad shows, or dismiss it and set it to null on failure. Code that
     * reads it later has to allow for null.
     */
    public AdLoadingDialog loadingDialog;
    /**
     * Created lazily by showFeedAd and reused on later calls. resetInterstitialHelper calls
     * destroy() on it but keeps the reference, so the next showFeedAd reuses the same instance.
     */
    public NativeFeedManager adConfigHolder;

    /**
     * Base set of filtered firm ids, rebuilt only inside the synchronized refreshLimitedFirms. The
     * risk-enabled path of each per-format refresh copies it and never modifies it. It is
     * volatile, so those methods see the latest contents when they are reached from another
     * thread.
     */
    public volatile HashSet<String> baseFilterFirmIds = new HashSet<>();
    public HashSet<String> splashFilterFirmIds = new HashSet<>();
    /**
     * Working set for reward video, filled by refreshFilterList3. It holds the stored reward keys
     * plus blocked network names, which are turned into firm ids only when merged into a copy of
     * baseFilterFirmIds.
     */
    public HashSet<String> blockedFirmIds = new HashSet<>();
    /**
     * Working set for full-screen video, filled by refreshFilterList2 with the stored full keys
     * and the names of blocked networks.
     */
    public HashSet<String> blockedNetworkNames = new HashSet<>();
    /**
     * Used by refreshFilterList for the feed placements (feed, feed dialog and their share ids).
     * It holds the keys from getDrawAdKeys plus the names of feed-blocked networks.
     */
    public HashSet<String> bannerFilterFirmIds = new HashSet<>();
    /**
     * Working set for banner placements, filled by updateBannerFilter from getBannerAdKeys and the
     * banner limit checks.
     */
    public HashSet<String> adFilterIds = new HashSet<>();
    /**
     * Working set for interstitial placements, rebuilt by updateFilterNetworkFirmIds from
     * getInterstitialAdKeys and the interstitial limit checks.
     */
    public HashSet<String> interstitialFilterFirmIds = new HashSet<>();
    /**
     * Working set for draw placements, rebuilt by updateFilterNetworks from getFeedAdKeys and
     * three network checks.
     */
    public HashSet<String> blockedFirmIds2 = new HashSet<>();
    /**
     * Working set for patch placements, rebuilt by updatePatchAdFilter from getChatAdKeys and
     * three network checks.
     */
    public HashSet<String> failedPlacementIds = new HashSet<>();

    /**
     * These static accessors let the anonymous listener classes below read and write bannerAd,
     * feedAd and loadingDialog through AdManager2.this. A write made in a callback is therefore
     * seen by later calls on the same manager.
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
        // True only while loadSplash1's ad exists and reports itself loaded. Before any load, or
        // after dismissal has nulled bannerAd, this returns false, and showSplashInContainer then
        // shows nothing.
        return (this.bannerAd != null && this.bannerAd.isLoaded());
    }

    @Override
    public void resetInterstitialHelper(){
        // Nothing is done if showFeedAd has never run, because the feed manager is created only
        // there.
        if (this.adConfigHolder != null) {
            this.adConfigHolder.destroy();
        }
    }


    /**
     * 过滤插屏
     */
    @Override
    public void updateFilterNetworkFirmIds() {
        // Cleared first so that names added by an earlier pass do not stay once their limit no
        // longer applies. Stored keys and network names then share this set.
        this.interstitialFilterFirmIds.clear();
        // getInterstitialAdKeys may return null or an empty set. Both are skipped, leaving only
        // what the checks below add.
        HashSet<String> filterList = AdFilterManager.getInstance().getInterstitialAdKeys();
        if (filterList != null && !filterList.isEmpty()) {
            this.interstitialFilterFirmIds.addAll(filterList);
        }

        // When the risk check is skipped, only the stored keys are pushed. baseFilterFirmIds is
        // not merged, addNetworkFilmIds does not map the entries, and the method returns before
        // the per-network checks.
        if (RiskControlManager.getInstance().shouldSkipRiskCheck()) {
            ArrayList<String> firmIdList = new ArrayList<>(this.interstitialFilterFirmIds);
            // On this path AdFilterManager receives the field itself, while the risk path below
            // hands it a newly built set.
            AdFilterManager.getInstance().setInterstitialLimitList(this.interstitialFilterFirmIds);
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialID(), firmIdList);
            // The share placement is updated only when its id is non-empty. The main interstitial
            // id above is passed without that check.
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getInterstitialShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialShareID(), firmIdList);
            }
            return;
        }

        // Blacklist info may be null. In that case the third condition of every network check
        // below is false, and only the risk-control results decide.
        AdNetworkBlackInfo adInfoBanInfo = BlackManager.getInstance().getAdNetworkBlackInfo();
        // The network of the interstitial currently held decides the second argument of each limit
        // check: only the matching network gets true. For example, with a held ad from
        // NetworkType.GDT, the GDT check receives (5, true) and the PANGLE check receives (5,
        // false).
        HzAdInfo currentAdInfo = InterstitialAdLoader.getInstance().getCurrentAdInfo();
        // id of the network of the ad currently held, -1 when there is none
        int currentNetworkId = currentAdInfo != null ? currentAdInfo.getNetworkType().getId() : -1;

        // A network is filtered when any one of three conditions holds: the day-count check with 5
        // as its first argument, the network's blocked flag, or the blacklist's per-network
        // interstitial ban set to 1. The other formats pass 1, 2, 3, 4, 6 or 7 as the first
        // argument instead of 5.
        if (RiskControlManager.getInstance().isPangleInterstitialLimitReached(5, currentNetworkId == NetworkType.PANGLE.getId()) || RiskControlManager.getInstance().isPangleInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdTtInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "穿山甲插屏次数达到日限");
            // Only the network name is added here. Expansion to firm ids happens later, when the
            // set is merged with the base.
            interstitialFilterFirmIds.add(NetworkType.PANGLE.getName());
        }

        if (RiskControlManager.getInstance().isGdtInterstitialLimitReached(5, currentNetworkId == NetworkType.GDT.getId()) || RiskControlManager.getInstance().isGdtInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdYlhInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "优量汇插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.GDT.getName());
        }

        if (RiskControlManager.getInstance().isKsInterstitialLimitReached(5, currentNetworkId == NetworkType.KS.getId()) || RiskControlManager.getInstance().isKsInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdKsInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "快手插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.KS.getName());
        }

        if (RiskControlManager.getInstance().isBaiduInterstitialLimitReached(5, currentNetworkId == NetworkType.BAIDU.getId()) || RiskControlManager.getInstance().isBaiduInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdBdInterstitial() == 1)) {
            AdLogger.log("risk_sdk", "百度插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.BAIDU.getName());
        }

        if (RiskControlManager.getInstance().isSigmobInterstitialLimitReached(5, currentNetworkId == NetworkType.SIGMOB.getId()) || RiskControlManager.getInstance().isSigmobInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdInterstitialSigmob() == 1)) {
            AdLogger.log("risk_sdk", "Sigmob 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.SIGMOB.getName());
        }

        if (RiskControlManager.getInstance().isToponInterstitialLimitReached(5, currentNetworkId == NetworkType.TOPON.getId()) || RiskControlManager.getInstance().isToponInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdInterstitialTopon() == 1)) {
            AdLogger.log("risk_sdk", "Topon 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.TOPON.getName());
        }

        if (RiskControlManager.getInstance().isMintegralInterstitialLimitReached(5, currentNetworkId == NetworkType.MINTEGRAL.getId()) || RiskControlManager.getInstance().isMintegralInterstitialBlocked()
                || (adInfoBanInfo != null && adInfoBanInfo.getBanAdInterstitialMintegral() == 1)) {
            AdLogger.log("risk_sdk", "Mintegral 插屏次数达到日限");
            interstitialFilterFirmIds.add(NetworkType.MINTEGRAL.getName());
        }

        // This block uses getBanAdInterstitialYdadx for NetworkType.YD. The block for
        // NetworkType.CLOOOUD further down reads getBanYdInterstitial, so the "Yd" ban getters are
        // not paired with the YD network.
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

        // The ban flag read for NetworkType.CLOOOUD is getBanYdInterstitial. Keep this pairing in
        // mind when adding or renaming networks.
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

        // The final list starts from a copy of baseFilterFirmIds, so the shared base stays
        // unchanged. Each collected name or key is then expanded through addNetworkFilmIds. For
        // example, base {"a"} plus the names {PANGLE name} gives {"a"} together with every firm id
        // that NetworkFirmMapper returns for that name.
        HashSet<String> finalFilterFirmIds = new HashSet<>(this.baseFilterFirmIds);
        if (!this.interstitialFilterFirmIds.isEmpty()) {
            Iterator<String> it = this.interstitialFilterFirmIds.iterator();
            while (it.hasNext()) {
                // A stored key that NetworkFirmMapper does not recognize adds only what getFirmIds
                // returns for it. The raw key itself is not copied into the final set.
                addNetworkFilmIds(finalFilterFirmIds, it.next());
            }
        }

        // AdFilterManager receives the merged set before ATSDK does, so both hold the same list
        // once this method returns.
        AdFilterManager.getInstance().setInterstitialLimitList(finalFilterFirmIds);
        Log.e("广告主屏蔽", "插屏最终限制的广告主列表：" + GsonUtils.toJson(finalFilterFirmIds));
        // ATSDK receives a new ArrayList built from the merged set, one for each placement id.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialID(), new ArrayList<>(finalFilterFirmIds));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getInterstitialShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getInterstitialShareID(), new ArrayList<>(finalFilterFirmIds));
        }
    }

    // ---- from AdManager2.2.java ----










    /**
     * 开屏广告
     *
     * @param activity:      启动页Activity
     * @param hzAdLocation： 广告位请求参数
     * @param viewGroup：    用于展示广告的容器
     * @param adListener：   广告回调
     */
    @Override
    public void showSplashAd(Activity activity, String hzAdLocation,
                             ViewGroup viewGroup, final AdListener3 adListener) {
        // Initializes the shared ad configuration if nothing has loaded it yet. This method then
        // passes eight gates before requesting a splash.
        if (AdConfig.mAdConfigBean == null) {
            AdConfig.init();
        }
        //总开关控制
        if (BlackManager.getInstance().isAdTotalBanned()) {
            AdLogger.logDebug("开屏广告", "黑名单禁止所有广告主");
            if (adListener != null) {
                adListener.onAdShowFailed(new WZAdError("0000", "黑名单禁止所有广告主", "", ""));
            }
            return;
        }
        // The eight gates run in a fixed order: total ban, in-app block, splash disabled,
        // blacklist ban, product day eCPM, platform day eCPM, product lifetime eCPM, platform
        // lifetime eCPM. The first one that matches reports onAdShowFailed with code "0000" and
        // returns, so the caller never gets onAdLoadFailed from these gates.
        if (RiskControlManager.getInstance().isAppInOtherAdBlocked()) {
            AdLogger.logDebug("开屏广告", "风控禁止所有广告");
            if (adListener != null) {
                adListener.onAdShowFailed(new WZAdError("0000", "风控不允许展示", "", ""));
            }
            return;
        }
        //风控开屏限制
        if (RiskControlManager.getInstance().isScreenAdDisabled()) {
            AdLogger.logDebug("开屏广告", "风控禁止开屏广告");
            if (adListener != null) {
                adListener.onAdShowFailed(new WZAdError("0000", "风控禁止开屏广告", "", ""));
            }
            return;
        }
        //黑名单开关控制
        if (BlackManager.getInstance().isAdBanned()) {
            AdLogger.logDebug("开屏广告", "黑名单禁止展示广告");
            if (adListener != null) {
                adListener.onAdShowFailed(new WZAdError("0000", "黑名单禁止展示广告", "", ""));
            }
            return;
        }
        // The eCPM gates run only after the ban gates have passed. With both a blacklist ban and
        // an eCPM limit in force, the caller sees only the blacklist message.
        if (RiskControlManager.getInstance().checkOneProductDayEcpmLimit()) {
            AdLogger.logDebug("开屏广告", "单产品单日ecpm达到上限");
            if (adListener != null) {
                adListener.onAdShowFailed(new WZAdError("0000", "单产品单日ecpm达到上限", "", ""));
            }
            return;
        }

        if (RiskControlManager.getInstance().isPlatformDayEcpmLimitReached()) {
            AdLogger.logDebug("开屏广告", "全平台单日ecpm达到上限");
            if (adListener != null) {
                adListener.onAdShowFailed(new WZAdError("0000", "全平台单日ecpm达到上限", "", ""));
            }
            return;
        }

        if (RiskControlManager.getInstance().isEcpmLimited()) {
            AdLogger.logDebug("开屏广告", "单产品终身ecpm达到上限");
            if (adListener != null) {
                adListener.onAdShowFailed(new WZAdError("0000", "单产品终身ecpm达到上限", "", ""));
            }
            return;
        }

        if (RiskControlManager.getInstance().checkPlatformLifeEcpmLimit()) {
            AdLogger.logDebug("开屏广告", "全平台终身ecpm达到上限");
            if (adListener != null) {
                adListener.onAdShowFailed(new WZAdError("0000", "全平台终身ecpm达到上限", "", ""));
            }
            return;
        }
        // HzAdApi does the actual load and show. The listener below turns HzAdInfo and AdErrorInfo
        // into the Wz types through AdDataConverter, and when adListener is null the callbacks are
        // dropped.
        HzAdApi.getInstance().showSplash(activity, hzAdLocation, viewGroup, new SplashAdListener() {
            @Override
            public void onAdShown(HzAdInfo hzAdInfo) {
                if (adListener != null) {
                    adListener.onAdShown(AdDataConverter.toWzAdInfo(hzAdInfo));
                }
            }

            @Override
            public void onAdClose() {
                if (adListener != null) {
                    // The close is forwarded with a show time of 0L. HzAdApi's close callback
                    // carries no duration.
                    adListener.onAdClose(0L);
                }
            }

            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdLoaded(boolean isFirst) {
                // The isFirst flag is dropped. The caller gets a plain onAdLoaded for every load
                // callback.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadFailed(AdErrorInfo hzAdError) {
                if (adListener != null) {
                    adListener.onAdLoadFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }

            @Override
            public void onAdShowFailed(AdErrorInfo hzAdError) {
                if (adListener != null) {
                    adListener.onAdShowFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }

            @Override
            public void onAdSkipped() {
                // A skip does not reach adListener. It only destroys the feed manager through
                // resetInterstitialHelper, so a caller waiting for onAdClose after a skip gets no
                // callback from this path.
                resetInterstitialHelper();
            }
        });
    }

    /**
     * 信息流广告
     *
     * @param activity:      Activity
     * @param viewGroup：    用于展示广告的容器
     * @param pageId：       页面Id
     * @param hzAdLocation： 广告位id
     * @param loadNum：      需要加载广告的数量
     * @param size：         需要展示的广告尺寸
     * @param adListener：   广告回调
     */
    @Override
    public void showFeedAd(Activity activity, ViewGroup viewGroup, String pageId, String hzAdLocation,
                           int loadNum, Size size, final AdListener3 adListener) {
        // One NativeFeedManager serves every call. location and maxAds are overwritten each time,
        // so the latest caller's pageId and loadNum apply to whatever it loads next.
        if (adConfigHolder == null) {
            adConfigHolder = new NativeFeedManager();
        }
        adConfigHolder.location = pageId;
        adConfigHolder.maxAds = loadNum;
        // Feed errors are reported as onAdShowFailed and onLoaded as onAdLoaded. No click callback
        // is forwarded from this listener.
        adConfigHolder.showFeedAdWithCallback(activity, hzAdLocation, viewGroup, size, new NativeFeedManager.FeedAdListener() {
            @Override
            public void onAdClose() {
                if (adListener != null) {
                    adListener.onAdClose(0L);
                }
            }

            @Override
            public void onAdShown(HzAdInfo hzAdInfo) {
                if (adListener != null) {
                    adListener.onAdShown(AdDataConverter.toWzAdInfo(hzAdInfo));
                }
            }

            @Override
            public void onAdError(AdErrorInfo hzAdError) {
                if (adListener != null) {
                    adListener.onAdShowFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }

            @Override
            public void onLoaded() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * 预加载短视频广告
     */
    @Override
    public void preloadDrawVideoAd() {
        // Asks the shared draw preloader to fetch another ad. hasDrawVideoAd reports whether its
        // cache holds any.
        DrawVideoPreloadAd.instance.tryLoadAd();
    }

    /**
     * 是否有已加载的短视频广告
     */
    @Override
    public boolean hasDrawVideoAd() {
        DrawVideoPreloadAd instance = DrawVideoPreloadAd.instance;
        // True when the preloader holds at least one ad. With a size of 0 nothing can be shown.
        return instance.getAdSize() > 0;
    }

    /**
     * 视频片花广告，使用feed广告
     */
    @Override
    public void showPatchAd(ViewGroup viewGroup) {
        // The readiness check is isRewardAdLoaded, which looks at feedAd (the loadSplash2 splash).
        // The patch container therefore shows that splash ad, and nothing happens when it is
        // absent or not loaded.
        if (isRewardAdLoaded()) {
            feedAd.show(viewGroup);
        }
    }

    /**
     * 显示原生模版广告
     *
     * @param viewGroup
     * @param posId
     * @param adListener
     */
    @Override
    public void showNativeExpressAd(ViewGroup viewGroup, String posId, AdListener3 adListener) {
        // The preloaded native express ad is shown into viewGroup for posId. An error becomes
        // onAdShowFailed, and onShown becomes onAdLoaded.
        NativeExpressPrelaodAd.instance.showAd(viewGroup, new NativeExpressPrelaodAd.ShowListener() {
            @Override
            public void onAdShown(HzAdInfo hzAdInfo) {
                if (adListener != null) {
                    adListener.onAdShown(AdDataConverter.toWzAdInfo(hzAdInfo));
                }
            }

            @Override
            public void onAdError(AdErrorInfo hzAdError) {
                if (adListener != null) {
                    adListener.onAdShowFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }

            // The preloader's onShown is reported to the caller as onAdLoaded, while onAdShown
            // carries the converted ad info.
            @Override
            public void onShown() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }, posId);
    }



    // ---- from AdManager2.3.java ----



    @Override
    public void refreshFilterList() {
        // Rebuilds the feed filter from getDrawAdKeys plus the names of feed-blocked networks. The
        // set is cleared first so that old entries drop out.
        bannerFilterFirmIds.clear();
        HashSet<String> drawAdKeys = AdFilterManager.getInstance().getDrawAdKeys();
        if (drawAdKeys != null && !drawAdKeys.isEmpty()) {
            bannerFilterFirmIds.addAll(drawAdKeys);
        }
        // When AdLimitChecker reports risk control as disabled, the stored keys alone go to the
        // feed and feed-dialog placements, both unconditionally, and to the two share ids only
        // when they are non-empty. The base set is not merged and the method returns.
        if (AdLimitChecker.getInstance().isRiskDisabled()) {
            AdFilterManager.getInstance().setInfoLimitList(bannerFilterFirmIds);
            ArrayList<String> networks = new ArrayList<>(bannerFilterFirmIds);
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedID(), networks);
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedDialogID(), networks);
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
            HzLogger.logDebug("risk_sdk", "穿山甲信息流次数达到日限");
            // Unlike the interstitial, full-screen and reward checks, the feed checks always pass
            // true as the second argument, with 3 as the first, whatever ad is currently held.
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
        // The merge starts from a copy of the base set and expands each collected name through
        // addNetworkFilmIds. Base firm ids therefore reach the feed placements even when no
        // network limit matched.
        HashSet<String> infoFlowLimitList = new HashSet<>(baseFilterFirmIds);
        if (!bannerFilterFirmIds.isEmpty()) {
            for (String firmId : bannerFilterFirmIds) {
                addNetworkFilmIds(infoFlowLimitList, firmId);
            }
        }
        // The merged set goes to AdFilterManager as the info-flow list, is logged as JSON, and is
        // then pushed to up to four feed placement ids.
        AdFilterManager.getInstance().setInfoLimitList(infoFlowLimitList);
        Log.e("广告主屏蔽", "信息流最终限制的广告主列表：" + GsonUtils.toJson(infoFlowLimitList));
        // The feed id and feed-dialog id are set unconditionally. Their share ids are set only
        // when they are non-empty.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedID(), new ArrayList<>(infoFlowLimitList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFeedShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedShareID(), new ArrayList<>(infoFlowLimitList));
        }
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedDialogID(), new ArrayList<>(infoFlowLimitList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFeedDialogShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFeedDialogShareID(), new ArrayList<>(infoFlowLimitList));
        }
    }

    // ---- from AdManager2.4.java ----



    public HashSet<String> extraFilterFirmIds = new HashSet<>();


    @Override
    public void showRewardInterstitial(Activity activity,
                                       String recordKey,
                                       String hzAdLocation,
                                       int rewardNum,
                                       int fullNum,
                                       int intersNum,
                                       AdShowListener listener) {
        // A new IncentiveAd keyed by recordKey is built for every call, and the listener is handed
        // straight to its show method.
        IncentiveAd mm = new IncentiveAd(recordKey);
        // setAdNums takes the counts in the order full, interstitial, reward, while this method
        // receives them as reward, full, interstitial. Keep that order when editing this call.
        mm.setAdNums(fullNum, intersNum, rewardNum);
        mm.show(activity, hzAdLocation, listener);
    }

    @Override
    public void loadSplash2(Activity splashActivity, String hzAdLocation, AdListener3 listener) {
        // Unlike loadSplash1, this method initializes AdConfig first, because the SplashAd below
        // reads the splash id and default splash config from mAdConfigBean.
        if (AdConfig.mAdConfigBean == null) {
            AdConfig.init();
        }
        // The same eight gates as showSplashAd, in the same order, each reporting onAdShowFailed
        // with code "0000" and returning before any SplashAd is created.
        if (BlackManager.getInstance().isAdTotalBanned()) {
            AdLogger.logDebug("开屏广告", "黑名单禁止所有广告主");
            if (listener != null) listener.onAdShowFailed(new WZAdError("0000", "黑名单禁止所有广告主", "", ""));
            return;
        }
        if (RiskControlManager.getInstance().isAppInOtherAdBlocked()) {
            AdLogger.logDebug("开屏广告", "风控禁止所有广告");
            if (listener != null) listener.onAdShowFailed(new WZAdError("0000", "风控不允许展示", "", ""));
            return;
        }
        if (RiskControlManager.getInstance().isScreenAdDisabled()) {
            AdLogger.logDebug("开屏广告", "风控禁止开屏广告");
            if (listener != null) listener.onAdShowFailed(new WZAdError("0000", "风控禁止开屏广告", "", ""));
            return;
        }
        if (BlackManager.getInstance().isAdBanned()) {
            AdLogger.logDebug("开屏广告", "黑名单禁止展示广告");
            if (listener != null) listener.onAdShowFailed(new WZAdError("0000", "黑名单禁止展示广告", "", ""));
            return;
        }
        if (RiskControlManager.getInstance().checkOneProductDayEcpmLimit()) {
            AdLogger.logDebug("开屏广告", "单产品单日ecpm达到上限");
            if (listener != null) listener.onAdShowFailed(new WZAdError("0000", "单产品单日ecpm达到上限", "", ""));
            return;
        }
        if (RiskControlManager.getInstance().isPlatformDayEcpmLimitReached()) {
            AdLogger.logDebug("开屏广告", "全平台单日ecpm达到上限");
            if (listener != null) listener.onAdShowFailed(new WZAdError("0000", "全平台单日ecpm达到上限", "", ""));
            return;
        }
        if (RiskControlManager.getInstance().isEcpmLimited()) {
            AdLogger.logDebug("开屏广告", "单产品终身ecpm达到上限");
            if (listener != null) listener.onAdShowFailed(new WZAdError("0000", "单产品终身ecpm达到上限", "", ""));
            return;
        }
        if (RiskControlManager.getInstance().checkPlatformLifeEcpmLimit()) {
            AdLogger.logDebug("开屏广告", "全平台终身ecpm达到上限");
            if (listener != null) listener.onAdShowFailed(new WZAdError("0000", "全平台终身ecpm达到上限", "", ""));
            return;
        }
        // Any SplashAd already in feedAd is overwritten here. Only the close or timeout callback
        // below destroys an instance.
        feedAd = new SplashAd(splashActivity, AdConfig.mAdConfigBean.getSplashID(), hzAdLocation, AdConfig.mAdConfigBean.getDefaultSplashConfig());
        feedAd.setListener(new SplashAdListener() {
            @Override
            public void onAdClosed() {
                // Destroying the ad and clearing feedAd makes isRewardAdLoaded return false and
                // makes showPatchAd do nothing until the next loadSplash2.
                if (getFeedAd(AdManager2.this) != null) {
                    getFeedAd(AdManager2.this).destroy();
                    setFeedAd(AdManager2.this, null);
                }
                if (listener != null) {
                    // The close is forwarded with a show time of 0, because the splash callback
                    // supplies none.
                    listener.onAdClosed(0);
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShown(HzAdInfo hzAdInfo) {
                if (listener != null) {
                    listener.onAdShown(AdDataConverter.toWzAdInfo(hzAdInfo));
                }
            }

            @Override
            public void onAdLoaded(boolean b) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadFailed(AdErrorInfo hzAdError) {
                if (listener != null) {
                    listener.onAdLoadFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }

            @Override
            public void onAdShowFailed(AdErrorInfo hzAdError) {
                if (listener != null) {
                    listener.onAdShowFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }

            // A timeout runs the same steps as a close: the ad is destroyed, feedAd is cleared and
            // onAdClosed(0) reaches the caller.
            @Override
            public void onAdTimeout() {
                onAdClosed();
            }
        });
        // The listener is attached before load(), so load callbacks reach it.
        feedAd.load();
    }

    @Override
    public void destroyPatchAd(ViewGroup adContainer) {
        // A null container is ignored. Otherwise the patch preloader destroys whatever it placed
        // in that container.
        if (adContainer != null) PatchAdPreloadAd.instance.destroy(adContainer);
    }

    // Gathers the content networks that risk control or the blacklist limits and hands them on.
    public final void collectLimitedNetworks() {
        // Collects content-network indexes rather than ad firm ids. Risk-limited firm names are
        // mapped through ContentNetwork.getNetwork, fixed groups are added for module bans and
        // limits, and the result goes to AdConfigManager. Because it is a set, the same index
        // added by two rules appears once.
        HashSet<String> limitedNetworks = new HashSet<>();

        // Risk-limited firm names may be absent. With a null bean, a null list or an empty list,
        // this step adds nothing.
        LimitAdFirmBean limitAdFirmBean = RiskConfigHolder.getLimitAdFirmBean();
        if (limitAdFirmBean != null &&
                limitAdFirmBean.getLimitAdFirms() != null &&
                !limitAdFirmBean.getLimitAdFirms().isEmpty()) {

            for (String firm : limitAdFirmBean.getLimitAdFirms()) {
                // One firm name can map to several content networks, and every one of their
                // indexes is added. An empty result adds nothing.
                List<ContentNetwork> networks = ContentNetwork.getNetwork(firm);
                if (!networks.isEmpty()) {
                    for (ContentNetwork network : networks) {
                        limitedNetworks.add(network.getIndex());
                    }
                }
            }
        }

        // The module ban adds all three YYT indexes. The day-limit rule below may add the same
        // three again, and the set collapses the repeats.
        if (BlackManager.getInstance().isModuleBanned(BlackManager.BanModule.EASY_MONEY)) {
            limitedNetworks.add(ContentNetwork.YYT.getIndex());
            limitedNetworks.add(ContentNetwork.YYT_JUMP.getIndex());
            limitedNetworks.add(ContentNetwork.YYT_DOWNLOAD.getIndex());
        }

        // YYT is limited when its day check (called with 1) matches, its content limit matches, or
        // the black info bans it. The black info is fetched again for each condition and checked
        // for null first.
        if (RiskControlManager.getInstance().isYytDayLimited(1) ||
                RiskControlManager.getInstance().isYytContentLimited() ||
                (BlackManager.getInstance().getBlackInfo() != null &&
                        BlackManager.getInstance().getBlackInfo().getBanAdYyt() == 1)) {
            AdLogger.logDebug("risk_sdk", "yyt内容广告次数达到日限");
            limitedNetworks.add(ContentNetwork.YYT.getIndex());
            limitedNetworks.add(ContentNetwork.YYT_JUMP.getIndex());
            limitedNetworks.add(ContentNetwork.YYT_DOWNLOAD.getIndex());
        }

        // KKZ is limited by its day check, its eCPM limit, or either of two black-info flags,
        // getBanKkzMoney or getBanAdKkz. Both KKZ indexes are added together.
        if (RiskControlManager.getInstance().checkKkzDayLimit(1) ||
                RiskControlManager.getInstance().isKkzEcpmLimited() ||
                (BlackManager.getInstance().getBlackInfo() != null &&
                        (BlackManager.getInstance().getBlackInfo().getBanKkzMoney() == 1 ||
                                BlackManager.getInstance().getBlackInfo().getBanAdKkz() == 1))) {
            AdLogger.logDebug("risk_sdk", "快快赚内容广告次数达到日限");
            limitedNetworks.add(ContentNetwork.KKZ.getIndex());
            limitedNetworks.add(ContentNetwork.KKZ_SHOW.getIndex());
        }

        // HWTJ is limited by its day check, by isEcpmLimitReached, or by its black-info flag. Only
        // the HWTJ index is added.
        if (RiskControlManager.getInstance().isHwtjDayLimitReached(1) ||
                RiskControlManager.getInstance().isEcpmLimitReached() ||
                (BlackManager.getInstance().getBlackInfo() != null &&
                        BlackManager.getInstance().getBlackInfo().getBanAdHwtj() == 1)) {
            AdLogger.logDebug("risk_sdk", "好文推荐内容广告次数达到日限");
            limitedNetworks.add(ContentNetwork.HWTJ.getIndex());
        }

        // The collected indexes reach AdConfigManager as a new list. When no rule matched, it
        // receives an empty list.
        AdConfigManager.getInstance().setLimitedNetworks(new ArrayList<>(limitedNetworks));
    }

    /**
     * Expands each risk-limited firm name into firm ids. The list is not null-checked here;
     * refreshLimitedFirms calls this only after confirming the list is non-null and non-empty.
     */
    public final void addLimitAdFirms(HashSet<String> set, LimitAdFirmBean bean) {
        for (String firm : bean.getLimitAdFirms()) addNetworkFilmIds(set, firm);
    }

    @Override
    public void loadBannerAd(Activity activity, ViewGroup bannerHolder, String adConfigId, Size size, AdListener3 listener) {
        // Every call makes a new controller, stores it in adLoader and sets the size before the
        // banner is requested.
        adLoader = BannerAdController.newInstance();
        adLoader.setBannerSize(size);
        // Banner callbacks are mapped one to one onto the listener: the close goes with show time
        // 0, and shown info and errors are converted through AdDataConverter.
        adLoader.showDefaultBanner(activity, bannerHolder, adConfigId, new BannerAdListener() {
            @Override
            public void onBannerClosed() {
                if (listener != null) {
                    listener.onAdClosed(0);
                }
            }

            @Override
            public void onBannerShown(HzAdInfo hzAdInfo) {
                if (listener != null) {
                    listener.onAdShown(AdDataConverter.toWzAdInfo(hzAdInfo));
                }
            }

            @Override
            public void onBannerClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onBannerLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onBannerShowFailed(AdErrorInfo hzAdError) {
                if (listener != null) {
                    listener.onAdShowFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }

            @Override
            public void onBannerLoadFailed(AdErrorInfo hzAdError) {
                if (listener != null) {
                    listener.onAdLoadFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }
        });
    }

    @Override
    public void destroyNativeExpressAd(ViewGroup adContainer) {
        NativeExpressPrelaodAd.instance.destroy(adContainer);
    }

    /**
     * Expands the blacklist's per-network ban flags into firm ids, but only when getIsCheckAd() is
     * 1. For any other value nothing is added. In refreshLimitedFirms, for example, an isCheckAd
     * of 2 takes the blacklist branch and still leaves the base set unchanged.
     */
    public final void collectBlackNetworks(HashSet<String> set, AdNetworkBlackInfo info) {
        if (info.getIsCheckAd() != 1) return;

        // Each flag equal to 1 adds every firm id that NetworkFirmMapper gives for that network
        // name. Any other flag value adds nothing.
        if (info.getBanAdTt() == 1) addNetworkFilmIds(set, NetworkType.PANGLE.getName());
        if (info.getBanAdYlh() == 1) addNetworkFilmIds(set, NetworkType.GDT.getName());
        if (info.getBanAdKs() == 1) addNetworkFilmIds(set, NetworkType.KS.getName());
        if (info.getBanAdBd() == 1) addNetworkFilmIds(set, NetworkType.BAIDU.getName());
        if (info.getBanAdSigmob() == 1) addNetworkFilmIds(set, NetworkType.SIGMOB.getName());
        if (info.getBanAdTopon() == 1) addNetworkFilmIds(set, NetworkType.TOPON.getName());
        if (info.getBanAdMintegral() == 1) addNetworkFilmIds(set, NetworkType.MINTEGRAL.getName());
        if (info.getBanAdYdadx() == 1) addNetworkFilmIds(set, NetworkType.YD.getName());
        if (info.getBanAdOctopus() == 1) addNetworkFilmIds(set, NetworkType.OCTOPUS.getName());
        if (info.getBanAdBz() == 1) addNetworkFilmIds(set, NetworkType.BZ.getName());
        if (info.getBanAdWm() == 1) addNetworkFilmIds(set, NetworkType.WM.getName());
        if (info.getBanAdLx() == 1) addNetworkFilmIds(set, NetworkType.LX.getName());
        if (info.getBanMs() == 1) addNetworkFilmIds(set, NetworkType.MS.getName());
        if (info.getBanAdUbix() == 1) addNetworkFilmIds(set, NetworkType.UBIX.getName());
        if (info.getBanAdXl() == 1) addNetworkFilmIds(set, NetworkType.XL.getName());
        if (info.getBanDm() == 1) addNetworkFilmIds(set, NetworkType.DM.getName());
        // getBanAdYd maps to NetworkType.CLOOOUD, while getBanAdYdadx above maps to
        // NetworkType.YD.
        if (info.getBanAdYd() == 1) addNetworkFilmIds(set, NetworkType.CLOOOUD.getName());
        if (info.getBanAdHxly() == 1) addNetworkFilmIds(set, NetworkType.HXLY.getName());
        if (info.getBanAdTobid() == 1) addNetworkFilmIds(set, NetworkType.TOBID.getName());
        if (info.getBanAdRichmob() == 1) addNetworkFilmIds(set, NetworkType.RICHMOB.getName());
        if (info.getBanAdMg() == 1) addNetworkFilmIds(set, NetworkType.MG.getName());
    }

    @Override
    public void showBannerAd(Activity activity, ViewGroup bannerHolder, String adConfigId, String sceneLabel, AdListener3 listener) {
        // A new controller is created for every call and is not stored in adLoader. sceneLabel is
        // passed through to showBanner.
        BannerAdController.newInstance().showBanner(activity, bannerHolder, adConfigId, sceneLabel, new BannerAdListener() {
            @Override
            public void onBannerClosed() {
                if (listener != null) {
                    listener.onAdClosed(0);
                }
            }

            @Override
            public void onBannerShown(HzAdInfo hzAdInfo) {
                if (listener != null) {
                    listener.onAdShown(AdDataConverter.toWzAdInfo(hzAdInfo));
                }
            }

            @Override
            public void onBannerClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onBannerLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onBannerShowFailed(AdErrorInfo hzAdError) {
                if (listener != null) {
                    listener.onAdShowFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }

            @Override
            public void onBannerLoadFailed(AdErrorInfo hzAdError) {
                if (listener != null) {
                    listener.onAdLoadFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }
        });
    }


    // ---- from AdManager2.5.java ----


    // baseFilterFirmIds (风控和防刷得出的基础屏蔽列表) is declared above.
    public HashSet<String> limitedFirmIds = new HashSet<>();           // 开屏广告额外屏蔽的广告源


    @Override
    public void showAdWithPreInterstitial(Activity context, String tagId, boolean isMonetarily, AdListener3 adListener) {
        // The config may be null, or lack an app-in section. Either case takes the plain
        // showRewardVideo path below.
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        // When the interstitial-before-incentive switch is 1, an interstitial runs first through
        // loadRewardVideoAd. Its callbacks then decide when showRewardVideo starts.
        if (config != null && config.getAppIn() != null && config.getAppIn().getInterstitialBeforeIncentive() == 1) {
            // Both block checks must be true to stop here. In that case a tip dialog is shown and
            // the caller gets onAdFailed with code "0000", and no ad is requested.
            if (RiskControlManager.getInstance().shouldBlockAd() && RiskControlManager.getInstance().shouldBlockInterstitialAd()) {
                DialogManager.getInstance().showAdTip(context, 1, 1, null, BlackManager.BanTypeModule.FORBID_AD_SHOW.getCode(), "暂无可用广告");
                if (adListener != null) {
                    adListener.onAdFailed(new WZAdError("0000", "黑名单禁止展示广告", "", ""));
                }
                return;
            }
            // loadRewardVideoAd shows an interstitial for the ChapBeforeVideo place, passing
            // isMonetarily as its showLoading flag and false as showTips.
            loadRewardVideoAd(context, AdPlaceEnum.ChapBeforeVideo.getKey(), isMonetarily, false, new AdListener3() {
                @Override
                public void onAdStart() {

                }

                // When the interstitial fails to load, the incentive video is started directly
                // with the caller's original isMonetarily flag.
                @Override
                public void onAdFailed(WZAdError wzAdError) {
                    showRewardVideo(context, tagId, isMonetarily, adListener);
                }

                // The interstitial's shown info is forwarded to the caller as onAdSuccess, before
                // the incentive video has started.
                @Override
                public void onAdSuccess(WzAdInfo wzAdInfo) {
                    if (adListener != null) {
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

                // loadRewardVideoAd calls onAdShowTime(0) when the interstitial closes. This
                // handler is therefore the step that moves from the interstitial to the incentive
                // video.
                @Override
                public void onAdShowTime(long showTime) {
                    // The caller always receives 30000 here, whatever showTime value arrived.
                    if (adListener != null) {
                        adListener.onAdShowTime(30000);
                    }
                    // Writing the timestamp first means showRewardVideo's 1.5-second check fails
                    // right after. The dialog opened on the next lines is then the one it updates,
                    // and no second dialog appears.
                    SPUtils.putLong("loop_loading_dialog_time", System.currentTimeMillis());
                    // A new type-1 dialog replaces the shared reference and is shown.
                    // showRewardVideo later sets its progress to 100 or dismisses it.
                    AdManager2.this.loadingDialog = new AdLoadingDialog(context, 1);
                    Bundle bundle = new Bundle();
                    bundle.putInt("dialogType", 1);
                    AdManager2.this.loadingDialog.show();
                    // verifyCondition is forced to true here, so the video callbacks update that
                    // dialog and the timestamp even when isMonetarily was false.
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
            // With the switch off or the config missing, the incentive video starts at once with
            // the caller's flags and no interstitial.
            showRewardVideo(context, tagId, isMonetarily, adListener);
        }
    }


    @Override
    public synchronized void refreshLimitedFirms() {
        // The method is synchronized, so two refreshes cannot interleave clearing and refilling
        // the base set. The per-format refreshes called at the end also run while the lock is
        // held. The base set is cleared first, so it stays empty when risk control is disabled.
        baseFilterFirmIds.clear();
        // Risk control decides whether any base filtering happens. When it is disabled, the whole
        // block is skipped, and the splash list and the later refreshes use an empty base.
        if (!RiskControlManager.getInstance().isRiskDisabled()) {
            // The two cached strings are only tested for null. The data actually used comes from
            // RiskConfigHolder and BlackManager below.
            String riskLimit = MmkvStore.getDefault().getString("risk_limit_ad_info", null);
            String blackLimit = MmkvStore.getDefault().getString("sp_black_limit_ad_info", null);
            // With neither cache present, the firm ids of NetworkType.GDT, PANGLE and KS are
            // filtered by default.
            if (riskLimit == null && blackLimit == null) {
                // 都没有缓存时屏蔽 GDT、穿山甲和快手
                Log.e("广告主屏蔽", "风控和防刷都没有缓存");
                baseFilterFirmIds.addAll(NetworkFirmMapper.getFirmIds(NetworkType.GDT.getName()));
                baseFilterFirmIds.addAll(NetworkFirmMapper.getFirmIds(NetworkType.PANGLE.getName()));
                baseFilterFirmIds.addAll(NetworkFirmMapper.getFirmIds(NetworkType.KS.getName()));
            } else {
                // Decision table once a cache exists. With both objects present and an empty risk
                // list, the blacklist is used. With a non-empty risk list and priority 1, the risk
                // list is used if the blacklist is unchecked (isCheckAd 0), and the blacklist
                // otherwise. With any other priority both are combined. With only one object
                // present, that one is used. With neither object present, the base stays empty.
                LimitAdFirmBean riskLimitInfo = RiskConfigHolder.getLimitAdFirmBean();
                AdNetworkBlackInfo blackInfo = BlackManager.getInstance().getAdNetworkBlackInfo();
                Log.e("广告主屏蔽", "风控缓存：" + (riskLimitInfo == null ? "null" : GsonUtils.toJson(riskLimitInfo)));
                Log.e("广告主屏蔽", "防刷缓存：" + (blackInfo == null ? "null" : GsonUtils.toJson(blackInfo)));
                // For example: risk firms ["x"], priority 2, and blacklist isCheckAd 1 with
                // getBanAdTt 1. Both branches then add, giving the firm ids of "x" together with
                // those of the PANGLE name.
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
                        // Priority 1 means only one source is applied, chosen by whether the
                        // blacklist has been checked. Any other priority value combines both.
                        if (riskLimitInfo.getLimitPriority() == 1) {
                            Log.e("广告主屏蔽", "风控的优先级更低");
                            // Only isCheckAd 0 selects the risk list. Any other value goes to
                            // collectBlackNetworks, which adds nothing unless isCheckAd is 1.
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
                            // Both sources are added to the same set, so a firm blocked by both
                            // appears once.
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
            // The final base is logged only when risk control is enabled.
            Log.e("广告主屏蔽", "最终限制的广告主列表：" + GsonUtils.toJson(baseFilterFirmIds));
        }


        // 开屏广告额外屏蔽的广告源
        limitedFirmIds.clear();
        // The stored splash keys are collected separately and added to a copy of the base only.
        // baseFilterFirmIds never takes splash-only entries.
        HashSet<String> tempSet = AdFilterManager.getInstance().getSplashAdKeys();
        if (tempSet != null && !tempSet.isEmpty()) {
            limitedFirmIds.addAll(tempSet);
        }

        // 需要合并的基础屏蔽广告源和开屏广告屏蔽广告源
        HashSet<String> filterFirmIds = new HashSet<>(baseFilterFirmIds);
        // Each splash key is expanded through addNetworkFilmIds, so the splash placements get the
        // base firm ids plus those mapped from the splash keys.
        if (!limitedFirmIds.isEmpty()) {
            for (String networkName : limitedFirmIds) {
                addNetworkFilmIds(filterFirmIds, networkName);
            }
        }
        Log.e("广告主屏蔽", "开屏最终限制的广告主列表：" + GsonUtils.toJson(filterFirmIds));
        // The splash id is set unconditionally and its share id only when non-empty.
        // AdFilterManager does not receive a splash list in this method.
        ATSDK.setFilterNetworkFirmIdList(
                AdConfig.mAdConfigBean.getSplashID(),
                new ArrayList<>(filterFirmIds));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getSplashShareID())) {
            ATSDK.setFilterNetworkFirmIdList(
                    AdConfig.mAdConfigBean.getSplashShareID(),
                    new ArrayList<>(filterFirmIds));
        }

        // 刷新其他广告的屏蔽列表
        refreshFilterList3();
        // These refreshes, together with refreshFilterList3 on the line above, copy
        // baseFilterFirmIds on their risk-enabled paths. They must therefore run after it is
        // rebuilt, and they run under this method's lock. refreshFilterList3 also updates the
        // reward filter cache.
        refreshFilterList2();
        refreshFilterList();
        updateBannerFilter();
        updateFilterNetworkFirmIds();
        updateFilterNetworks();
        updatePatchAdFilter();
    }


    @Override
    public boolean isRewardAdLoaded() {
        // Reads feedAd, the splash from loadSplash2. It is true only between that ad's load and
        // its close or timeout.
        return feedAd != null && feedAd.isLoaded();
    }


    public final void loadRewardAd(Activity context, String hzAdLocation, boolean isMonetarily, AdListener3 adListener) {
        // A new ContentAdLoader is built for every call. Its listener is attached before
        // requestAds at the end, so no callback is missed.
        ContentAdLoader contentLoader = new ContentAdLoader(hzAdLocation);
        contentLoader.setAdListener(new FullScreenAdListener() {
            @Override
            public void onAdShown(HzAdInfo hzAdInfo) {
                // A shown content ad marks the app status as REWARD_VIDEO. onAdShowTime later sets
                // it back to IDLE.
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_VIDEO);
                // The ad position is set to -1 before conversion, and the shown ad is reported to
                // the caller as onAdSuccess.
                hzAdInfo.setAdPosition(-1);
                if (adListener != null) adListener.onAdSuccess(AdDataConverter.toWzAdInfo(hzAdInfo));
            }

            @Override
            public void onAdStart() {
                if (adListener != null) adListener.onAdStart();
            }

            @Override
            public void onAdFailed(AdErrorInfo hzAdError) {
                // When a loading dialog may be in use, a failure dismisses it, clears the
                // reference and records the time, so the 1.5-second rule counts from now.
                if (isMonetarily) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    SPUtils.putLong("loop_loading_dialog_time", System.currentTimeMillis());
                }
                // The toast appears on every load failure, whether or not a dialog was involved.
                ToastUtils.toast("暂无可用广告，请稍候再试");
                if (adListener != null)
                    adListener.onAdFailed(AdDataConverter.toWzAdError(hzAdError));
            }

            @Override
            public void onAdLoaded() {
                if (isMonetarily) {
                    if (loadingDialog != null) {
                        loadingDialog.setProgress(100);
                    }
                    SPUtils.putLong("loop_loading_dialog_time", System.currentTimeMillis());
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // A successful load is reported as a won bid, and the ad is shown right away.
                // There is no separate show step for callers of this method.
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
                // The status goes back to IDLE when the show time arrives, and the time is then
                // forwarded unchanged.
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
        // The request starts only after the listener is in place. Results arrive through the
        // callbacks above.
        contentLoader.requestAds(context);
    }


    @Override
    public void loadVoiceRewardAd(Activity activity, String hzAdLocation, AdListener3 adListener) {
        // The voice flow opens a type-2 dialog unconditionally. It neither checks nor writes the
        // 1.5-second timestamp used by the other flows.
        loadingDialog = new AdLoadingDialog(activity, 2);
        loadingDialog.show();

        // The voice loader gets a listener that maps its own callback set onto AdListener3 and
        // manages the dialog opened above.
        VoiceRewardAd.getInstance().loadDefaultVoiceAd(activity, hzAdLocation, new AdListener7() {
            @Override
            public void onAdLoaded(String eCPM) {
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onAdFinished(HzAdInfo hzAdInfo) {
                // A finished voice ad sets the dialog to 100% and reports onAdSuccess. The dialog
                // is dismissed only on close or load failure.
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
                // The close is reported as onAdShowTime(0), not onAdClosed, and then the dialog is
                // dismissed.
                if (adListener != null) adListener.onAdShowTime(0);

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }

            @Override
            public void onReward(String requestId, String tagId, String rewardAmount) {
                // The request id, tag id and reward amount strings are dropped, and the caller
                // receives onReward(0).
                if (adListener != null) adListener.onReward(0);
            }
        });
    }

    @Override
    public void showSplashInContainer(ViewGroup adContainer) {
        // Shows only when isAdReady holds, that is, when loadSplash1's ad exists and is loaded.
        if (isAdReady()) bannerAd.show(adContainer);
    }

    // ---- from AdManager2.6.java ----



    public HashSet<String> networkFirmIds = new HashSet<>();



    @Override
    public void loadSplash1(Activity activity, String adPlacement, AdListener3 adListener3) {
        // The same eight kinds of gates as loadSplash2, but through a different set of
        // RiskControlManager methods and logged with AdLogger.log. Each one reports onAdLoadFailed
        // rather than onAdShowFailed.
        if (BlackManager.getInstance().isAdTotalBanned()) {
            AdLogger.log("开屏广告", "黑名单禁止所有广告主");
            if (adListener3 != null) {
                adListener3.onAdLoadFailed(new WZAdError("0000", "黑名单禁止所有广告主", "", ""));
            }
            return;
        }
        // isBanAllAd and isBanSplashAd stand where the other splash methods use
        // isAppInOtherAdBlocked and isScreenAdDisabled. Changing one set of checks does not change
        // the other.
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
        if (BlackManager.getInstance().isAdBanned()) {
            AdLogger.log("开屏广告", "黑名单禁止展示广告");
            if (adListener3 != null) {
                adListener3.onAdLoadFailed(new WZAdError("0000", "黑名单禁止展示广告", "", ""));
            }
            return;
        }
        // The four eCPM gates follow the ban gates, in order: product day, platform day, product
        // lifetime, platform lifetime.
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
        // There is no AdConfig.init() in this method, so mAdConfigBean must already be set when
        // this line reads the splash id and default config. Any earlier bannerAd is overwritten.
        bannerAd = new SplashAd(activity, AdConfig.mAdConfigBean.getSplashID(), adPlacement, AdConfig.mAdConfigBean.getDefaultSplashConfig());
        bannerAd.setListener(new SplashAdListener() {
            @Override
            public void onAdShow(HzAdInfo hzAdInfo) {
                if (adListener3 != null) {
                    adListener3.onAdShow(AdDataConverter.toWzAdInfo(hzAdInfo));
                }
            }

            @Override
            public void onAdDismissed() {
                // Destroying the ad and clearing bannerAd makes isAdReady false and stops
                // showSplashInContainer from showing it again.
                if (getBannerAd(AdManager2.this) != null) {
                    getBannerAd(AdManager2.this).destroy();
                    setBannerAd(AdManager2.this, null);
                }
                if (adListener3 != null) {
                    // Dismissal is forwarded with a show time of 0L.
                    adListener3.onAdDismissed(0L);
                }
            }

            @Override
            public void onAdShowFailed(AdErrorInfo hzAdError) {
                if (adListener3 != null) {
                    adListener3.onAdShowFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }

            @Override
            public void onAdLoadFailed(AdErrorInfo hzAdError) {
                if (adListener3 != null) {
                    adListener3.onAdLoadFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }

            @Override
            public void onAdLoaded(boolean isTimeout) {
                if (adListener3 != null) {
                    adListener3.onAdLoaded();
                }
            }

            // A skip follows the dismissal path, so the ad is destroyed and the caller receives
            // onAdDismissed(0L).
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
        // The listener is attached before load(), so load callbacks reach it.
        bannerAd.load();
    }

    @Override
    public void updatePatchAdFilter() {
        // Rebuilds the patch filter from getChatAdKeys plus three network checks. The set is
        // cleared first.
        failedPlacementIds.clear();
        HashSet<String> failedPlacementIdsFromManager = AdFilterManager.getInstance().getChatAdKeys();
        if (failedPlacementIdsFromManager != null && !failedPlacementIdsFromManager.isEmpty()) {
            failedPlacementIds.addAll(failedPlacementIdsFromManager);
        }
        // When the patch risk check is skipped, the stored keys go out as they are. Both patch
        // ids, the main one included, are set only when non-empty.
        if (RiskControlManager.getInstance().shouldSkipPatchRiskCheck()) {
            // Apply the stored list as it is, without the per-network risk checks
            ArrayList<String> finalList = new ArrayList<>(failedPlacementIds);
            // AdFilterManager receives the field itself on this path and a new set on the merged
            // path below.
            AdFilterManager.getInstance().setPatchLimitList(failedPlacementIds);
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getPatchID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getPatchID(), finalList);
            }
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getPatchShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getPatchShareID(), finalList);
            }
        } else {

            AdNetworkBlackInfo networkBlackInfo = BlackManager.getInstance().getAdNetworkBlackInfo();


            // Only three networks are checked for patch ads, each with 7 and false as arguments,
            // plus its blocked flag and its blacklist sticker flag.
            if (RiskControlManager.getInstance().isPangleLimitReached(7, false)
                    || RiskControlManager.getInstance().isPangleBlocked() || (networkBlackInfo != null && networkBlackInfo.getBanAdStickerTt() == 1)) {
                AdLogger.log("risk_sdk", "穿山甲贴片广告次数达到日限");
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
            // The merge copies the base set and expands each name or key through
            // addNetworkFilmIds.
            if (!failedPlacementIds.isEmpty()) {
                for (String tempName : failedPlacementIds) {
                    addNetworkFilmIds(tempFilterFirmIds, tempName);
                }
            }



            AdFilterManager.getInstance().setPatchLimitList(tempFilterFirmIds);
            Log.e("广告主屏蔽", "贴片广告最终限制的广告主列表：" + JsonUtil.toJson(tempFilterFirmIds));
            // Both patch ids are guarded by a non-empty check, so with no patch ids configured
            // only AdFilterManager gets the list.
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getPatchID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getPatchID(), new ArrayList<>(tempFilterFirmIds));
            }
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getPatchShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getPatchShareID(), new ArrayList<>(tempFilterFirmIds));
            }
        }
    }

    // ---- from AdManager2.7.java ----



    @Override
    public void refreshFilterList2() {
        // 刷新全屏视频广告的过滤设置
        blockedNetworkNames.clear();
        //添加通用的全屏的屏蔽广告主
        HashSet<String> commonKeys = AdFilterManager.getInstance().getFullAdKeys();
        // Null or empty full-screen keys are skipped. Only the per-network checks below can then
        // add entries.
        if (commonKeys != null && !commonKeys.isEmpty())
            blockedNetworkNames.addAll(commonKeys);
        // 风控关闭时只使用通用的屏蔽列表
        if (RiskControlManager.getInstance().isRiskDisabled()) {
            // With risk control disabled, the full id receives just the stored keys, without base
            // firm ids, and the method returns.
            List<String> listFirmId = new ArrayList<>(blockedNetworkNames);
            AdFilterManager.getInstance().setFullLimitList(blockedNetworkNames);
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullID(), listFirmId);
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFullShareID()))
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullShareID(), listFirmId);
            return;
        }
        //获取当前播放的广告的广告主
        int feedNetworkType = -1;
        // The full-screen checks use the network of the ad held by RewardVideoLoader. -1 stands
        // for no ad, so every check then gets false as its second argument.
        HzAdInfo loadedAdInfo = RewardVideoLoader.getInstance().getAdInfo();
        if (loadedAdInfo != null) {
            feedNetworkType = loadedAdInfo.getNetworkType().getId();
        }
        // Each of the 21 network checks below uses 2 as its first argument and true as its second
        // only for the held ad's network. A null blacklist turns off the third condition.
        AdNetworkBlackInfo adNetworkBlackInfo = BlackManager.getInstance().getAdNetworkBlackInfo();
        //穿山甲
        if (RiskControlManager.getInstance().isPangleDayLimitReached(2, feedNetworkType == NetworkType.PANGLE.getId())
                || RiskControlManager.getInstance().isCsjEcpmLimited()
                || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdTtFullVideo() == 1)) {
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

        // The final full-screen list is the base copy plus the firm ids mapped from each collected
        // name.
        HashSet<String> filterList = new HashSet<>(baseFilterFirmIds);
        if (!blockedNetworkNames.isEmpty()) {//表示当前广告位达到天限制
            for (String network : blockedNetworkNames) {
                addNetworkFilmIds(filterList, network);
            }
        }
        AdFilterManager.getInstance().setFullLimitList(filterList);
        Log.e("广告主屏蔽", "全屏视频最终限制的广告主列表：" + GsonUtils.toJson(filterList));

        // The full id is set unconditionally and its share id only when non-empty.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullID(), new ArrayList<>(filterList));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getFullShareID()))
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getFullShareID(), new ArrayList<>(filterList));
    }

    // ---- from AdManager2.8.java ----


    public AdHolder mNative;
    public AdHolder nativeAD;

    public HashSet<String> excludedFirmIds = new HashSet<>();

    @Override
    public void showRewardVideo(Activity activity, String hzAdLocation, boolean verifyCondition, AdCallback3 adCallback3) {
        // Only show the loading dialog if the last one was at least 1.5s ago
        if (verifyCondition && System.currentTimeMillis() - SPUtils.getLong("loop_loading_dialog_time", 0L) >= 1500L) {
            // For example, with a stored time of 10000 and a current time of 11200, the gap is
            // 1200 ms, below 1500, so no new dialog opens and loadingDialog keeps whatever it
            // held. The default of 0 means the first call ever opens one.
            loadingDialog = new AdLoadingDialog(activity, 1);
            loadingDialog.show();
        }

        // When AdLimitChecker blocks ads, any dialog is dismissed, a tip dialog is shown and
        // onAdLoadFailed with code "0000" is reported before any request. The timestamp is not
        // updated on this path.
        if (AdLimitChecker.getInstance().shouldBlockAd()) {
            if (verifyCondition && loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            DialogManager.getInstance().showAdTip(activity, 1, 1, null, BlackManager.BanTypeModule.FORBID_AD_SHOW.getCode(), "暂无可用广告");
            if (adCallback3 != null) {
                adCallback3.onAdLoadFailed(new WZAdError("0000", "黑名单禁止展示广告", "", ""));
            }
            return;
        }

        // When AdLimitChecker reports blocked, the request is sent to loadRewardAd, the content-ad
        // path, with the callback wrapped by AdListener3.of. Otherwise it goes to the full-screen
        // video loader.
        if (AdLimitChecker.getInstance().isBlocked()) {
            HzLogger.logDebug("激励视频", "isRewardVideoDisabled  true");
            loadRewardAd(activity, hzAdLocation, verifyCondition, AdListener3.of(adCallback3));
        } else {
            HzLogger.logDebug("激励视频", "AdMutex  showRewardVideo");

            // The shared InterstitialAdManager instance plays the full-screen video. Its callbacks
            // update the dialog and the timestamp only when verifyCondition is true.
            InterstitialAdManager.getInstance(true).showFullScreenVideo(activity, hzAdLocation, new RewardVideoListener() {
                @Override
                public void onRewardVideoShown(HzAdInfo hzAdInfo) {
                    // On show, the dialog is set to 100% but not dismissed, and the time is
                    // recorded so that a call within 1.5 seconds does not open another dialog.
                    if (verifyCondition) {
                        if (AdManager2.getLoadingDialog(AdManager2.this) != null) {
                            AdManager2.getLoadingDialog(AdManager2.this).setProgress(100);
                        }
                        SPUtils.putLong("loop_loading_dialog_time", System.currentTimeMillis());
                    }
                    if (adCallback3 != null) {
                        adCallback3.onAdShow(AdDataConverter.toWzAdInfo(hzAdInfo));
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
                public void onRewardVideoLoadFailed(AdErrorInfo hzAdError) {
                    // A load failure dismisses and clears the dialog and records the time before
                    // reporting onAdLoadFailed.
                    if (verifyCondition) {
                        if (AdManager2.getLoadingDialog(AdManager2.this) != null) {
                            AdManager2.getLoadingDialog(AdManager2.this).dismiss();
                            AdManager2.setLoadingDialog(AdManager2.this, null);
                        }
                        SPUtils.putLong("loop_loading_dialog_time", System.currentTimeMillis());
                    }
                    if (adCallback3 != null) {
                        adCallback3.onAdLoadFailed(AdDataConverter.toWzAdError(hzAdError));
                    }
                }

                @Override
                public void onRewardVideoShowFailed(AdErrorInfo hzAdError) {
                    if (verifyCondition) {
                        if (AdManager2.getLoadingDialog(AdManager2.this) != null) {
                            AdManager2.getLoadingDialog(AdManager2.this).dismiss();
                            AdManager2.setLoadingDialog(AdManager2.this, null);
                        }
                        SPUtils.putLong("loop_loading_dialog_time", System.currentTimeMillis());
                    }
                    if (adCallback3 != null) {
                        adCallback3.onAdShowFailed(AdDataConverter.toWzAdError(hzAdError));
                    }
                }

                @Override
                public void onRewardVideoClosed(long showTime) {
                    // Unlike the splash and banner flows, the close carries the real show time
                    // from the loader.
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
        // The converted ad info is reported with three zero numeric values.
        AdEventReporter2.reportAdSpaceRequest(adSpaceType, AdDataConverter.fromWzAdInfo(wzAdInfo), nodeType, 0L, 0L, 0L);
    }

    @Override
    public void preloadAds(Activity activity) {
        // the preloaders read the placement ids (a host opened without the launcher, from a shortcut, has none yet)
        if (AdConfig.mAdConfigBean == null) {
            AdConfig.init();
        }
        // Nothing is preloaded for a null, finishing or destroyed activity.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            NativeExpressPrelaodAd.instance.onCreate(activity);
            DrawVideoPreloadAd.instance.onCreate(activity);
            // The reward preload depends on QuickManager's answer, which arrives through this
            // callback. mAdConfigBean is read inside it when it fires.
            QuickManager.INSTANCE.needToSingleVideo(new QuickManager.ChRemarkCallback() {
                @Override
                public void onChRemark(int jumpType) {
                    // A jump type of 2 skips the reward preload. Any other value preloads for the
                    // reward id.
                    if (2 != jumpType) {
                        RewardVideoManager2.getInstance().preloadRewardVideo(activity, AdConfig.mAdConfigBean.getRewardID());
                    }
                }
            });
        }
    }

    @Override
    public void updateBannerFilter() {
        // Rebuilds the banner filter from getBannerAdKeys plus the 21 banner limit checks. The set
        // is cleared first.
        adFilterIds.clear();
        HashSet<String> bannerLimitedFirmId = AdFilterManager.getInstance().getBannerAdKeys();
        if (bannerLimitedFirmId != null && !bannerLimitedFirmId.isEmpty()) {
            adFilterIds.addAll(bannerLimitedFirmId);
        }
        // With risk control disabled, only the main banner id and its share id get the stored
        // keys. The extra banner ids 2 to 4 are not updated on this path.
        if (AdLimitChecker.getInstance().isRiskDisabled()) {
            ArrayList<String> result = new ArrayList<>(adFilterIds);
            AdFilterManager.getInstance().setBannerLimitList(adFilterIds);
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID(), result);
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getBannerShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerShareID(), result);
            }
            return;
        }
        AdNetworkBlackInfo blackInfos = BlackManager.getInstance().getAdNetworkBlackInfo();
        // Banner checks pass 4 and true to the day check of every network, whichever ad is held,
        // then test the eCPM limit and the blacklist banner flag.
        if (AdLimitChecker.getInstance().isPangleDayLimited(4, true) || AdLimitChecker.getInstance().isCsjEcpmLimited() || (blackInfos != null && blackInfos.getBanAdTtBanner() == 1)) {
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
        // The merged banner list is the base copy plus the firm ids mapped from each collected
        // name.
        HashSet<String> temp = new HashSet<>(baseFilterFirmIds);
        if (!adFilterIds.isEmpty()) {
            for (String id : adFilterIds) {
                addNetworkFilmIds(temp, id);
            }
        }
        AdFilterManager.getInstance().setBannerLimitList(temp);
        Log.e("广告主屏蔽", "Banner最终限制的广告主列表：" + GsonUtils.toJson(temp));
        // The main banner id is set unconditionally and the share id only when non-empty. The next
        // three blocks do the same for banner ids 2, 3 and 4.
        ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerID(), new ArrayList<>(temp));
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getBannerShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getBannerShareID(), new ArrayList<>(temp));
        }
        // Each extra banner id gets its own new list copy, and an empty id is skipped.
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


    // ---- from AdManager2.10.java ----


    // 统一广告主屏蔽列表

    // 广告源：网络名称

    @Override
    public void refreshFilterList3() {
        // Rebuilds the reward video filter from getRewardAdKeys plus the 21 reward checks. The set
        // is cleared first.
        blockedFirmIds.clear();
        HashSet<String> filterFirmSet = AdFilterManager.getInstance().getRewardAdKeys();
        if (filterFirmSet != null && !filterFirmSet.isEmpty()) {
            this.blockedFirmIds.addAll(filterFirmSet);
        }

        // With risk control disabled, the reward ids get only the stored keys. The reward filter
        // cache is then emptied, and the method returns before onRewardFilterRefreshed runs.
        if (RiskControlManager.getInstance().isRiskDisabled()) {
            List<String> networkFilmIdList = new ArrayList<>(this.blockedFirmIds);
            AdFilterManager.getInstance().setVideoLimitList(this.blockedFirmIds);
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardID(), networkFilmIdList);
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getRewardShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardShareID(), networkFilmIdList);
            }
            // The cache is set to an empty list, not to the stored keys that were just pushed to
            // ATSDK.
            RewardFilterCache.getInstance().setFilterList(Collections.emptyList());
            return;
        } else {
            // 激励视频的广告源，以 rewardAdInfo 为准
            HzAdInfo rewardAdInfo = RewardVideoManager2.getInstance().getRewardAdInfo();
            // The network of the reward ad held by RewardVideoManager2 picks which check gets true
            // as its second argument. With no ad held the id is -1 and every check gets false.
            int currentAdId = rewardAdInfo != null ? rewardAdInfo.getNetworkType().getId() : -1;

            // Reward checks use 1 as their first argument. A null blacklist turns off the third
            // condition of each.
            AdNetworkBlackInfo adNetworkBlackInfo = BlackManager.getInstance().getAdNetworkBlackInfo();

            // 穿山甲激励视频次数达到日限
            if (RiskControlManager.getInstance().isPangleLimitReached(1, currentAdId == NetworkType.PANGLE.getId()) || RiskControlManager.getInstance().isCsjEcpmLimited() || (adNetworkBlackInfo != null && adNetworkBlackInfo.getBanAdTtVideo() == 1)) {
                AdLogger.logDebug("risk_sdk", "穿山甲激励视频次数达到日限");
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
            // The merged reward list is the base copy plus the firm ids mapped from each collected
            // name or key.
            if (!blockedFirmIds.isEmpty()) {
                for (String firmName : blockedFirmIds) {
                    addNetworkFilmIds(finalFilterSet, firmName);
                }
            }
            // 更新 AdFilterManager 的缓存列表
            AdFilterManager.getInstance().setVideoLimitList(finalFilterSet);
            Log.e("广告主屏蔽", "激励视频最终限制的广告主列表：" + GsonUtils.toJson(finalFilterSet));
            // 同步更新ATSDK的屏蔽列表
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardID(), new ArrayList<>(finalFilterSet));
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getRewardShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getRewardShareID(), new ArrayList<>(finalFilterSet));
            }
        }
        // Runs only on the risk-enabled path, after setVideoLimitList, so the cache copies the
        // list that was just stored.
        onRewardFilterRefreshed();
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer, final String hzAdLocation, final AdListener3 listener) {
        // The preloaded patch ad for hzAdLocation is shown into adContainer. onShown is reported
        // as onAdLoaded, and ad info and errors are converted.
        PatchAdPreloadAd.instance.showAd(activity, adContainer, new PatchAdPreloadAd.AdCallback() {
            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClose(0L);
                }
            }

            // The caller learns that the patch ad appeared through onAdLoaded. A separate onAdInfo
            // call carries its details.
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(AdErrorInfo hzAdError) {
                if (listener != null) {
                    listener.onAdError(AdDataConverter.toWzAdError(hzAdError));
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


    // ---- from AdManager2.11.java ----




    /* ------------------------------------------------------------------ */
    /*  内部状态字段                                                        */
    /* ------------------------------------------------------------------ */

    /**
     * draw 广告最终屏蔽列表的基础集合
     *
     * <p>每次 {@link #updateFilterNetworks()} 计算出的最终屏蔽列表，
     * 都以此集合为起点。</p>
     */

    /** 当前需要屏蔽的厂商集合（每次 updateFilterNetworks 重新计算） */

    @Override
    public void updateFilterNetworks() {
        // ── 步骤1：清空当前屏蔽集合 ──────────────────────────────────────────
        blockedFirmIds2.clear();

        // ── 步骤2：获取 AdFilterManager 中的屏蔽 Key 集合 ─────────
        HashSet<String> feedAdKeys = AdFilterManager.getInstance().getFeedAdKeys();
        // Null or empty stored keys are skipped, leaving only the three network checks to add
        // entries.
        if (feedAdKeys != null && !feedAdKeys.isEmpty()) {
            blockedFirmIds2.addAll(feedAdKeys);
        }

        // ── 步骤3：风控关闭时直接下发当前集合 ─────────────────────────────────────────
        if (RiskControlManager.getInstance().isRiskDisabled()) {
            // With risk control disabled, the draw ids get only the stored keys, each one only
            // when non-empty, and the method returns.
            ArrayList<String> filterNetworkIds = new ArrayList<>(blockedFirmIds2);

            // 更新drawFilterIds
            AdFilterManager.getInstance().setDrawLimitList(blockedFirmIds2);
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getDrawID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getDrawID(), filterNetworkIds);
            }
            if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getDrawShareID())) {
                ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getDrawShareID(), filterNetworkIds);
            }
            return;
        }

        // ── 步骤4：获取广告黑名单信息 ────────────────
        AdNetworkBlackInfo info = BlackManager.getInstance().getAdNetworkBlackInfo();

        // ── 各平台风控限额检测（OR 逻辑：任一条件命中即屏蔽） ──────────────

        // 穿山甲
        if (RiskControlManager.getInstance().isTtDayLimited(6, false) ||
                RiskControlManager.getInstance().isCsjEcpmLimited() ||
                (info != null && info.getBanAdDrawTt() == 1)) {
            // Only three networks are checked for draw ads, each with 6 and false as arguments,
            // plus its eCPM limit and its blacklist draw flag.
            AdLogger.logDebug("risk_sdk", "穿山甲draw广告次数达到日限");
            blockedFirmIds2.add(NetworkType.PANGLE.getName());
        }
        // 优量汇
        if (RiskControlManager.getInstance().isYlhLimited(6, false) ||
                RiskControlManager.getInstance().checkYlhDayEcpmLimit() ||
                (info != null && info.getBanAdDrawYlh() == 1)) {
            AdLogger.logDebug("risk_sdk", "优量汇draw广告次数达到日限");
            blockedFirmIds2.add(NetworkType.GDT.getName());
        }
        // 快手
        if (RiskControlManager.getInstance().isKsLimitReached(6, false) ||
                RiskControlManager.getInstance().isKsEcpmLimitReached() ||
                (info != null && info.getBanAdDrawKs() == 1)) {
            AdLogger.logDebug("risk_sdk", "快手draw广告次数达到日限");
            blockedFirmIds2.add(NetworkType.KS.getName());
        }

        // ── 步骤5：合并基础集合与当前屏蔽集合 ────
        HashSet<String> mergeBlockedFirmIds2 = new HashSet<>(baseFilterFirmIds);
        // The merged draw list is the base copy plus the firm ids mapped from each collected name.
        if (!blockedFirmIds2.isEmpty()) {
            for (String blockedFirmId : blockedFirmIds2) {
                addNetworkFilmIds(mergeBlockedFirmIds2, blockedFirmId);
            }
        }
        // 更新drawFilterIds
        AdFilterManager.getInstance().setDrawLimitList(mergeBlockedFirmIds2);
        Log.e("广告主屏蔽", "draw视频最终限制的广告主列表：" + JsonUtil.toJson(mergeBlockedFirmIds2));

        // ── 步骤6：下发到 TopOn ────────
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getDrawID())) {
            // With both draw ids empty, only AdFilterManager receives the merged list.
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getDrawID(), new ArrayList<>(mergeBlockedFirmIds2));
        }
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getDrawShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getDrawShareID(), new ArrayList<>(mergeBlockedFirmIds2));
        }
    }


    @Override
    public void showDrawAd(Activity activity, ViewGroup rootLayout, String codeId, AdListener3 listener) {
        // The preloaded draw ad for codeId is shown into rootLayout. A failure reaches the caller
        // as onAdError and a render as onAdRendered.
        DrawVideoPreloadAd.instance.showAd(activity, rootLayout, new DrawVideoPreloadAd.AdShownListener() {
            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClosed(0L);
                }
            }

            @Override
            public void onShown() {
                // The draw preloader's onShown is reported as onAdLoaded.
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(AdErrorInfo error) {
                if (listener != null) {
                    listener.onAdError(AdDataConverter.toWzAdError(error));
                }
            }

            @Override
            public void onAdRendered(HzAdInfo info) {
                if (listener != null) {
                    listener.onAdRendered(AdDataConverter.toWzAdInfo(info));
                }
            }
        }, codeId);
    }

    @Override
    public void showBannerAd(Activity activity, ViewGroup rootLayout, String codeId, AdListener3 listener) {
        // The new controller is stored in adLoader. No banner size is set here, unlike
        // loadBannerAd.
        adLoader = BannerAdController.newInstance();

        // In this variant a shown banner is reported as onAdRendered and a show failure as
        // onAdError. The other banner methods use onAdShown and onAdShowFailed.
        adLoader.showDefaultBanner(activity, rootLayout, codeId, new BannerAdListener() {
            @Override
            public void onBannerClosed() {
                if (listener != null) {
                    listener.onAdClosed(0L);
                }
            }

            @Override
            public void onBannerShown(HzAdInfo hzAdInfo) {
                if (listener != null) {
                    listener.onAdRendered(AdDataConverter.toWzAdInfo(hzAdInfo));
                }
            }

            @Override
            public void onBannerClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onBannerLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onBannerLoadFailed(AdErrorInfo adError) {
                if (listener != null) {
                    listener.onAdLoadFailed(AdDataConverter.toWzAdError(adError));
                }
            }

            @Override
            public void onBannerShowFailed(AdErrorInfo adError) {
                // A show failure becomes onAdError, while a load failure stays onAdLoadFailed.
                if (listener != null) {
                    listener.onAdError(AdDataConverter.toWzAdError(adError));
                }
            }
        });
    }

    // ---- from AdManager2.9.java ----
    /**
     * 根据商家名称把对应的过滤ID加入过滤列表
     *
     * @param filterIds 过滤ID列表（会被修改）
     * @param networkFirmName 网络商家名称
     */
    public final void addNetworkFilmIds(HashSet<String> filterIds, String networkFirmName) {
        // Every network-name-to-firm-id expansion in this class goes through here. The ids are
        // added to the given set, so repeats collapse, and a name that NetworkFirmMapper does not
        // know adds only whatever getFirmIds returns for it.
        filterIds.addAll(NetworkFirmMapper.getFirmIds(networkFirmName));
    }

    /**
     * 上报广告加载失败
     */
    @Override
    public void reportAdError(String adSpaceType, String networkPlacementId, String adSource, String hzAdLocation, com.hz.wzsdk.core.ad.WZAdError wzAdError) {
        // The WZAdError is converted back to the Hz error type before the load failure is reported
        // with the placement details.
        AdEventReporter2.reportAdLoadFailed(adSpaceType, networkPlacementId, adSource, hzAdLocation, AdDataConverter.toHzAdError(wzAdError));
    }

    /**
     * 初始化广告位的自定义参数Map
     *
     * @param placementId 广告位ID
     * @param customMap 自定义参数Map
     */
    @Override
    public void initCustomMap(String placementId, Map<String, Object> customMap) {
        // The placement's custom map is handed to ATSDK unchanged.
        ATSDK.initPlacementCustomMap(placementId,customMap);
    }

    // ---- from AdManager2.9.java (what the piece adds; its showRewardVideo/loadFeedAd repeat
    // showAdWithPreInterstitial/showFeedAd above in another callback vocabulary) ----

    /**
     * 加载并展示插屏广告
     *
     * @param activity 当前Activity上下文
     * @param hzAdLocation 广告位置标识
     * @param showLoading 是否显示加载对话框
     * @param showTips 是否显示提示
     * @param callback 广告回调接口
     */
    public void loadRewardVideoAd(Activity activity, String hzAdLocation, boolean showLoading, boolean showTips, AdListener3 callback) {
        // 距上次关闭对话框至少 1.5 秒才再次显示加载对话框
        if (showLoading && System.currentTimeMillis() - SPUtils.getLong(loopLoadingDialogTimeKey, 0L) >= 1500) {
            // The dialog opens only when showLoading is true and at least 1500 ms have passed
            // since the stored time. Otherwise any existing loadingDialog reference is kept.
            loadingDialog = new AdLoadingDialog(activity, 1);
            loadingDialog.show();
        }

        // Despite its name, this method shows an interstitial through showInterstitialWithTips,
        // passing showTips through.
        InterstitialAdManager.getInstance(true).showInterstitialWithTips(activity, hzAdLocation, showTips, new AdEventListener() {
            @Override
            public void onInterstitialShown(HzAdInfo adInfo) {
                // The dialog is set to 100% but is not dismissed here. The timestamp is saved, so
                // a call within 1.5 s will not open a new dialog.
                if (showLoading) {
                    if (AdManager2.getLoadingDialog(AdManager2.this) != null) {
                        AdManager2.getLoadingDialog(AdManager2.this).setProgress(100);
                    }
                    SPUtils.putLong(loopLoadingDialogTimeKey, System.currentTimeMillis());
                }
                if (callback != null) {
                    callback.onAdSuccess(AdDataConverter.toWzAdInfo(adInfo));
                }
            }

            @Override
            public void onInterstitialLoadFailed(AdErrorInfo adError) {
                // 加载失败也要取消对话框并记录时间
                if (showLoading) {
                    if (AdManager2.getLoadingDialog(AdManager2.this) != null) {
                        AdManager2.getLoadingDialog(AdManager2.this).dismiss();
                        AdManager2.setLoadingDialog(AdManager2.this, null);
                    }
                    SPUtils.putLong(loopLoadingDialogTimeKey, System.currentTimeMillis());
                }
                if (callback != null) {
                    callback.onAdFailed(AdDataConverter.toWzAdError(adError));
                }
            }

            // A skip is not forwarded, so the caller gets no callback for it.
            @Override
            public void onSkip() {
            }

            // showAdWithPreInterstitial depends on this close reaching the callback's
            // onAdShowTime.
            @Override
            public void onInterstitialClosed() {
                if (callback != null) {
                    // The interstitial callback gives no show time, so 0 is forwarded. In
                    // showAdWithPreInterstitial this close is what starts the incentive video.
                    callback.onAdShowTime(0L);
                }
            }

            @Override
            public void onInterstitialClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            // Unlike onInterstitialLoadFailed, this path does not record the time, so the next call
            // can show the dialog again right away.
            @Override
            public void onInterstitialShowFailed(AdErrorInfo adError) {
                // 错误时取消对话框
                if (showLoading && AdManager2.getLoadingDialog(AdManager2.this) != null) {
                    AdManager2.getLoadingDialog(AdManager2.this).dismiss();
                    AdManager2.setLoadingDialog(AdManager2.this, null);
                }
                // The show failure is forwarded as onAdShowFailed, and showAdWithPreInterstitial
                // then starts the incentive video directly.
                if (callback != null) {
                    callback.onAdShowFailed(AdDataConverter.toWzAdError(adError));
                }
            }

            @Override
            public void onInterstitialLoaded() {
                // The load is forwarded as onAdLoaded, and the dialog is left as it is until the
                // show or a failure.
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }
        });
    }

    /**
     * 加载并展示全屏视频广告
     *
     * @param activity 当前Activity上下文
     * @param hzAdLocation 广告位置标识
     * @param showTips 是否显示加载对话框
     * @param callback 广告回调接口
     */
    public void loadInterstitialAd(Activity activity, String hzAdLocation, boolean showTips, AdListener3 callback) {
        // 是否需要展示loading对话框
        if (showTips && System.currentTimeMillis() - SPUtils.getLong(loopLoadingDialogTimeKey, 0L) >= 1500) {
            // The dialog opens only when showTips is true and the 1.5-second gap has passed since
            // the stored time.
            loadingDialog = new AdLoadingDialog(activity, 1);
            loadingDialog.show();
        }

        // Despite its name, this method plays a reward video through
        // InterstitialAdManager.showRewardVideo. The anonymous listener maps that loader's
        // callbacks onto the caller's callback.
        InterstitialAdManager.getInstance(true).showRewardVideo(activity, hzAdLocation, new AdListener3() {

            @Override
            public void onAdClosed() {
                if (callback != null) {
                    // RewardVideoLoader reports the close without the show time.
                    callback.onAdClosed(0L);
                }
            }

            @Override
            public void onAdLoadFailed(AdErrorInfo adError) {
                // 加载失败也要取消对话框并记录时间
                if (showTips) {
                    if (AdManager2.getLoadingDialog(AdManager2.this) != null) {
                        AdManager2.getLoadingDialog(AdManager2.this).dismiss();
                        AdManager2.setLoadingDialog(AdManager2.this, null);
                    }
                    SPUtils.putLong(loopLoadingDialogTimeKey, System.currentTimeMillis());
                }

                if (callback != null) {
                    callback.onAdLoadFailed(AdDataConverter.toWzAdError(adError));
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            // A show failure dismisses and clears the dialog and records the time. The caller then
            // receives onAdError, not onAdShowFailed.
            @Override
            public void onAdShowFailed(AdErrorInfo adError) {
                // 错误时取消对话框并记录时间
                if (showTips) {
                    if (AdManager2.getLoadingDialog(AdManager2.this) != null) {
                        AdManager2.getLoadingDialog(AdManager2.this).dismiss();
                        AdManager2.setLoadingDialog(AdManager2.this, null);
                    }
                    SPUtils.putLong(loopLoadingDialogTimeKey, System.currentTimeMillis());
                }

                if (callback != null) {
                    callback.onAdError(AdDataConverter.toWzAdError(adError));
                }
            }

            // RewardVideoLoader reports the shown ad as onAdLoaded(HzAdInfo) (its close with the show
            // time as onAdShow(long))
            @Override
            public void onAdLoaded(HzAdInfo adInfo) {
                // The caller receives onAdLoaded first, then the dialog is set to 100% and the
                // time recorded, then onAdShown arrives with the converted info.
                if (callback != null) {
                    callback.onAdLoaded();
                }
                if (showTips) {
                    if (AdManager2.getLoadingDialog(AdManager2.this) != null) {
                        AdManager2.getLoadingDialog(AdManager2.this).setProgress(100);
                    }
                    SPUtils.putLong(loopLoadingDialogTimeKey, System.currentTimeMillis());
                }

                if (callback != null) {
                    callback.onAdShown(AdDataConverter.toWzAdInfo(adInfo));
                }
            }

            @Override
            public void onAdRewarded(long rewardTime) {
                if (callback != null) {
                    callback.onReward(rewardTime);
                }
            }

            @Override
            public void onAdCompleted() {
                if (callback != null) {
                    callback.onPlayComplete();
                }
            }
        });
    }

    /** The reward video filter just pushed to AdFilterManager, kept as the reward filter cache. */
    public void onRewardFilterRefreshed() {
        // The list is read straight from AdFilterManager's videoLimitList field. When that is
        // null, the cache gets an empty list.
        HashSet<String> videoLimitList = AdFilterManager.getInstance().videoLimitList;
        // The cache receives a new ArrayList copy of the set.
        RewardFilterCache.getInstance().setFilterList(videoLimitList != null ? new ArrayList<>(videoLimitList) : Collections.emptyList());
    }

    /**
     * 更新广告频次限制配置
     *
     * @param adType 广告类型
     * @param limitCfgId 频控配置ID
     */
    public void updateAdLimit(int adType, int limitCfgId) {
        // The ad type and limit config id are handed to TimeProvider unchanged.
        TimeProvider.getInstance().updateLimit(adType, limitCfgId);
    }

    /**
     * 销毁信息流广告容器中展示的广告视图
     *
     * @param adContainer 广告容器
     */
    @Override
    public void destroyBanner(ViewGroup adContainer) {
        // Only a tag of type AdViewHolder is destroyed; any other tag, or none,
        // is ignored. Unlike destroyDrawVideo, a null container is not checked here.
        if (adContainer.getTag() instanceof AdViewHolder) {
            ((AdViewHolder) adContainer.getTag()).destroy();
        }
    }

    /**
     * 销毁容器中预加载的 Draw 视频广告
     *
     * @param adContainer 预加载广告所在容器
     */
    @Override
    public void destroyDrawVideo(ViewGroup adContainer) {
        // A null container is ignored. Otherwise the draw preloader destroys what it placed there.
        if (adContainer != null) {
            DrawVideoPreloadAd.instance.destroy(adContainer);
        }
    }
}
