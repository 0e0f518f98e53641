package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.lib.xutil.net.JsonUtil;
import com.hz.wzsdk.ad.DrawVideoPreloadAd;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.entity.blackuser.AdNetworkBlackInfo;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * AdManager2 — 广告管理业务层
 *
 * <p>继承 {@link AdFilterBase}，计算 draw 视频广告的厂商屏蔽列表，
 * 并通过 {@code ATSDK.setFilterNetworkFirmIdList} 下发到 TopOn；
 * 同时负责展示 draw 视频广告和 banner 广告。</p>
 */
public class AdManager2 extends AdFilterBase {

    public SplashAd bannerAd;
    public BannerAdController adLoader;

    public NativeFeedManager adConfigHolder;

    /* ------------------------------------------------------------------ */
    /*  内部状态字段                                                        */
    /* ------------------------------------------------------------------ */

    /**
     * draw 广告最终屏蔽列表的基础集合
     *
     * <p>每次 {@link #updateFilterNetworks()} 计算出的最终屏蔽列表，
     * 都以此集合为起点。</p>
     */
    public volatile HashSet<String> baseFilterFirmIds = new HashSet<>();

    /** 当前需要屏蔽的厂商集合（每次 updateFilterNetworks 重新计算） */
    public HashSet<String> blockedFirmIds2 = new HashSet<>();

    /**
     * Rebuilds the draw filter list from scratch on every call, then pushes it to both draw
     * placements. Nothing from the previous call is kept except baseFilterFirmIds.
     */
    @Override
    public void updateFilterNetworks() {
        // ── 步骤1：清空当前屏蔽集合 ──────────────────────────────────────────
        blockedFirmIds2.clear();

        // ── 步骤2：获取 AdFilterManager 中的屏蔽 Key 集合 ─────────
        HashSet<String> feedAdKeys = AdFilterManager.getInstance().getFeedAdKeys();
        if (feedAdKeys != null && !feedAdKeys.isEmpty()) {
            blockedFirmIds2.addAll(feedAdKeys);
        }

        // ── 步骤3：风控关闭时直接下发当前集合 ─────────────────────────────────────────
        if (RiskControlManager.getInstance().isRiskDisabled()) {
            // When risk control is disabled, only the feed keys are sent. baseFilterFirmIds and
            // the per-network limit checks are both skipped on this path.
            ArrayList<String> filterNetworkIds = new ArrayList<>(blockedFirmIds2);

            // 更新drawFilterIds
            AdFilterManager.getInstance().setDrawFilterIds(blockedFirmIds2);
            // TextUtils.isEmpty also treats null as empty, so a placement with no configured ID is
            // never sent to ATSDK.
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
            // A network is blocked if any one of three conditions holds: the count limit, the eCPM
            // limit, or a ban flag equal to 1. A null info object only skips the ban-flag check.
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
        // The merge set above is a fresh copy of baseFilterFirmIds, so the merge never changes the
        // base set. Each blocked ID goes through addNetworkFilmIds rather than being added
        // directly.
        if (!blockedFirmIds2.isEmpty()) {
            for (String blockedFirmId : blockedFirmIds2) {
                addNetworkFilmIds(mergeBlockedFirmIds2, blockedFirmId);
            }
        }
        // 更新drawFilterIds
        AdFilterManager.getInstance().setDrawFilterIds(mergeBlockedFirmIds2);
        Log.e("广告主屏蔽", "draw视频最终限制的广告主列表：" + JsonUtil.toJson(mergeBlockedFirmIds2));

        // ── 步骤6：下发到 TopOn ────────
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getDrawID())) {
            // Each placement gets its own new list, built from the merged set computed in this
            // call.
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getDrawID(), new ArrayList<>(mergeBlockedFirmIds2));
        }
        if (!TextUtils.isEmpty(AdConfig.mAdConfigBean.getDrawShareID())) {
            ATSDK.setFilterNetworkFirmIdList(AdConfig.mAdConfigBean.getDrawShareID(), new ArrayList<>(mergeBlockedFirmIds2));
        }
    }


    @Override
    public void showDrawAd(Activity activity, ViewGroup rootLayout, String codeId, AdListener3 listener) {
        // Each callback checks for a null listener, so passing null shows the ad with no
        // callbacks. onShown is reported as onAdLoaded, and close always reports 0L.
        DrawVideoPreloadAd.instance.showAd(activity, rootLayout, new DrawVideoPreloadAd.AdShownListener() {
            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClosed(0L);
                }
            }

            @Override
            public void onShown() {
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
        // A new controller replaces adLoader on every call, so the field only holds the most
        // recent banner.
        adLoader = BannerAdController.create();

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
                // Load failures go to onAdLoadFailed, while show failures go to onAdError. Callers
                // can tell the two apart.
                if (listener != null) {
                    listener.onAdLoadFailed(AdDataConverter.toWzAdError(adError));
                }
            }

            @Override
            public void onBannerShowFailed(AdErrorInfo adError) {
                if (listener != null) {
                    listener.onAdError(AdDataConverter.toWzAdError(adError));
                }
            }
        });
    }

}
