package com.lanmelor;

import android.app.Activity;
import android.util.Size;
import android.view.ViewGroup;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.wzsdk.ad.NativeExpressPrelaodAd;
import com.hz.wzsdk.ad.PatchAdPreloadAd;
import com.hz.wzsdk.ad.content.ContentNetwork;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.entity.blackuser.AdNetworkBlackInfo;
import com.allalio.risk.sdk.entity.LimitAdFirmBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AdManager2 extends AdFilterBase {
    public SplashAd bannerAd;
    public BannerAdController adLoader;
    public SplashAd feedAd;

    public NativeFeedManager adConfigHolder;

    /**
     * volatile only makes a newly assigned set visible to other threads. Changes to the set's
     * contents are not synchronised.
     */
    public volatile HashSet<String> baseFilterFirmIds = new HashSet<>();
    public HashSet<String> extraFilterFirmIds = new HashSet<>();
    public HashSet<String> blockedFirmIds = new HashSet<>();

    public HashSet<String> interstitialFilterFirmIds = new HashSet<>();

    @Override
    public void showRewardInterstitial(Activity activity,
                                       String recordKey,
                                       String hzAdLocation,
                                       int rewardNum,
                                       int fullNum,
                                       int intersNum,
                                       AdShowListener listener) {
        IncentiveAd mm = new IncentiveAd(recordKey);
        // setAdNums takes the counts as full, interstitial, reward, which is not the order of this
        // method's parameters.
        mm.setAdNums(fullNum, intersNum, rewardNum);
        mm.show(activity, hzAdLocation, listener);
    }

    @Override
    public void showSplashAd(Activity splashActivity, String hzAdLocation, AdListener3 listener) {
        // mAdConfigBean is read below for the splash ID and default config, so it is initialised
        // here if it is still null.
        if (AdConfig.mAdConfigBean == null) {
            AdConfig.init();
        }
        // Checks run in a fixed order and each returns early, so the listener gets only the first
        // matching reason and no splash is created or loaded. A null listener is allowed; the call
        // then ends silently.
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
        // Each call replaces feedAd, so the field only refers to the most recent splash.
        feedAd = new SplashAd(splashActivity, AdConfig.mAdConfigBean.getSplashID(), hzAdLocation, AdConfig.mAdConfigBean.getDefaultSplashConfig());
        feedAd.setListener(new SplashAdListener() {
            @Override
            public void onAdClosed() {
                // The shared interstitial is destroyed and then set to null, so a second close
                // (for example, a timeout followed by a close) finds null and does not destroy it
                // twice.
                if (getShareInterstitialAd(AdManager2.this) != null) {
                    getShareInterstitialAd(AdManager2.this).destroy();
                    setShareInterstitialAd(AdManager2.this, null);
                }
                if (listener != null) {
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

            @Override
            public void onAdTimeout() {
                onAdClosed();
            }
        });
        feedAd.load();
    }

    @Override
    public void destroyPatchAd(ViewGroup adContainer) {
        // A null container is ignored and nothing is destroyed.
        if (adContainer != null) PatchAdPreloadAd.instance.destroy(adContainer);
    }

    // Gathers the content networks that risk control or the blacklist limits and hands them on.
    public final void collectLimitedNetworks() {
        HashSet<String> limitedNetworks = new HashSet<>();

        LimitAdFirmBean limitAdFirmBean = RiskConfigHolder.getLimitAdFirmBean();
        // A null bean or a null or empty firm list skips the firm step, and the later checks still
        // run.
        if (limitAdFirmBean != null &&
                limitAdFirmBean.getLimitAdFirms() != null &&
                !limitAdFirmBean.getLimitAdFirms().isEmpty()) {

            for (String firm : limitAdFirmBean.getLimitAdFirms()) {
                List<ContentNetwork> networks = ContentNetwork.getNetwork(firm);
                // The result of getNetwork is used without a null check, so it must be a list,
                // possibly empty.
                if (!networks.isEmpty()) {
                    for (ContentNetwork network : networks) {
                        limitedNetworks.add(network.getIndex());
                    }
                }
            }
        }

        if (BlackManager.getInstance().isModuleBanned(BlackManager.BanModule.EASY_MONEY)) {
            limitedNetworks.add(ContentNetwork.YYT.getIndex());
            limitedNetworks.add(ContentNetwork.YYT_JUMP.getIndex());
            limitedNetworks.add(ContentNetwork.YYT_DOWNLOAD.getIndex());
        }

        // getBlackInfo() may return null, so each ban flag is read only after a non-null check.
        // Only a value of 1 counts as banned.
        if (RiskControlManager.getInstance().isYytDayLimited(1) ||
                RiskControlManager.getInstance().isYytContentLimited() ||
                (BlackManager.getInstance().getBlackInfo() != null &&
                        BlackManager.getInstance().getBlackInfo().getBanAdYyt() == 1)) {
            AdLogger.logDebug("risk_sdk", "yyt内容广告次数达到日限");
            limitedNetworks.add(ContentNetwork.YYT.getIndex());
            limitedNetworks.add(ContentNetwork.YYT_JUMP.getIndex());
            limitedNetworks.add(ContentNetwork.YYT_DOWNLOAD.getIndex());
        }

        if (RiskControlManager.getInstance().checkKkzDayLimit(1) ||
                RiskControlManager.getInstance().isKkzEcpmLimited() ||
                (BlackManager.getInstance().getBlackInfo() != null &&
                        (BlackManager.getInstance().getBlackInfo().getBanKkzMoney() == 1 ||
                                BlackManager.getInstance().getBlackInfo().getBanAdKkz() == 1))) {
            AdLogger.logDebug("risk_sdk", "快快赚内容广告次数达到日限");
            limitedNetworks.add(ContentNetwork.KKZ.getIndex());
            limitedNetworks.add(ContentNetwork.KKZ_SHOW.getIndex());
        }

        if (RiskControlManager.getInstance().isHwtjDayLimitReached(1) ||
                RiskControlManager.getInstance().isEcpmLimitReached() ||
                (BlackManager.getInstance().getBlackInfo() != null &&
                        BlackManager.getInstance().getBlackInfo().getBanAdHwtj() == 1)) {
            AdLogger.logDebug("risk_sdk", "好文推荐内容广告次数达到日限");
            limitedNetworks.add(ContentNetwork.HWTJ.getIndex());
        }

        AdConfigManager.getInstance().setLimitedNetworks(new ArrayList<>(limitedNetworks));
    }

    /**
     * Unlike collectLimitedNetworks, this method has no null guard, so bean and its firm list must
     * both be non-null.
     */
    public final void addLimitAdFirms(HashSet<String> set, LimitAdFirmBean bean) {
        for (String firm : bean.getLimitAdFirms()) addNetworkFilmIds(set, firm);
    }

    @Override
    public void loadBannerAd(Activity activity, ViewGroup bannerHolder, String adConfigId, Size size, AdListener3 listener) {
        // The controller is kept in adLoader. showBannerAd creates its own controller and keeps no
        // reference to it.
        adLoader = BannerAdController.create();
        adLoader.setBannerSize(size);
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
                    listener.onAdLoadFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }

            @Override
            public void onBannerLoadFailed(AdErrorInfo hzAdError) {
                if (listener != null) {
                    listener.onAdShowFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }
        });
    }

    @Override
    public void destroyNativeExpressAd(ViewGroup adContainer) {
        NativeExpressPrelaodAd.instance.destroy(adContainer);
    }

    /**
     * It adds to the caller's set without clearing it. Nothing is added unless getIsCheckAd() is
     * 1. After that, each network whose ban flag equals exactly 1 is added, and any other value
     * leaves that network out. info must be non-null.
     */
    public final void collectBlackNetworks(HashSet<String> set, AdNetworkBlackInfo info) {
        if (info.getIsCheckAd() != 1) return;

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
        if (info.getBanAdYd() == 1) addNetworkFilmIds(set, NetworkType.CLOOOUD.getName());
        if (info.getBanAdHxly() == 1) addNetworkFilmIds(set, NetworkType.HXLY.getName());
        if (info.getBanAdTobid() == 1) addNetworkFilmIds(set, NetworkType.TOBID.getName());
        if (info.getBanAdRichmob() == 1) addNetworkFilmIds(set, NetworkType.RICHMOB.getName());
        if (info.getBanAdMg() == 1) addNetworkFilmIds(set, NetworkType.MG.getName());
    }

    @Override
    public void showBannerAd(Activity activity, ViewGroup bannerHolder, String adConfigId, String sceneLabel, AdListener3 listener) {
        BannerAdController.create().showBanner(activity, bannerHolder, adConfigId, sceneLabel, new BannerAdListener() {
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
                    listener.onAdLoadFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }

            @Override
            public void onBannerLoadFailed(AdErrorInfo hzAdError) {
                if (listener != null) {
                    listener.onAdShowFailed(AdDataConverter.toWzAdError(hzAdError));
                }
            }
        });
    }

}
