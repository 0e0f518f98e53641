/*
 * Runs rewarded-video ads behind a single shared instance: checks blacklist and risk limits, loads
 * a main reward ad, a fullscreen fallback and a content ad in parallel, then shows whichever wins.
 * requestRewardVideo starts the loads and a RewardAdWaiter, which blocks on loadLatch until both
 * paths report. It then posts a RewardAdDispatcher to the main thread, which compares eCPM against
 * the content ad's bidding price. preloadRewardVideo warms up the main ad in advance, and the
 * loadPending flag lets a later request take over that in-flight load. The manager is the main
 * ad's listener and forwards each event to the caller's listener after its own bookkeeping.
 */
package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.ad.content.entity.ContentAdData;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.CustomerValueManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Acts as the RewardVideoListener of the main HzRewardVideoAd, so every callback below runs first
 * for that ad, and also for the fallback ad whose listener routes into these same methods.
 */
public class RewardVideoManager2 implements
        RewardVideoListener {

    public static final String TAG = "激励视频";
    /**
     * Eagerly created shared instance. All state lives in these public mutable fields, so every
     * caller and callback sees the same ad, listener and latch.
     */
    public static RewardVideoManager2 INSTANCE = new RewardVideoManager2();

    /**
     * Created lazily by preloadRewardVideo or loadRewardAd and reused afterwards.
     * RewardAdDispatcher dereferences it without a null check, which relies on loadRewardAd having
     * run first.
     */
    public HzRewardVideoAd rewardVideoAd;
    /**
     * Set only when the main ad fails to load while useFallback is true. Until then it stays null,
     * so the dispatcher checks it for null before use.
     */
    public FullVideoAd rewardCacheAd;

    /**
     * Caller's listener from the latest requestRewardVideo. A preload does not change it.
     */
    public RewardVideoListener listener;
    public HzAdInfo adInfo;
    /**
     * Guards onRewardVideoClosed against a second close callback. It is reset to false on each
     * show.
     */
    public boolean rewardClosed;
    /**
     * Becomes true on the first requestRewardVideo. From then on, any main-ad load failure
     * requests the fullscreen ad from RewardVideoLoader.
     */
    public boolean useFallback = false;
    /**
     * Content ad that competes against the video ads. A new one is created on every request.
     */
    public ContentAdLoader backupAd;
    /**
     * True while a preload's load is in flight and not yet claimed by a request. See loadRewardAd
     * and onRewardVideoLoaded.
     */
    public boolean loadPending;

    /**
     * Ad place id of the most recent preload or request. It is used when the main ad object is
     * first built.
     */
    public String placeId;
    public String location;

    /**
     * Timer used to delay the interstitial that may follow a reward video.
     */
    public RxTimerUtils rxTimerUtils = RxTimerUtils.get();

    public static RewardVideoManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * 显示激励视频广告
     *
     * @param location
     * @param listener
     */
    public void showRewardVideo(Activity activity, String location, RewardVideoListener listener) {
        // Uses the reward place id from the global ad config, so a blank configured id fails at
        // once through the listener.
        requestRewardVideo(activity, AdConfig.mAdConfigBean.getRewardID(), location, listener);
    }

    /**
     * 预加载广告
     *
     * @param activity
     * @param placeId
     */
    public void preloadRewardVideo(Activity activity, final String placeId) {
        // The activity is held weakly, so activityRef.get() can return null by the time the posted
        // task or a later callback uses it.
        this.activityRef = new WeakReference<>(activity);
        // Same gates, in the same order, as requestRewardVideo, but a blocked preload returns
        // silently: no dialog and no listener call.
        if (BlackManager.getInstance().isAdTotalBanned()) {
            HzLogger.debug("黑名单禁止所有广告主");
            return;
        }
        if (BlackManager.getInstance().isAdBanned()) {
            HzLogger.debug("黑名单禁止展示广告");
            return;
        }
        if (BlackManager.getInstance().isVideoBanned()) {
            HzLogger.debug("黑名单禁止展示激励视频广告");
            return;
        }
        if (AdLimitChecker.getInstance().isAppInOtherAdBlocked()) {
            return;
        }
        if (AdLimitChecker.getInstance().hasNoInterstitialVideoFlag()) {
            return;
        }
        if (AdLimitChecker.getInstance().isOneProductDayVideoLimited()) {//当日封禁
            HzLogger.logDebug("RewardVideo", "激励视频已达日限");
            return;
        }
        if (AdLimitChecker.getInstance().isVideoLifetimeLimited()) {//终身封禁
            HzLogger.logDebug("RewardVideo", "激励视频已达终身上限");
            return;
        }
        if (AdLimitChecker.getInstance().isPlatformDayVideoLimited()) {//当日封禁
            HzLogger.logDebug("RewardVideo", "激励视频已达全平台单日上限");
            return;
        }
        if (AdLimitChecker.getInstance().isPlatformLifeVideoLimited()) {//终身封禁
            HzLogger.logDebug("RewardVideo", "激励视频已达全平台终身上限");
            return;
        }
        if (AdLimitChecker.getInstance().checkOneProductDayEcpmLimit()) {
            HzLogger.logDebug("RewardVideo", "单日单产品ecpm达到上限");
            return;
        }
        if (AdLimitChecker.getInstance().isPlatformDayEcpmLimitReached()) {
            HzLogger.logDebug("RewardVideo", "单日全平台ecpm达到上限");
            return;
        }
        if (AdLimitChecker.getInstance().isEcpmLimited()) {
            HzLogger.logDebug("RewardVideo", "单产品终身ecpm达到上限");
            return;
        }
        if (AdLimitChecker.getInstance().checkPlatformLifeEcpmLimit()) {
            HzLogger.logDebug("RewardVideo", "全平台终身ecpm达到上限");
            return;
        }
        // Only one preload runs at a time. The flag is set below and cleared when the load
        // ends (onRewardVideoLoaded or onRewardVideoLoadFailed).
        if (loadPending) {
            //已有任务在预加载
            return;
        }
        // Recorded before the main-thread task runs, because the task reads the field rather than
        // the parameter.
        this.placeId = placeId;
        // Set before the task is posted, so a second preload in the meantime returns at the check
        // above.
        loadPending = true;
        // The ad object is built once and loaded on the main thread. Its callbacks come back to
        // this instance as the listener.
        TaskRunner.getInstance().executeMain(new Runnable() {
            @Override
            public void run() {
                // Only the first preload builds the ad. Later preloads call load() again on the
                // same object.
                if (rewardVideoAd == null) {
                    rewardVideoAd = new HzRewardVideoAd(activityRef.get(), RewardVideoManager2.this.placeId);
                    rewardVideoAd.setListener(RewardVideoManager2.this);
                }
                rewardVideoAd.load();
            }
        });
    }

    /**
     * 激励视频展示
     *
     * @param adInfo
     */
    @Override
    public void onRewardVideoShown(HzAdInfo adInfo) {
        //广告信息
        this.adInfo = adInfo;
        // Stored so tryShowInterstitial can skip an interstitial from the same network as this
        // reward video.
        AdDataConverter.setLastRewardNetwork(adInfo.getNetworkType().getName());
        //重置点击次数
        AdDataConverter.resetClickCount(adInfo.getAdType(), adInfo.getNetworkType().getName());
        //记录激励视频播放时间
        AdFilterManager.getInstance().recordVideoShow(adInfo.getNetworkType());
        // 暂停前后台切换检测
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_VIDEO);
        HzLogger.logDebug(TAG, "视频开始播放[onRewardVideoShown]");
        // 异步刷新内存风控配置 + 累加当日播放数
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                //纪录今日E值
                AdLimitChecker.getInstance().recordEcpm(Double.parseDouble(adInfo.getEcpm()));

                AdLimitChecker.getInstance().refreshRiskConfig();

                AdLimitChecker.getInstance().incrementDayRewardCount();
            }
        });
        // Sends the same eCPM value to the server, independently of the local record above.
        reportEcpm(Double.parseDouble(adInfo.getEcpm()));
        if (listener != null) {
            listener.onRewardVideoShown(adInfo);
        }
        // Reopens the close guard, so this show's close is handled once.
        rewardClosed = false;
        // Runs after the caller has been told about the show, because the interstitial is delayed
        // by the timer anyway.
        tryShowInterstitial();
    }

    /**
     * 尝试展示插屏广告
     */
    public final void tryShowInterstitial() {
        // Schedules at most one interstitial after a reward video, only when a delay is configured
        // and the reward was requested for the GuaranteedAd place. It uses the cached interstitial
        // if there is one; otherwise it preloads one and shows it on load.
        HzLogger.logDebug(TAG, "尝试展示插屏广告");
        ShortPlayAdManager it = ShortPlayAdManager.instance;
        // Both conditions are needed: for example, a delay of 0, or a location other than the
        // GuaranteedAd key, skips the interstitial entirely. The location compared here is the
        // field set by requestRewardVideo.
        if (it.getDelaySeconds() > 0
                && AdPlaceEnum.GuaranteedAd.getKey().equals(location)) {
            HzLogger.logDebug(TAG, "尝试展示插屏广告" + it.getDelaySeconds() + "秒");
            // This local shadows the location field, so the interstitial is always shown at the
            // ChapInVideo place.
            final String location = AdPlaceEnum.ChapInVideo.getKey();

            // The delay is in seconds and the timer takes milliseconds. For example, 3 seconds
            // gives 3 × 1000 = 3000 ms.
            rxTimerUtils.timer(it.getDelaySeconds() * 1000L, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    // The check runs when the timer fires, not when it was scheduled, so an
                    // interstitial cached during the delay counts.
                    if (InterstitialAdLoader.getInstance().currentAdInfo != null) {
                        String lastAdNetworkType = InterstitialAdLoader.getInstance().currentAdInfo.getNetworkType().getName();
                        HzLogger.logDebug(TAG, "缓存的插屏广告广告主：" + lastAdNetworkType);
                        // If both networks match, for example a reward and an interstitial from
                        // the same network, nothing is shown and nothing is preloaded.
                        if (!TextUtils.equals(AdDataConverter.getLastRewardNetwork(), lastAdNetworkType)) {
                            QuickManager.INSTANCE.watchInterstitialVideo(activityRef.get(), location, false, 0, null);
                        }
                    } else {
                        HzLogger.logDebug(TAG, "没有缓存的插屏广告");
                        // If nothing is cached, one is preloaded and shown on load, using the same
                        // network check.
                        // The preload reports to the loader's listener.
                        InterstitialAdLoader.getInstance().listener = new AdEventListener() {
                            @Override
                            public void onInterstitialLoaded() {
                                HzLogger.logDebug(TAG, "插屏广告加载成功onInterstitialLoaded");
                                // The loader's currentAdInfo is read again after load, because
                                // this callback carries no ad info of its own.
                                if (InterstitialAdLoader.getInstance().currentAdInfo != null) {
                                    String curAdNetworkType = InterstitialAdLoader.getInstance().currentAdInfo.getNetworkType().getName();
                                    HzLogger.logDebug(TAG, "缓存的插屏广告广告主：" + curAdNetworkType);
                                    if (!TextUtils.equals(AdDataConverter.getLastRewardNetwork(), curAdNetworkType)) {
                                        QuickManager.INSTANCE.watchInterstitialVideo(activityRef.get(), location, false, 0, null);
                                    }
                                }
                            }

                            @Override
                            public void onInterstitialShown(HzAdInfo adInfo) {

                            }

                            @Override
                            public void onInterstitialLoadFailed(AdErrorInfo errorInfo) {
                                HzLogger.logDebug(TAG, "插屏广告加载失败onInterstitialLoadFailed：" + errorInfo.getMessage());
                            }

                            @Override
                            public void onSkip() {

                            }

                            @Override
                            public void onAdDestroyed() {

                            }

                            @Override
                            public void onInterstitialShowFailed(AdErrorInfo errorInfo) {

                            }

                            @Override
                            public void onInterstitialClicked() {

                            }

                            @Override
                            public void onInterstitialClosed() {

                            }
                        };
                        // Replaces the loader's listener before preloading, so the load result
                        // reaches the callback above.
                        InterstitialAdLoader.getInstance().preloadAd(activityRef.get(), AdConfig.mAdConfigBean.getInterstitialID());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 激励视频完成加载
     */
    @Override
    public void onRewardVideoLoaded() {
        HzLogger.logDebug(TAG, "加载成功[onRewardVideoLoaded]");
        // When a request has taken over the load (loadPending false), this success counts as the
        // main path's latch slot. For example: preload sets loadPending true, a request then finds
        // the ad still loading and clears the flag, and this callback counts the latch down from 2
        // to 1.
        if (!loadPending) {
            loadLatch.countDown();
        } else {
            // Otherwise this was a plain preload: the pending state ends and the caller is told
            // without any latch being touched.
            loadPending = false;
            if (listener != null) {
                listener.onRewardVideoLoaded();
            }
        }
    }

    /**
     * 激励视频加载失败
     *
     * @param error
     */
    @Override
    public void onRewardVideoLoadFailed(AdErrorInfo error) {
        HzLogger.logDebug(TAG, "激励视频加载失败：" + error);
        loadPending = false; // a failed preload is over: the next request's load is that request's
        // Once any request has run, a failed main load, whether preload or request, falls back to
        // the fullscreen ad. That ad's done or failed callback then fills the latch slot the main
        // ad would have filled.
        if (useFallback) {
            // Uses the full-video place id from config and the latest request's location. Its
            // callbacks are forwarded into this manager's own handlers, so show, reward, close and
            // click bookkeeping is shared with the main ad.
            rewardCacheAd = RewardVideoLoader.getInstance().requestAd(activityRef.get(), AdConfig.mAdConfigBean.getFullID(), location, new AdListener3() {
                @Override
                public void onAdStart() {

                }

                @Override
                public void onAdLoaded(HzAdInfo fullAdInfo) {
                    onRewardVideoShown(fullAdInfo);
                }

                @Override
                public void onAdShowFailed(AdErrorInfo errorInfo) {
                    onRewardVideoShowFailed(errorInfo);
                }

                @Override
                public void onAdPlayStart() {

                }

                @Override
                public void onAdCompleted() {

                }

                @Override
                public void onAdReward(long time) {
                    onReward(time);
                }

                @Override
                public void onAdClosed(long time) {
                    onRewardVideoClosed(time);
                }

                @Override
                public void onAdPlayError() {
                    onRewardVideoPlayError();
                }

                @Override
                public void onAdClicked() {
                    onRewardVideoClicked();
                }

                @Override
                public void onAdLoadFailed(AdErrorInfo errorInfo) {
                    // Counts fallback failures across requests; nothing shown here resets it.
                    loadFailCount++;
                    lastError = errorInfo;
                    // A failed fallback still releases its latch slot, so the waiter wakes and
                    // reports the failure instead of blocking.
                    loadLatch.countDown();
                    DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.INSPIRE_AD_FAIL.key, "");
                    HzLogger.logDebug(TAG, "加载失败[onRewardVideoLoadFailed]:" + errorInfo.getErrorMsg());
                }

                @Override
                public void onAdLoadDone() {
                    // A finished fallback load releases the slot whether or not it succeeded. The
                    // dispatcher then checks isLoaded and isValid itself.
                    loadLatch.countDown();
                }
            });
            // Called after requestAd returns, so the loader is marked as serving a reward request
            // once the fallback is already started.
            RewardVideoLoader.getInstance().setFromReward(true);
        }
    }

    /**
     * 激励视频播放错误
     */
    @Override
    public void onRewardVideoPlayError() {
        HzLogger.logDebug(TAG, "视频播放错误[onRewardVideoPlayError]");
        // Resets the app status from REWARD_VIDEO, which restores the foreground/background
        // detection paused on show.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        if (listener != null) {
            listener.onRewardVideoPlayError();
        }
    }

    /**
     * 激励视频广告奖励发放
     *
     * @param rewardTime 奖励时间
     */
    @Override
    public void onReward(long rewardTime) {
        HzLogger.logDebug(TAG, "广告奖励发放[onReward]");
        if (listener != null) {
            listener.onReward(rewardTime);
        }
    }

    /**
     * 激励视频广告播放完成
     */
    @Override
    public void onRewardVideoPlayComplete() {
        HzLogger.logDebug(TAG, "视频结束播放[onRewardVideoPlayComplete]");
        if (listener != null) {
            listener.onRewardVideoPlayComplete();
        }
    }

    @Override
    public void onRewardVideoClicked() {
        HzLogger.logDebug(TAG, "广告被点击[onRewardVideoClicked]");
        // When the click limit for this ad type and network is reached, the top activity is closed
        // and the ad is reported. The caller is still told about the click afterwards.
        if (adInfo != null && AdDataConverter.isAdClickLimitReached(adInfo.getAdType(), adInfo.getNetworkType().getName())) {
            AdDataConverter.closeTopActivity();
            AdDataConverter.reportAd(adInfo.getAdType(), adInfo.getNetworkType().getName(), adInfo.getNetworkPlacementId());
        }
        if (listener != null) {
            listener.onRewardVideoClicked();
        }
    }

    /**
     * Returns null until the main ad object exists. The dispatcher calls it only after checking
     * that the ad is loaded.
     */
    public HzAdInfo getRewardAdInfo() {
        return rewardVideoAd != null ? rewardVideoAd.getAdInfo() : null;
    }

    /**
     * 激励视频广告被关闭
     *
     * @param rewardTime 展示时长
     */
    @Override
    public void onRewardVideoClosed(long rewardTime) {
        HzLogger.logDebug(TAG, "广告被关闭[onRewardVideoClosed]");
        // The first close callback after a show is handled. Repeats return before touching status,
        // limits or the caller.
        if (rewardClosed) {
            return;
        }
        rewardClosed = true;
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        // Wall-clock time in milliseconds of the last handled close.
        CustomerValueManager.lastCloseTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onRewardVideoClosed(rewardTime);
        }
        // For the main and fallback ads, the watch count is synced on close, with a count of 1.
        // Content ads sync on show instead.
        AdLimitChecker.getInstance().syncWatchNumAndRefreshAds(1);
        BlackManager.getInstance().refreshBlackInfo();
        EventDispatcher.getInstance().post("ad_show");
    }

    /**
     * 激励视频广告展示失败
     *
     * @param error
     */
    @Override
    public void onRewardVideoShowFailed(AdErrorInfo error) {
        // Show failure leaves reward-video status, like a close or play error does.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        HzLogger.logDebug(TAG, "激励视频展示失败[onRewardVideoShowFailed]   msg:" + error.getErrorMsg());
        if (listener != null) {
            listener.onRewardVideoShowFailed(error);
        }
    }


    /**
     * Incremented only by the fallback's load failure.
     */
    public int loadFailCount;
    /**
     * Created with a count of 2 for each request: one slot for the main ad or its fallback, one
     * for the content ad. RewardAdWaiter waits until both are released.
     */
    public CountDownLatch loadLatch;
    /**
     * Replaced by each preload, request and loadRewardAd, so it refers to the most recent activity
     * passed in.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Last load error from the content ad or the fallback. It keeps its value across requests
     * until overwritten, and is reported when nothing can be shown.
     */
    public AdErrorInfo lastError;

    /**
     * Entry point for showing a reward. It fails fast through the listener on an empty place id or
     * any blacklist or risk gate, each gate showing its own tip or dialog. Otherwise it starts the
     * content ad and the main ad together and hands the wait to an IO thread. It returns before
     * any ad is shown.
     */
    public void requestRewardVideo(final Activity activity, final String placeId, final String location, final RewardVideoListener listener) {
        this.activityRef = new WeakReference<>(activity);
        //空判断
        if (TextUtils.isEmpty(placeId)) {
            // An empty or null place id fails before activityRef is used and before any dialog is
            // shown.
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new AdErrorInfo("0000", "激励视频广告点ID为空", "", ""));
            }
            return;
        }
        //黑名单判断
        if (BlackManager.getInstance().isAdTotalBanned()) {
            HzLogger.logDebug(TAG, "黑名单禁止所有广告主");
            // Blacklist gates show the generic ad tip, except the video ban, which uses the video
            // dialog. All of them report code "0000".
            showAdTip(activityRef.get(), 4, 2, "设备暂时无法观看广告", true);
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new AdErrorInfo("0000", "黑名单禁止所有广告主", "", ""));
            }
            return;
        }
        if (BlackManager.getInstance().isAdBanned()) {
            HzLogger.logDebug(TAG, "黑名单禁止展示广告");
            showAdTip(activityRef.get(), 1, 1, "暂无可用广告", true);
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new AdErrorInfo("0000", "黑名单禁止展示广告", "", ""));
            }
            return;
        }
        if (BlackManager.getInstance().isVideoBanned()) {
            HzLogger.logDebug(TAG, "黑名单禁止展示激励视频广告");
            showForbidVideoDialog(activityRef.get(), 1, 1, "暂无可用激励视频广告");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new AdErrorInfo("0000", "黑名单禁止展示广告", "", ""));
            }
            return;
        }
        //风控判断
        if (AdLimitChecker.getInstance().isAppInOtherAdBlocked()) {
            // Risk gates follow the blacklist gates. The first gate that matches decides the
            // dialog and the message.
            showAdTip(activityRef.get(), 2, 1, "设备暂时无法观看广告", true);
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new AdErrorInfo("0000", "风控不允许展示", "", ""));
            }
            return;
        }
        if (AdLimitChecker.getInstance().hasNoInterstitialVideoFlag()) {
            showForbidVideoDialog(activityRef.get(), 2, 1, "设备暂时无法观看广告");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new AdErrorInfo("0000", "风控不允许展示", "", ""));
            }
            return;
        }
        // 单产品单日是否已达上限
        if (AdLimitChecker.getInstance().isOneProductDayVideoLimited()) {
            HzLogger.logDebug(TAG, "激励视频已达日限");
            showForbidVideoDialog(activityRef.get(), 4, 2, "今日广告已达上限，请明日再来");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new AdErrorInfo("0000", "激励视频已达日限", "", ""));
            }
            return;
        }
        //单产品终身是否已达上限
        if (AdLimitChecker.getInstance().isVideoLifetimeLimited()) {
            HzLogger.logDebug(TAG, "激励视频已达终身上限");
            showForbidVideoDialog(activityRef.get(), 2, 2, "广告已达上限");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new AdErrorInfo("0000", "激励视频已达终身上限", "", ""));
            }
            return;
        }
        //当日封禁
        if (AdLimitChecker.getInstance().isPlatformDayVideoLimited()) {
            HzLogger.logDebug(TAG, "激励视频已达全平台单日上限");
            showForbidVideoDialog(activityRef.get(), 4, 1, "今日广告已达上限，请明日再来");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new AdErrorInfo("0000", "激励视频已达全平台单日上限", "", ""));
            }
            return;
        }

        //终身封禁
        if (AdLimitChecker.getInstance().isPlatformLifeVideoLimited()) {
            HzLogger.logDebug(TAG, "激励视频已达全平台终身上限");
            showForbidVideoDialog(activityRef.get(), 2, 1, "广告已达上限");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new AdErrorInfo("0000", "激励视频已达全平台终身上限", "", ""));
            }
            return;
        }


        // The eCPM limits are checked after the count limits. Day limits use the "come back
        // tomorrow" text, lifetime limits the plain limit text.
        if (AdLimitChecker.getInstance().checkOneProductDayEcpmLimit()) {
            HzLogger.logDebug(TAG, "单日单产品ecpm达到上限");
            showForbidVideoDialog(activityRef.get(), 4, 2, "今日广告已达上限，请明日再来");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new AdErrorInfo("0000", "单日单产品ecpm达到上限", "", ""));
            }
            return;
        }
        if (AdLimitChecker.getInstance().isPlatformDayEcpmLimitReached()) {
            HzLogger.logDebug(TAG, "单日全平台ecpm达到上限");
            showForbidVideoDialog(activityRef.get(), 4, 1, "今日广告已达上限，请明日再来");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new AdErrorInfo("0000", "单日全平台ecpm达到上限", "", ""));
            }
            return;
        }
        if (AdLimitChecker.getInstance().isEcpmLimited()) {
            HzLogger.logDebug(TAG, "单产品终身ecpm达到上限");
            showForbidVideoDialog(activityRef.get(), 2, 2, "广告已达上限");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new AdErrorInfo("0000", "单产品终身ecpm达到上限", "", ""));
            }
            return;
        }
        if (AdLimitChecker.getInstance().checkPlatformLifeEcpmLimit()) {
            HzLogger.logDebug(TAG, "全平台终身ecpm达到上限");
            showForbidVideoDialog(activityRef.get(), 2, 1, "广告已达上限");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new AdErrorInfo("0000", "全平台终身ecpm达到上限", "", ""));
            }
            return;
        }
        // Reached only when every gate above has passed.
        AdFilterManager.getInstance().applyRewardLimit();

        this.placeId = placeId;
        // The listener and location are stored before any load starts, because load callbacks may
        // read them.
        this.listener = listener;
        this.location = location;
        // Enables the fullscreen fallback for this and every later main-ad failure.
        this.useFallback = true;
        // The latch is created before any load is started, so no callback can count down an older
        // latch. Each new request replaces it.
        this.loadLatch = new CountDownLatch(2);
        // A fresh content ad for this location. Its listener forwards events to the current
        // caller, adding the manager's own status and limit updates.
        this.backupAd = new ContentAdLoader(location);
        this.backupAd.setAdListener(new RewardVideoListener() {
            @Override
            public void onRewardVideoShown(HzAdInfo adInfo) {
                HzLogger.logDebug(TAG, "内容广告展示成功");
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_VIDEO);
                adInfo.setPriority(-1);
                if (RewardVideoManager2.this.listener != null) {
                    RewardVideoManager2.this.listener.onRewardVideoShown(adInfo);
                }
                // For content ads, the watch count is synced once, on show.
                AdLimitChecker.getInstance().syncWatchNumAndRefreshAds(1);
                BlackManager.getInstance().refreshBlackInfo();
            }

            @Override
            public void onRewardVideoLoaded() {
                HzLogger.logDebug(TAG, "内容广告加载成功");
                // A content ad load, success or failure, releases exactly one latch slot.
                loadLatch.countDown();
            }

            @Override
            public void onRewardVideoPlayComplete() {
                if (RewardVideoManager2.this.listener != null) {
                    RewardVideoManager2.this.listener.onRewardVideoPlayComplete();
                }
            }

            @Override
            public void onRewardVideoLoadFailed(AdErrorInfo errorInfo) {
                HzLogger.logDebug(TAG, "内容广告加载失败：" + errorInfo);
                // The content error is kept, so it can be reported if the video ads also fail.
                lastError = errorInfo;
                loadLatch.countDown();
            }

            @Override
            public void onRewardVideoShowFailed(AdErrorInfo errorInfo) {
                HzLogger.logDebug(TAG, "内容广告展示失败：" + errorInfo);
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                if (RewardVideoManager2.this.listener != null) {
                    RewardVideoManager2.this.listener.onRewardVideoShowFailed(errorInfo);
                }
            }

            @Override
            public void onRewardVideoClosed(long lookTime) {
                // Close and reward both reset the app status for content ads, since either may end
                // the session.
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                if (RewardVideoManager2.this.listener != null) {
                    RewardVideoManager2.this.listener.onRewardVideoClosed(lookTime);
                }
            }

            @Override
            public void onRewardVideoPlayError() {
                if (RewardVideoManager2.this.listener != null) {
                    RewardVideoManager2.this.listener.onRewardVideoPlayError();
                }
            }

            @Override
            public void onReward(long lookTime) {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                if (RewardVideoManager2.this.listener != null) {
                    RewardVideoManager2.this.listener.onReward(lookTime);
                }
                BlackManager.getInstance().refreshBlackInfo();
            }

            @Override
            public void onRewardVideoClicked() {
                if (RewardVideoManager2.this.listener != null) {
                    RewardVideoManager2.this.listener.onRewardVideoClicked();
                }
            }
        });
        // The content ad is requested with the activity passed in, while the main ad gets the
        // weakly held one. Both loads run while the waiter below blocks.
        backupAd.requestAds(activity);
        // This must run before the waiter is queued: it creates rewardVideoAd if needed, which the
        // dispatcher dereferences.
        loadRewardAd(activityRef.get(), location);
        // The blocking wait runs off the main thread, so load callbacks on the main thread can
        // still count the latch down.
        TaskRunner.getInstance().executeIo(new RewardAdWaiter(this,activity));
    }
    /**
     * Picks the ad to show once both load paths have reported. A ready main ad is preferred over
     * the fallback. Either one competes with the content ad on price, and an equal price goes to
     * the video. Every path reports a bid result to the content loader, and a path that shows
     * nothing ends in the caller's failure callback and a toast.
     */
    private static class RewardAdDispatcher implements Runnable {
        private final RewardAdWaiter waiter;

        public RewardAdDispatcher(RewardAdWaiter waiter) {
            this.waiter = waiter;
        }

        @Override
        public void run() {
            // True if at least one video ad is loaded and still valid. The main ad is checked
            // first.
            if ((waiter.manager.rewardVideoAd.isLoaded() && waiter.manager.rewardVideoAd.isValid())
                    || (waiter.manager.rewardCacheAd != null && waiter.manager.rewardCacheAd.isLoaded() && waiter.manager.rewardCacheAd.isValid())) {
                // With both a video and a content ad available, the caller hears loaded once, then
                // one of them is shown.
                if (waiter.manager.backupAd.hasAds()) {
                    if (waiter.manager.listener != null) {
                        waiter.manager.listener.onRewardVideoLoaded();
                    }
                    // Only the first content ad is compared.
                    ContentAdData currentBackupAd = waiter.manager.backupAd.getFirstAd();
                    //主流SDK对比分析
                    if (waiter.manager.rewardVideoAd.isLoaded() && waiter.manager.rewardVideoAd.isValid()) {
                        // Both prices are parsed as decimal strings. For example, a video eCPM of
                        // "12.5" against a bidding price of "10" gives 12.5 ≥ 10, so the content
                        // bid is reported lost and the reward video is shown.
                        if (Double.parseDouble(waiter.manager.getRewardAdInfo().getEcpm()) >= Double.parseDouble(currentBackupAd.getBiddingPrice())) {
                            //上报内容SDK对比结果->故bidResult 参数值 true表示竞价胜利，false表示竞价失败
                            waiter.manager.backupAd.reportBidResult(false);
                            //激励视频广告
                            waiter.manager.rewardVideoAd.show(waiter.listView, waiter.manager.location);
                        } else {
                            //上报内容SDK对比结果->故bidResult 参数值 true表示竞价胜利，false表示竞价失败
                            waiter.manager.backupAd.reportBidResult(true);
                            //内容广告
                            waiter.manager.backupAd.showAd(waiter.listView);
                        }
                    } else if (waiter.manager.rewardCacheAd != null && waiter.manager.rewardCacheAd.isLoaded() && waiter.manager.rewardCacheAd.isValid()) {
                        // Reached only when the main ad is not ready, so the fallback ad competes
                        // against the content ad under the same rule.
                        if (Double.parseDouble(waiter.manager.rewardCacheAd.getAdInfo().getEcpm()) >= Double.parseDouble(currentBackupAd.getBiddingPrice())) {
                            //上报内容SDK对比结果->故bidResult 参数值 true表示竞价胜利，false表示竞价失败
                            waiter.manager.backupAd.reportBidResult(false);
                            //全屏视频广告
                            waiter.manager.rewardCacheAd.show(waiter.listView, waiter.manager.location);
                        } else {
                            //上报内容SDK对比结果->故bidResult 参数值 true表示竞价胜利，false表示竞价失败
                            waiter.manager.backupAd.reportBidResult(true);
                            //内容广告
                            waiter.manager.backupAd.showAd(waiter.listView);
                        }
                    }
                } else {
                    // With no content ad, the main ad is shown if ready, otherwise the fallback
                    // ad. The content bid is reported lost in both cases.
                    if (waiter.manager.rewardVideoAd.isLoaded() && waiter.manager.rewardVideoAd.isValid()) {
                        if (waiter.manager.listener != null) {
                            waiter.manager.listener.onRewardVideoLoaded();
                        }
                        //激励视频广告
                        waiter.manager.rewardVideoAd.show(waiter.listView, waiter.manager.location);

                        //上报内容SDK对比结果->故bidResult 参数值 true表示竞价胜利，false表示竞价失败
                        waiter.manager.backupAd.reportBidResult(false);
                    } else {
                        // This is the fallback ad's turn, because the main ad is not ready here.
                        if (waiter.manager.rewardCacheAd != null && waiter.manager.rewardCacheAd.isLoaded() && waiter.manager.rewardCacheAd.isValid()) {
                            if (waiter.manager.listener != null) {
                                waiter.manager.listener.onRewardVideoLoaded();
                            }
                            //全屏视频广告
                            waiter.manager.rewardCacheAd.show(waiter.listView, waiter.manager.location);
                            //上报内容SDK对比结果->故bidResult 参数值 true表示竞价胜利，false表示竞价失败
                            waiter.manager.backupAd.reportBidResult(false);
                        } else {
                            //上报内容SDK对比结果->故bidResult 参数值 true表示竞价胜利，false表示竞价失败
                            waiter.manager.backupAd.reportBidResult(false);
                            //收到错误回调
                            if (waiter.manager.listener != null) {
                                // Uses the last stored error, which may come from the content ad
                                // or the fallback, or AD_NOT_LOADED if none was stored.
                                AdErrorInfo error = waiter.manager.lastError == null ? AdErrorInfo.AD_NOT_LOADED : waiter.manager.lastError;
                                waiter.manager.listener.onRewardVideoLoadFailed(error);
                            }
                            ToastUtils.toast("暂无可用广告，请稍候再试");
                        }
                    }
                }
            } else if (waiter.manager.rewardVideoAd.isLoaded() && waiter.manager.rewardVideoAd.isValid()) {
                if (waiter.manager.listener != null) {
                    waiter.manager.listener.onRewardVideoLoaded();
                }
                //激励视频广告
                waiter.manager.rewardVideoAd.show(waiter.listView, waiter.manager.location);

                //上报内容SDK对比结果->故bidResult 参数值 true表示竞价胜利，false表示竞价失败
                waiter.manager.backupAd.reportBidResult(false);
            } else {
                // Reached when neither video ad is ready, so the content ad is the only candidate
                // and wins its bid if it has ads.
                if (waiter.manager.backupAd.hasAds()) {
                    if (waiter.manager.listener != null) {
                        waiter.manager.listener.onRewardVideoLoaded();
                    }
                    //内容广告
                    waiter.manager.backupAd.showAd(waiter.listView);
                    //上报内容SDK对比结果->故bidResult 参数值 true表示竞价胜利，false表示竞价失败
                    waiter.manager.backupAd.reportBidResult(true);
                } else {
                    //上报内容SDK对比结果->故bidResult 参数值 true表示竞价胜利，false表示竞价失败
                    waiter.manager.backupAd.reportBidResult(false);
                    //收到错误回调
                    if (waiter.manager.listener != null) {
                        AdErrorInfo error = waiter.manager.lastError == null ? AdErrorInfo.AD_NOT_LOADED : waiter.manager.lastError;
                        waiter.manager.listener.onRewardVideoLoadFailed(error);
                    }
                    ToastUtils.toast("暂无可用广告，请稍候再试");
                }
            }
        }
    }

    /**
     * Waits off the main thread for the request's latch, then hands the choice to
     * RewardAdDispatcher on the main thread. It keeps a strong reference to the requesting
     * activity as listView, so the chosen ad is shown on that activity.
     */
    private static class RewardAdWaiter implements Runnable {
        private final RewardVideoManager2 manager;
        private final Activity listView;

        public RewardAdWaiter(final RewardVideoManager2 manager,final Activity listView) {
            super();
            this.manager = manager;
            this.listView = listView;
        }

        @Override
        public void run() {
            try {
                // Blocks until both latch slots are released. No timeout is used.
                manager.loadLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The dispatch runs even after an interruption, so an interrupted wait still ends in a
            // show or a failure callback.
            TaskRunner.getInstance().executeMain(new RewardAdDispatcher(this));
        }

    }

    /**
     * Makes sure the main ad is loading or loaded for a request, and that exactly one event will
     * release the main path's latch slot. A new ad object releases it through onRewardVideoLoaded
     * or the fallback. A ready ad releases it at once. An in-flight preload is claimed.
     */
    public final void loadRewardAd(Activity activity, String location) {
        this.activityRef = new WeakReference<>(activity);
        if (rewardVideoAd == null) {
            HzLogger.logDebug(TAG, "mHZRewardVideoAd is null");
            // Unlike the preload, this constructor also gets the location. The place id comes from
            // the field set by the request.
            rewardVideoAd = new HzRewardVideoAd(activityRef.get(), placeId, location, 0);
            rewardVideoAd.setListener(RewardVideoManager2.this);
            rewardVideoAd.load();
        } else {
            // A still-valid loaded ad is reused without reloading, and its slot is released at
            // once.
            if (rewardVideoAd.isLoaded() && rewardVideoAd.isValid()) {
                HzLogger.logDebug(TAG, "mHZRewardVideoAd is Loaded");
                // Released here because no load callback will follow for an ad that is already
                // loaded.
                loadLatch.countDown();
            } else if (loadPending) {
                // A preload is still loading this ad: its load is this request's.
                loadPending = false;
            } else {
                HzLogger.logDebug(TAG, "mHZRewardVideoAd begin Load");
                rewardVideoAd.load();
            }
        }
    }

    /**
     * 广告禁用提示
     *
     * @param type
     * @param toastStr
     */
    public final void showAdTip(Activity topactivity, int type, int count, String toastStr, boolean isBan) {
        // Shows the ad-ban tip only when isBan is true. Every call in this class passes true.
        if (isBan) {
            DialogManager.getInstance().showAdTip(topactivity, type, count, null, BlackManager.BanTypeModule.FORBID_AD_SHOW.getCode(), toastStr);
        }
    }

    /**
     * 激励视频禁用提示
     *
     * @param count
     * @param toastStr
     */
    public final void showForbidVideoDialog(Activity topactivity, int type, int count, String toastStr) {
        // Same dialog as showAdTip but tagged with the video-forbid module code, and always shown.
        DialogManager.getInstance().showAdTip(topactivity, type, count, null, BlackManager.BanTypeModule.FORBID_AD_VIDEO.getCode(), toastStr);
    }

    /**
     * Posts the eCPM of a shown reward to the server. On a successful response, it saves today's
     * date under "lookDate" in yyyy-MM-dd form.
     */
    public final void reportEcpm(final double ecpm) {
        CommonObserver bottomView = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // Only a response whose error flag is false updates the stored date. onFail leaves
                // it unchanged.
                if (!result.getError()) {//表示成功
                    SPUtils.put("lookDate", DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
                }
            }
        };
        // Runs on the serial IO executor, so reports from consecutive shows are sent one after
        // another.
        TaskRunner.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("ecpm", ecpm);
                map.put("isEcpm", 2);
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(ApiService.class).postEcpm(RequestParams.setHeaderState(map)), bottomView);
            }
        });
    }
}
