/*
 * Applies one ban-config response to the BlackManager carried by the ConfigFetchTask. For a
 * non-error response with a parsable BlackInfo, it first replaces the manager's blackInfo and
 * copies every per-ad-source flag into AdNetworkBlackInfo. It then saves that object, schedules
 * UpdateTimerCallback, recomputes the ten ad-format flags, saves BlackInfo and finally reports
 * banLogin. An error response or a null BlackInfo reaches the callback's onFail, as does
 * CommonObserver's onFail path. The class keeps no state of its own; with the io scheduler chosen
 * in ConfigFetchTask, all these writes happen on an io thread.
 */
package com.hz.wzsdk.core.bll;

import android.util.Log;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.blackuser.AdNetworkBlackInfo;
import com.hz.wzsdk.core.entity.blackuser.BlackInfo;
import com.lanmelor.AdLimitChecker;
import com.lanmelor.HzLogger;
import com.lanmelor.MmkvStore;

/**
 * Observer for handling black config API response.
 */
public class ConfigResponseObserver extends CommonObserver<ResultBean> {

    /**
     * Source of both the manager to update and the optional callback. One observer is created per
     * request, so nothing carries over between responses.
     */
    public final ConfigFetchTask task;

    public ConfigResponseObserver(final ConfigFetchTask task) {
        this.task = task;
    }

    @Override
    public void onFail(final String msg) {
        // The base handling runs before the callback. With a null callback, as from
        // refreshBlackInfo and the update timer, nothing else happens and the manager keeps its
        // previous state.
        super.onFail(msg);
        if (task.callback != null) {
            task.callback.onFail(msg);
        }
    }

    @Override
    public void onSuccess(final ResultBean resultBean) {
        // The base handling runs before any check, even for a response whose error flag is set.
        super.onSuccess(resultBean);
        // An error flag skips every update and falls through to onFail with the response message
        // at the end. The manager, the ten flags and both stored JSON strings keep their earlier
        // values.
        if (!resultBean.getError()) {
            // blackInfo is replaced before the null check. If getJavaBean returns null, blackInfo
            // becomes null, so isModuleBanned and isContentBanned report false for everything. The
            // ten flags, adNetworkBlackInfo and the stored JSON keep the previous values, and the
            // callback gets onFail.
            BlackManager.setBlackInfo(task.manager, resultBean.getJavaBean(BlackInfo.class));
            if (BlackManager.getBlackInfoOf(task.manager) != null) {
                // The first success without a restored object creates one; later successes update
                // the existing object in place. Any caller holding the reference from
                // getAdNetworkBlackInfo therefore sees the new values, and any AdNetworkBlackInfo
                // field not copied below keeps its old value.
                if (BlackManager.getAdNetworkBlackInfoOf(task.manager) == null) {
                    BlackManager.setAdNetworkBlackInfo(task.manager, new AdNetworkBlackInfo());
                }
                // Every statement from here to the save copies one BlackInfo value into the
                // matching AdNetworkBlackInfo setter with no conversion. This first row is the
                // ad-check switch, the only one not tied to a single ad source. Getter and setter
                // often order their words differently, for example getBanAdVideoTt feeds
                // setBanAdTtVideo, so when adding a field pair them by meaning and check both
                // names.
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setIsCheckAd(BlackManager.getBlackInfoOf(task.manager).getIsCheckAd());
                // The overall flags of the first four sources come first; their per-format rows
                // follow.
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdTt(BlackManager.getBlackInfoOf(task.manager).getBanAdTt());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdYlh(BlackManager.getBlackInfoOf(task.manager).getBanAdYlh());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdKs(BlackManager.getBlackInfoOf(task.manager).getBanAdKs());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBd(BlackManager.getBlackInfoOf(task.manager).getBanAdBd());
                // The first three sources each have seven per-format rows in this order: video,
                // full video, banner, interstitial, info flow, draw, sticker.
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdTtVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdVideoTt());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdTtFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdFullVideoTt());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdTtBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdBannerTt());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdTtInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanAdInterstitialTt());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdTtInfoFlow(BlackManager.getBlackInfoOf(task.manager).getBanAdInfoTt());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdDrawTt(BlackManager.getBlackInfoOf(task.manager).getBanAdDrawTt());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdStickerTt(BlackManager.getBlackInfoOf(task.manager).getBanAdStickerTt());
                // Second seven-row group. Its getters put the format before the source
                // (getBanAdVideoYlh), while its setters put the source first.
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdYlhVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdVideoYlh());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdYlhFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdFullVideoYlh());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdYlhBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdBannerYlh());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdYlhInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanAdInterstitialYlh());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdYlhInfoFlow(BlackManager.getBlackInfoOf(task.manager).getBanAdInfoYlh());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdDrawYlh(BlackManager.getBlackInfoOf(task.manager).getBanAdDrawYlh());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdStickerYlh(BlackManager.getBlackInfoOf(task.manager).getBanAdStickerYlh());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdKsVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdVideoKs());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdKsFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdFullVideoKs());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdKsBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdBannerKs());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdKsInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanAdInterstitialKs());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdKsInfoFlow(BlackManager.getBlackInfoOf(task.manager).getBanAdInfoKs());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdDrawKs(BlackManager.getBlackInfoOf(task.manager).getBanAdDrawKs());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdStickerKs(BlackManager.getBlackInfoOf(task.manager).getBanAdStickerKs());
                // The fourth source has five rows, with no draw or sticker row.
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBdVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdVideoBd());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBdFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdFullVideoBd());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBdBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdBannerBd());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBdInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanAdInterstitialBd());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBdInfoFlow(BlackManager.getBlackInfoOf(task.manager).getBanAdInfoBd());
                // From here on, each source has exactly six rows in the same order: video, full
                // video, banner, interstitial, info, then its overall flag. A source added in this
                // style needs six getter and setter pairs.
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdVideoSigmob(BlackManager.getBlackInfoOf(task.manager).getBanAdVideoSigmob());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdFullVideoSigmob(BlackManager.getBlackInfoOf(task.manager).getBanAdFullVideoSigmob());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBannerSigmob(BlackManager.getBlackInfoOf(task.manager).getBanAdBannerSigmob());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdInterstitialSigmob(BlackManager.getBlackInfoOf(task.manager).getBanAdInterstitialSigmob());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdInfoSigmob(BlackManager.getBlackInfoOf(task.manager).getBanAdInfoSigmob());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdSigmob(BlackManager.getBlackInfoOf(task.manager).getBanAdSigmob());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdVideoTopon(BlackManager.getBlackInfoOf(task.manager).getBanAdVideoTopon());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdFullVideoTopon(BlackManager.getBlackInfoOf(task.manager).getBanAdFullVideoTopon());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBannerTopon(BlackManager.getBlackInfoOf(task.manager).getBanAdBannerTopon());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdInterstitialTopon(BlackManager.getBlackInfoOf(task.manager).getBanAdInterstitialTopon());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdInfoTopon(BlackManager.getBlackInfoOf(task.manager).getBanAdInfoTopon());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdTopon(BlackManager.getBlackInfoOf(task.manager).getBanAdTopon());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdVideoMintegral(BlackManager.getBlackInfoOf(task.manager).getBanAdVideoMintegral());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdFullVideoMintegral(BlackManager.getBlackInfoOf(task.manager).getBanAdFullVideoMintegral());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBannerMintegral(BlackManager.getBlackInfoOf(task.manager).getBanAdBannerMintegral());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdInterstitialMintegral(BlackManager.getBlackInfoOf(task.manager).getBanAdInterstitialMintegral());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdInfoMintegral(BlackManager.getBlackInfoOf(task.manager).getBanAdInfoMintegral());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdMintegral(BlackManager.getBlackInfoOf(task.manager).getBanAdMintegral());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdVideoYdadx(BlackManager.getBlackInfoOf(task.manager).getBanAdVideoYdadx());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdFullVideoYdadx(BlackManager.getBlackInfoOf(task.manager).getBanAdFullVideoYdadx());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBannerYdadx(BlackManager.getBlackInfoOf(task.manager).getBanAdBannerYdadx());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdInterstitialYdadx(BlackManager.getBlackInfoOf(task.manager).getBanAdInterstitialYdadx());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdInfoYdadx(BlackManager.getBlackInfoOf(task.manager).getBanAdInfoYdadx());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdYdadx(BlackManager.getBlackInfoOf(task.manager).getBanAdYdadx());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdOctopusVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdOctopusVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdOctopusFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdOctopusFullVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdOctopusBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdOctopusBanner());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdOctopusInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanAdOctopusInterstitial());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdOctopusInfo(BlackManager.getBlackInfoOf(task.manager).getBanAdOctopusInfo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdOctopus(BlackManager.getBlackInfoOf(task.manager).getBanAdOctopus());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBzVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdBzVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBzFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdBzFullVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBzBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdBzBanner());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBzInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanAdBzInterstitial());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBzInfo(BlackManager.getBlackInfoOf(task.manager).getBanAdBzInfo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdBz(BlackManager.getBlackInfoOf(task.manager).getBanAdBz());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdWmVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdWmVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdWmFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdWmFullVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdWmBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdWmBanner());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdWmInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanAdWmInterstitial());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdWmInfo(BlackManager.getBlackInfoOf(task.manager).getBanAdWmInfo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdWm(BlackManager.getBlackInfoOf(task.manager).getBanAdWm());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdLxVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdLxVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdLxFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdLxFullVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdLxBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdLxBanner());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdLxInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanAdLxInterstitial());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdLxInfo(BlackManager.getBlackInfoOf(task.manager).getBanAdLxInfo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdLx(BlackManager.getBlackInfoOf(task.manager).getBanAdLx());
                // From this group on, the interstitial and info rows drop Ad from both names
                // (setBanMsInterstitial, getBanMsInfo), while video, full video and banner keep
                // it. A search for one spelling misses the other.
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdMsVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdMsVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdMsFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdMsFullVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdMsBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdMsBanner());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanMsInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanMsInterstitial());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanMsInfo(BlackManager.getBlackInfoOf(task.manager).getBanMsInfo());
                // Here and in the setBanDm row further down, the overall flag also drops Ad; the
                // remaining groups keep it, as in setBanAdUbix.
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanMs(BlackManager.getBlackInfoOf(task.manager).getBanMs());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdUbixVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdUbixVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdUbixFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdUbixFullVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdUbixBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdUbixBanner());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanUbixInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanUbixInterstitial());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanUbixInfo(BlackManager.getBlackInfoOf(task.manager).getBanUbixInfo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdUbix(BlackManager.getBlackInfoOf(task.manager).getBanAdUbix());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdXlVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdXlVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdXlFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdXlFullVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdXlBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdXlBanner());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanXlInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanXlInterstitial());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanXlInfo(BlackManager.getBlackInfoOf(task.manager).getBanXlInfo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdXl(BlackManager.getBlackInfoOf(task.manager).getBanAdXl());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdDmVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdDmVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdDmFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdDmFullVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdDmBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdDmBanner());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanDmInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanDmInterstitial());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanDmInfo(BlackManager.getBlackInfoOf(task.manager).getBanDmInfo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanDm(BlackManager.getBlackInfoOf(task.manager).getBanDm());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdYdVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdYdVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdYdFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdYdFullVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdYdBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdYdBanner());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanYdInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanYdInterstitial());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanYdInfo(BlackManager.getBlackInfoOf(task.manager).getBanYdInfo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdYd(BlackManager.getBlackInfoOf(task.manager).getBanAdYd());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdHxlyVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdHxlyVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdHxlyFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdHxlyFullVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdHxlyBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdHxlyBanner());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanHxlyInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanHxlyInterstitial());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanHxlyInfo(BlackManager.getBlackInfoOf(task.manager).getBanHxlyInfo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdHxly(BlackManager.getBlackInfoOf(task.manager).getBanAdHxly());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdTobidVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdTobidVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdTobidFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdTobidFullVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdTobidBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdTobidBanner());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanTobidInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanTobidInterstitial());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanTobidInfo(BlackManager.getBlackInfoOf(task.manager).getBanTobidInfo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdTobid(BlackManager.getBlackInfoOf(task.manager).getBanAdTobid());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdRichmobVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdRichmobVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdRichmobFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdRichmobFullVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdRichmobBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdRichmobBanner());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanRichmobInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanRichmobInterstitial());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanRichmobInfo(BlackManager.getBlackInfoOf(task.manager).getBanRichmobInfo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdRichmob(BlackManager.getBlackInfoOf(task.manager).getBanAdRichmob());
                // Last group. A new source belongs after it and before the save, so that it is
                // included in the stored JSON.
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdMgVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdMgVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdMgFullVideo(BlackManager.getBlackInfoOf(task.manager).getBanAdMgFullVideo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdMgBanner(BlackManager.getBlackInfoOf(task.manager).getBanAdMgBanner());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanMgInterstitial(BlackManager.getBlackInfoOf(task.manager).getBanMgInterstitial());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanMgInfo(BlackManager.getBlackInfoOf(task.manager).getBanMgInfo());
                BlackManager.getAdNetworkBlackInfoOf(task.manager).setBanAdMg(BlackManager.getBlackInfoOf(task.manager).getBanAdMg());
                // Saved only after every copy, so the JSON under refreshItemView holds the
                // complete set the BlackManager constructor restores on the next start. It is
                // written before the ten flags are recomputed.
                MmkvStore.getDefault().putString2(BlackManager.refreshItemView, GsonUtils.toJson(BlackManager.getAdNetworkBlackInfoOf(task.manager)));
                // Error-level log on each successful refresh; it carries no data.
                Log.e("广告主屏蔽", "防刷刷新，更新屏蔽广告主判断");
                // Schedules a single UpdateTimerCallback 500 ms later on delayTimer, which calls
                // QuickManager.updateLimitAd. By then the AdNetworkBlackInfo copy and its save
                // above are done. The scheduling itself happens before the flags below are set.
                BlackManager.getDelayTimer(task.manager).timer(500L, new UpdateTimerCallback(ConfigResponseObserver.this));
                // Same rule as the BlackManager constructor, applied through the static setters: a
                // flag is true only when its BlackInfo value is 1 and isRiskDisabled() is false.
                // Example: getBanVideo() 1 with isRiskDisabled() true sets videoBanned false. Keep
                // both places in step, or a restored value and a fetched value would disagree.
                BlackManager.setAdBanned(task.manager, BlackManager.getBlackInfoOf(task.manager).getBanAd() == 1 && !AdLimitChecker.getInstance().isRiskDisabled());
                BlackManager.setAdTotalBanned(task.manager, BlackManager.getBlackInfoOf(task.manager).getBanAdTotal() == 1 && !AdLimitChecker.getInstance().isRiskDisabled());
                BlackManager.setInfoFlowBanned(task.manager, BlackManager.getBlackInfoOf(task.manager).getBanInfoFlow() == 1 && !AdLimitChecker.getInstance().isRiskDisabled());
                BlackManager.setBannerBanned(task.manager, BlackManager.getBlackInfoOf(task.manager).getBanBanner() == 1 && !AdLimitChecker.getInstance().isRiskDisabled());
                BlackManager.setChapBanned(task.manager, BlackManager.getBlackInfoOf(task.manager).getBanChap() == 1 && !AdLimitChecker.getInstance().isRiskDisabled());
                BlackManager.setFullVideoBanned(task.manager, BlackManager.getBlackInfoOf(task.manager).getBanFullVideo() == 1 && !AdLimitChecker.getInstance().isRiskDisabled());
                BlackManager.setVideoBanned(task.manager, BlackManager.getBlackInfoOf(task.manager).getBanVideo() == 1 && !AdLimitChecker.getInstance().isRiskDisabled());
                BlackManager.setWithdrawBanned(task.manager, BlackManager.getBlackInfoOf(task.manager).getBanWithdraw() == 1 && !AdLimitChecker.getInstance().isRiskDisabled());
                BlackManager.setDrawBanned(task.manager, BlackManager.getBlackInfoOf(task.manager).getBanDraw() == 1 && !AdLimitChecker.getInstance().isRiskDisabled());
                // After this row all ten flags match the new BlackInfo. A flag left out of this
                // list would keep its value from start-up or the previous fetch.
                BlackManager.setStickerBanned(task.manager, BlackManager.getBlackInfoOf(task.manager).getBanSticker() == 1 && !AdLimitChecker.getInstance().isRiskDisabled());
                HzLogger.debug("更新black配置：" + GsonUtils.toJson(BlackManager.getBlackInfoOf(task.manager)));
                // BlackInfo is saved last. The constructor rebuilds all ten flags from this JSON,
                // so the flags need no separate storage.
                MmkvStore.getDefault().putString2(BlackManager.prefetchNeighbors, GsonUtils.toJson(BlackManager.getBlackInfoOf(task.manager)));
                // A caller's callback decides what to do with banLogin. Without one, as for
                // refreshBlackInfo and the update timer, the value 1 opens the login dialog here
                // and any other value does nothing.
                if (task.callback != null) {
                    task.callback.onSuccess(BlackManager.getBlackInfoOf(task.manager).getBanLogin());
                } else {
                    if (BlackManager.getBlackInfoOf(task.manager).getBanLogin() == 1) {
                        BlackManager.showLoginBlackDialog(task.manager);
                    }
                }
                // Leaves before the trailing onFail, so a successful response never reports both
                // outcomes.
                return;
            }
        }
        // Reached when the error flag is set or getJavaBean returned null. The callback receives
        // the response message; without a callback the failure passes silently.
        if (task.callback != null) {
            task.callback.onFail(resultBean.getMsg());
        }
    }
}
