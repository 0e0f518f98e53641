package com.lanmelor;

import android.app.Activity;
import android.util.Size;
import android.view.ViewGroup;
import com.hz.wzsdk.ad.DrawVideoPreloadAd;
import com.hz.wzsdk.ad.HzAdApi;
import com.hz.wzsdk.ad.NativeExpressPrelaodAd;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.bll.BlackManager;
import java.util.HashSet;

/**
 * @description: 广告管理类
 */
public class AdManager2 extends AdFilterBase {

    public NativeFeedManager adConfigHolder;

    public volatile HashSet<String> baseFilterFirmIds = new HashSet<>();

    public HashSet<String> splashFilterFirmIds = new HashSet<>();

    public HashSet<String> blockedFirmIds = new HashSet<>();

    public HashSet<String> bannerFilterFirmIds = new HashSet<>();

    public HashSet<String> adFilterIds = new HashSet<>();

    public AdHolder feedAd;

    public AdHolder bannerAd;
    public BannerAdController adLoader;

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
        // Loads the config on first use so the checks below and the request see a populated
        // config.
        if (AdConfig.mAdConfigBean == null) {
            AdConfig.init();
        }
        //总开关控制
        if (BlackManager.getInstance().isAdTotalBanned()) {
            AdLogger.logDebug("开屏广告", "黑名单禁止所有广告主");
            // A null adListener is allowed. A rejected call then returns silently, and every
            // callback below guards the same way.
            if (adListener != null) {
                adListener.onAdShowFailed(new WZAdError("0000", "黑名单禁止所有广告主", "", ""));
            }
            return;
        }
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
        // The daily limits for one product and for the platform come before the lifetime limits,
        // so a daily cap is reported even when a lifetime cap is also reached.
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
        // Every gate above runs in this order before any request is made. The first one that trips
        // reports onAdShowFailed with code "0000" and returns, so no later check or load happens.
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
                    // The close duration is always reported as 0L.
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
                // A skip is not forwarded to adListener. It only calls resetInterstitialHelper.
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
        // The holder is created once and reused, so location and maxAds from the latest call
        // overwrite the earlier ones.
        if (adConfigHolder == null) {
            adConfigHolder = new NativeFeedManager();
        }
        adConfigHolder.location = pageId;
        adConfigHolder.maxAds = loadNum;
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
                    // Feed errors are all reported as show failures. This path never calls
                    // onAdLoadFailed.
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
        // This starts a preload on the shared instance that hasDrawVideoAd later reads.
        DrawVideoPreloadAd.instance.tryLoadAd();
    }

    /**
     * 是否有已加载的短视频广告
     */
    @Override
    public boolean hasDrawVideoAd() {
        DrawVideoPreloadAd instance = DrawVideoPreloadAd.instance;
        // This is true only when at least one preloaded ad is waiting, and 0 gives false.
        return instance.getAdSize() > 0;
    }

    /**
     * 视频片花广告，使用feed广告
     */
    @Override
    public void showPatchAd(ViewGroup viewGroup) {
        // Nothing is shown unless isRewardAdLoaded returns true, even though feedAd is what gets
        // displayed.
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

            @Override
            public void onShown() {
                if (adListener != null) {
                    // The preload onShown event is reported as onAdLoaded, and onAdShown above
                    // carries the converted ad info.
                    adListener.onAdLoaded();
                }
            }
        }, posId);
    }


}
