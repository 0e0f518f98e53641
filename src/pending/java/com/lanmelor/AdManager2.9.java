/*
 * Adapts the app's ad loaders to the WZ callback interface. Each public method starts a load or
 * show on a manager, and anonymous callbacks forward each event to the caller's WzAdCallback,
 * converting ad info and errors through AdDataConverter and skipping the forward when the callback
 * is null. The interstitial path shares one loading dialog field and a timestamp stored in SPUtils
 * under LOOP_LOADING_DIALOG_TIME, which throttles how often the dialog reappears. showRewardVideo
 * can put an interstitial in front of the incentive video by reusing loadRewardVideoAd. Feed loads
 * reuse one FeedAdLoader, and the destroy methods release ad views left in containers.
 */
package com.lanmelor;

import android.app.Activity;
import android.util.Size;
import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.ad.DrawVideoPreloadAd;
import com.hz.wzsdk.ad.ui.dialog.AdLoadingDialog;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import java.util.HashSet;
import java.util.Map;

/**
 * 广告适配器，把内部广告回调转换为 WZ 广告回调
 */

public class AdManager2 extends BaseAdAdapter {

    // 上次关闭加载对话框的时间（SP 键）
    public static final String LOOP_LOADING_DIALOG_TIME = "loop_loading_dialog_time";
    public AdLoadTask primaryLoadTask;
    public AdLoadTask secondaryLoadTask;
    public AdCacheHelper cacheHelper;
    /**
     * Holds only the latest dialog: each call that passes the throttle replaces it, and the
     * failure and error paths dismiss it and set it back to null.
     */
    public AdLoadingDialog loadingDialog;
    /**
     * Created lazily by loadFeedAd and kept for later calls, so its fields carry the settings of
     * the most recent call.
     */
    public FeedAdLoader adConfigHolder;
    public volatile HashSet<String> requestingIds = new HashSet<>();
    public HashSet<String> splashFilterIds = new HashSet<>();
    public HashSet<String> rewardFilterIds = new HashSet<>();
    public HashSet<String> interstitialFilterIds = new HashSet<>();
    public HashSet<String> feedFilterIds = new HashSet<>();
    public HashSet<String> bannerFilterIds = new HashSet<>();
    public HashSet<String> drawFilterIds = new HashSet<>();

    /**
     * 加载并展示插屏广告
     *
     * @param activity 当前Activity上下文
     * @param hzAdLocation 广告位置标识
     * @param showLoading 是否显示加载对话框
     * @param showTips 是否显示提示
     * @param callback 广告回调接口
     */
    @Override
    public void loadRewardVideoAd(Activity activity, String hzAdLocation, boolean showLoading, boolean showTips, WzAdCallback callback) {
        // 距上次关闭对话框至少 1.5 秒才再次显示加载对话框
        if (showLoading && System.currentTimeMillis() - SPUtils.getLong(LOOP_LOADING_DIALOG_TIME, 0L) >= 1500) {
            // Example: a dialog time recorded at T means a call at T+1000 has elapsed 1000 < 1500
            // and makes no dialog, while a call at T+2000 shows one. With no stored time, the
            // default 0 makes the elapsed value huge, so the first call with showLoading shows it.
            loadingDialog = new AdLoadingDialog(activity, 1);
            loadingDialog.show();
        }

        // The location and tips flag go to the interstitial manager, while showLoading is used
        // only by this adapter to drive the dialog.
        InterstitialAdManager.getInstance(true).showInterstitialWithTips(activity, hzAdLocation, showTips, new InterstitialAdCallback() {
            @Override
            public void onAdShown(HzAdInfo adInfo) {
                if (showLoading) {
                    // The dialog can be null here when the 1.5 second throttle skipped it, hence
                    // the check. On show it is set to full progress rather than dismissed.
                    if (AdManager2.getLoadingDialog(AdManager2.this) != null) {
                        AdManager2.getLoadingDialog(AdManager2.this).setProgress(100);
                    }
                    // Storing the time of the show starts the 1.5 second window for the next call.
                    SPUtils.putLong(LOOP_LOADING_DIALOG_TIME, System.currentTimeMillis());
                }
                if (callback != null) {
                    callback.onAdShown(AdDataConverter.toWzAdInfo(adInfo));
                }
            }

            @Override
            public void onAdClosed() {
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onAdLoadFailed(HzAdError adError) {
                // 加载失败也要取消对话框并记录时间
                if (showLoading) {
                    // On failure the dialog is dismissed and the field cleared, so it no longer
                    // refers to a dismissed dialog. The time is recorded here as it is on the
                    // shown path.
                    if (AdManager2.getLoadingDialog(AdManager2.this) != null) {
                        AdManager2.getLoadingDialog(AdManager2.this).dismiss();
                        AdManager2.setLoadingDialog(AdManager2.this, null);
                    }
                    SPUtils.putLong(LOOP_LOADING_DIALOG_TIME,System.currentTimeMillis());
                }

                if (callback != null) {
                    callback.onAdLoadFailed(AdDataConverter.toWzAdError(adError));
                }
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onAdClose() {
                if (callback != null) {
                    callback.onAdClose(0L);
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdError(HzAdError adError) {
                // 错误时取消对话框
                if (showLoading && AdManager2.getLoadingDialog(AdManager2.this) != null) {
                    // Unlike the failure path, an error clears the dialog without writing the
                    // timestamp, so the throttle window is not restarted.
                    AdManager2.getLoadingDialog(AdManager2.this).dismiss();
                    AdManager2.setLoadingDialog(AdManager2.this, null);
                }

                if (callback != null) {
                    callback.onAdError(AdDataConverter.toWzAdError(adError));
                }
            }

            @Override
            public void onAdLoaded() {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }
        });
    }

    /**
     * 展示激励视频广告；若配置了激励前插屏，先展示插屏，插屏结束或失败后再展示激励视频
     *
     * @param activity 当前Activity上下文
     * @param hzAdLocation 广告位置标识
     * @param showTips 是否显示加载对话框
     * @param callback 广告回调接口
     */
    @Override
    public void showRewardVideo(Activity activity, String hzAdLocation, boolean showTips ,WzAdCallback callback) {
        DynamicConfigManager configHolder = DynamicConfigManager.getInstance();
        NewDynamicConfig config = configHolder.getConfig();
        // The interstitial runs first only when the dynamic config and its app-in section both
        // exist and getInterstitialBeforeIncentive() returns 1. Any other value, or a missing
        // config, goes straight to the incentive video.
        boolean isOpen = config!=null&&config.getAppIn()!=null&& config.getAppIn().getInterstitialBeforeIncentive()==1;
        if (isOpen) {
            // 先判断黑名单，在黑名单中则不展示广告并提示
            boolean isInBlackList = RiskControlManager.getInstance().shouldBlockAd();
            // The blacklist check runs only on the interstitial-first path. A block shows the ad
            // tip dialog, reports an error with code "0000" to the caller and returns before any
            // ad is requested.
            if (isInBlackList) {
                DialogManager.getInstance().showAdTip(activity, 1, 1
                        ,null,BlackManager.BanTypeModule.FORBID_AD_SHOW.getCode(),"暂无可用广告");
                if (callback != null) {
                    callback.onAdError(new com.hz.wzsdk.core.ad.WZAdError("0000", "黑名单禁止展示广告", "", ""));
                }
                return;
            }
            //先展示插屏，插屏关闭或失败后再展示激励视频
            loadRewardVideoAd(activity, AdPlaceEnum.ChapBeforeVideo.getKey(),showTips,false, new WzAdCallback() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                }

                @Override
                public void onAdError(WZAdError wzAdError) {
                    // loadRewardVideoAd is called with showTips as its showLoading argument and
                    // with tips off. Its forwarding maps the interstitial's onAdError, onAdClose
                    // and onAdLoadFailed to these three handlers, and each one starts the
                    // incentive video with the caller's callback. The caller therefore sees only
                    // events from the incentive video, and onAdClosed does not continue the chain.
                    AdManager2.this.showIncentiveVideo(activity, hzAdLocation, showTips, callback);
                }

                @Override
                public void onAdClose(long showTime) {
                    AdManager2.this.showIncentiveVideo(activity, hzAdLocation, showTips, callback);
                }

                @Override
                public void onAdComplete() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onReward(long rewardTime) {
                }

                @Override
                public void onAdLoadFailed(WZAdError wzAdError) {
                    AdManager2.this.showIncentiveVideo(activity, hzAdLocation, showTips, callback);
                }
            });
        }else {
            // With the flag off, no blacklist check is made here before the incentive video.
            showIncentiveVideo(activity, hzAdLocation, showTips, callback);
        }
    }

    /**
     * 更新广告频次限制配置
     *
     * @param adType 广告类型
     * @param limitCfgId 频控配置ID
     */
    @Override
    public void updateAdLimit(int adType, int limitCfgId) {
        TimeProvider.getInstance().updateLimit(adType, limitCfgId);
    }

    /**
     * 加载信息流广告（支持自定义广告数量和尺寸）
     *
     * @param activity 当前Activity上下文
     * @param adContainer 广告容器
     * @param hzAdLocation 广告位置标识
     * @param num 需要加载的广告数量
     * @param adSize 广告尺寸
     * @param callback 广告回调接口
     */
    @Override
    public void loadFeedAd(Activity activity, ViewGroup adContainer, String hzAdLocation, int num, Size adSize, WzAdCallback callback) {
        // 复用同一个加载器对象
        if (adConfigHolder == null) {
            adConfigHolder = new FeedAdLoader();
        }
        // Both fields are overwritten on every call: the dialog ID is re-read from
        // AdConfig.mAdConfigBean each time, and num replaces any earlier count.
        adConfigHolder.feedDialogId = AdConfig.mAdConfigBean.getFeedDialogID();
        adConfigHolder.loadNum = num;
        adConfigHolder.showFeedAdWithCallback(
                activity,
                hzAdLocation,
                adContainer,
                adSize,
                new FeedAdLoader.Callback() {
                    @Override
                    public void onAdClose() {
                        if (callback != null) {
                            // The feed loader's close event carries no show time, so 0 is
                            // reported.
                            callback.onAdClose(0L);
                        }
                    }

                    @Override
                    public void onLoaded() {
                        // 广告加载成功
                        if (callback != null) {
                            callback.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdShown(HzAdInfo adInfo) {
                        // 广告显示成功
                        if (callback != null) {
                            callback.onAdShown(AdDataConverter.toWzAdInfo(adInfo));
                        }
                    }

                    @Override
                    public void onAdError(HzAdError adError) {
                        if (callback != null) {
                            callback.onAdError(AdDataConverter.toWzAdError(adError));
                        }
                    }
                }
        );
    }

    /**
     * 销毁信息流广告容器中展示的广告视图
     *
     * @param adContainer 广告容器
     */
    @Override
    public void destroyAdContainer(ViewGroup adContainer) {
        // A tag that is null or of another type fails the instanceof check, and nothing is
        // destroyed.
        if (adContainer.getTag() instanceof AdViewHolder){
            ((AdViewHolder)adContainer.getTag()).destroy();
        }
    }

    /**
     * 销毁容器中预加载的 Draw 视频广告
     *
     * @param adContainer 预加载广告所在容器
     */
    @Override
    public void destroyDrawVideoAd(ViewGroup adContainer) {
        if (adContainer != null) {
            // A null container is ignored. Otherwise the shared DrawVideoPreloadAd instance is
            // asked to destroy the ad for that container.
            DrawVideoPreloadAd.instance.destroy(adContainer);
        }
    }
}
