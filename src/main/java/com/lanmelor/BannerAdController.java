/*
 * Manages one banner ad slot from load request to teardown. loadBanner runs a fixed chain of
 * blacklist, risk-control, count-limit and eCPM-limit checks, and the first one that matches ends
 * the request. Only when every check passes does it replace the container, listener and
 * AdViewHolder, and start loading with this controller as the holder's listener. The holder's
 * callbacks then come back here: onBannerLoaded puts the view into the container, onBannerShown
 * checks the limits again and may report stay time, and the click and close callbacks hide or
 * clear the slot. Because those callbacks use bannerAd and adContainer, they are only meaningful
 * after a loadBanner call has passed its checks.
 */
package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.ad.BannerTimeBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Banner广告展示控制器
 *
 * <p>核心功能：Banner广告生命周期管理
 * - 展示：showBanner/showDefaultBanner
 * - 加载：loadBanner
 * - 关闭：releaseBannerAd
 * - 回调：onBannerLoaded/onBannerShown/onBannerClicked/onBannerClosed
 */
public class BannerAdController implements BannerAdListener {

    /** 等待缓存广告的倒计时定时器 */
    public RxTimerUtils countdownTimer = RxTimerUtils.get();

    /** 当前Banner广告持有者 */
    public AdViewHolder bannerAd;

    /** 广告容器 */
    public ViewGroup adContainer;

    /** 广告事件监听器 */
    public BannerAdListener listener;

    /** 当前广告信息 */
    public HzAdInfo adInfo;

    /** Banner尺寸 */
    public Size bannerSize;

    /** 延迟定时器 */
    public RxTimerUtils delayTimer = RxTimerUtils.get();

    /** 停留时间阈值 */
    public long minStayTime;

    /** 停留时间定时器是否暂停 */
    public boolean stayTimerPaused = false;

    /** 容器从窗口移除时暂停停留时间统计；各控制器共用，每个容器只挂一个 */
    private static final View.OnAttachStateChangeListener STAY_TIMER_PAUSER = new View.OnAttachStateChangeListener() {
        // Reattaching does nothing here, so within this class stay timing starts again only
        // through resetStayTimer in loadBanner.
        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // The pauser is a single static instance, which is why loadBanner can remove it and
            // add it again without stacking up registrations on the same container.
            AppEventManager.INSTANCE.pauseStayTimer();
        }
    };

    /**
     * Each call gives a new controller with its own instance fields; only STAY_TIMER_PAUSER is
     * shared between controllers.
     */
    public static BannerAdController newInstance() {
        return new BannerAdController();
    }

    @Override
    public void onBannerShown(HzAdInfo hzAdInfo) {
        // adInfo is stored here and read later by onBannerClicked, so no click limit applies until
        // the first show.
        adInfo = hzAdInfo;
        // The click count uses the same key (ad type plus network name) as isAdClickLimitReached,
        // so clicks are counted from the latest show.
        AdDataConverter.resetClickCount(adInfo.getAdType(), adInfo.getNetworkType().getName());
        HzLogger.logDebug("Banner广告", "广告展示成功[onBannerShown]");

        AdFilterManager.getInstance().recordBannerShow(hzAdInfo.getNetworkType());

        // 回调监听器
        if (null != listener) {
            // The listener hears about the show before the limit checks below, so it may get
            // onBannerShown for a banner that is then hidden straight away.
            listener.onBannerShown(hzAdInfo);
        }

        AdLimitChecker.getInstance().syncWatchNumAndRefreshAds(4);

        // 命中黑名单或风控时隐藏并销毁Banner
        if (AdLimitChecker.getInstance().isAppInOtherAdBlocked() || AdLimitChecker.getInstance().isNoBannerEnabled() || BlackManager.getInstance().isAdBanned() ||
                BlackManager.getInstance().isBannerBanned() || AdLimitChecker.getInstance().isOneProductBannerLimitReached() ||
                AdLimitChecker.getInstance().checkOneProductLifeBannerLimit() || AdLimitChecker.getInstance().checkPlatformBannerLimit() ||
                AdLimitChecker.getInstance().checkPlatformLifeBannerLimit() || AdLimitChecker.getInstance().checkEcpmLimitReached()) {
            HzLogger.warn("命中黑名单或风控禁止展示Banner广告");
            // This path hides the container and destroys the holder but does not call
            // listener.onBannerClosed.
            adContainer.setVisibility(View.GONE);
            bannerAd.destroy();
        }

        // Worked example: with a stay of 15000 ms, minStayTime 0 and no pause, a report is sent.
        // If the server answers 20 s, minStayTime becomes 20000, so a show at 18000 ms sends
        // nothing and a show at 21000 ms reports again.
        long currentStayTime = AppEventManager.INSTANCE.getStayTime();
        // 停留时间超过10秒且达到阈值时上报停留时间
        if (currentStayTime > 10 * 1000 && (minStayTime == 0 || currentStayTime >= minStayTime) && !stayTimerPaused) {
            // A report's outcome only changes minStayTime or stayTimerPaused asynchronously, so
            // several shows before a response arrives can each send a report.
            fetchStayTimeConfig(currentStayTime);
        }

        // applyBannerLimit runs both here and before each load in loadBanner.
        AdFilterManager.getInstance().applyBannerLimit();

        // 埋点：广告展示
        EventDispatcher.getInstance().track("ad_show");
    }

    /**
     * 小游戏场景下显示禁止展示广告弹窗
     */
    public final void showForbidAdDialog(Activity activity, int type, int configType, String text, boolean recallAd, String targetScene) {
        // The dialog appears only in the MiniEvent scene and only when recallAd is true; every
        // call in loadBanner passes true.
        if (AdPlaceEnum.MiniEvent.getKey().equals(targetScene) && recallAd) {
            DialogManager.getInstance().showAdTip(activity, type, configType, null, BlackManager.BanTypeModule.FORBID_AD_SHOW.getCode(), text);
        }
    }

    @Override
    public void onBannerLoaded() {
        HzLogger.logDebug("Banner广告", "广告加载成功[onBannerLoaded]--" + adContainer);
        // This dereferences bannerAd without a null check, so the callback assumes loadBanner has
        // created a holder.
        View bannerView = bannerAd.getBannerView();
        if (null != bannerView && null != adContainer) {
            // The container's tag records the holder whose view it last showed; that holder is
            // destroyed before its view is removed, so only one holder is tied to the container at
            // a time.
            AdViewHolder ad = (AdViewHolder) adContainer.getTag();
            if (ad != null) {
                ad.destroy();
            }
            HzLogger.logDebug("Banner广告", "广告加载成功[ad]--" + ad);
            adContainer.removeAllViews();
            //验证缓存是否有广告
            if (bannerAd.getCacheTopAdInfo() != null) {
                HzLogger.logDebug("Banner广告", "广告加载成功[getCacheTopAdInfo]--not null");
                adContainer.setVisibility(View.VISIBLE);
                adContainer.setTag(bannerAd);
                // The banner view fills the container in both directions, so the container's own
                // size sets the banner's size.
                ViewGroup.LayoutParams adParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                adContainer.addView(bannerView, adParams);

                if (null != listener) {
                    listener.onBannerLoaded();
                }

            } else {
                HzLogger.logDebug("Banner广告", "广告加载成功[getCacheTopAdInfo]--null");
                adContainer.setVisibility(View.GONE);
                // Each tick checks the cache again. On the first non-null result the timer is
                // cancelled before the view is added, so the view is attached and the listener
                // told only once.
                countdownTimer.countdown(10 * 60, 200, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long number) {
                        HzLogger.logDebug("Banner广告", "广告加载成功--doNext");
                        if (bannerAd.getCacheTopAdInfo() != null) {
                            HzLogger.logDebug("Banner广告", "广告加载成功--getCacheTopAdInfo  not null");
                            countdownTimer.cancel();
                            adContainer.setVisibility(View.VISIBLE);
                            adContainer.setTag(bannerAd);
                            ViewGroup.LayoutParams adParams = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            adContainer.addView(bannerView, adParams);
                            if (null != listener) {
                                listener.onBannerLoaded();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }
    }

    @Override
    public void onBannerShowFailed(AdErrorInfo hzAdError) {
        // A show failure is only passed on; the container's visibility and children stay as they
        // are.
        HzLogger.logDebug("Banner广告", "广告展示失败[onBannerShowFailed]");
        if (null != listener) {
            listener.onBannerShowFailed(hzAdError);
        }
    }

    @Override
    public void onBannerLoadFailed(AdErrorInfo hzAdError) {
        HzLogger.logDebug("Banner广告", "广告加载失败[onBannerLoadFailed]");
        // With no container yet, the method returns early and the listener is not told about the
        // failure.
        if (null == adContainer) {
            return;
        }

        // The old views are cleared and the slot hidden before the listener is told, so the
        // listener sees an empty, hidden container.
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);

        if (null != listener) {
            listener.onBannerLoadFailed(hzAdError);
        }
    }

    @Override
    public void onBannerClicked() {
        HzLogger.logDebug("Banner广告", "广告被点击[onBannerClicked]");
        if (null != listener) {
            listener.onBannerClicked();
        }
        // adInfo is null until the first onBannerShown, so clicks before any show skip the limit
        // check.
        if (null != adInfo) {
            boolean adClickLimit = AdDataConverter.isAdClickLimitReached(adInfo.getAdType(), adInfo.getNetworkType().getName());
            if (adClickLimit) {
                HzLogger.warn("连续多次点击关闭Banner广告");
                // Once the limit is reached, the banner is hidden and destroyed and then reported
                // with its type, network and placement ID.
                adContainer.setVisibility(View.GONE);
                bannerAd.destroy();
                AdDataConverter.reportAd(adInfo.getAdType(), adInfo.getNetworkType().getName(), adInfo.getNetworkPlacementId());
            }
        }

    }

    @Override
    public void onBannerClosed() {
        HzLogger.logDebug("Banner广告", "广告关闭[onBannerClosed]");
        // The listener is still told about the close even when there is no container.
        if (null != adContainer) {
            adContainer.removeAllViews();
            // Zeroing the layout size collapses the slot; getLayoutParams must be non-null, which
            // holds once the container has a parent.
            adContainer.getLayoutParams().height = 0;
            adContainer.getLayoutParams().width = 0;
            adContainer.setVisibility(View.GONE);
        }

        if (null != listener) {
            listener.onBannerClosed();
        }
    }

    /**
     * 释放当前展示的Banner广告
     */
    public void releaseBannerAd() {
        // The countdown is cancelled first so that a pending cache poll cannot attach the view
        // after the release.
        countdownTimer.cancel();
        if (null != bannerAd) {
            bannerAd.destroy();
            // The stay timer is paused only when a holder existed to destroy.
            AppEventManager.INSTANCE.pauseStayTimer();
        }
    }

    /**
     * 展示Banner广告（指定广告位ID）
     */
    public void showBanner(Activity act, ViewGroup bannerLayout, String bannerId, String targetScene, BannerAdListener listener) {
        loadBanner(act, bannerLayout, bannerId, targetScene, listener);
    }

    /**
     * 展示默认Banner广告（配置ID）
     */
    public void showDefaultBanner(Activity act, ViewGroup bannerLayout, String targetScene, BannerAdListener listener) {
        // The ID comes from the global ad config; a null or empty value is rejected by the
        // empty-ID check in loadBanner.
        loadBanner(act, bannerLayout, AdConfig.mAdConfigBean.getBannerID(), targetScene, listener);
    }

    /**
     * 加载Banner广告
     */
    public void loadBanner(Activity act, ViewGroup bannerLayout, String bannerId, String targetScene, BannerAdListener listener) {
        // The stay timer is reset before any check, so even a rejected request restarts stay
        // timing.
        AppEventManager.INSTANCE.resetStayTimer();
        // TextUtils.isEmpty rejects both null and empty IDs before the ban and limit checks run.
        if (TextUtils.isEmpty(bannerId)) {
            if (null != listener) {
                listener.onBannerLoadFailed(new AdErrorInfo("0000", "Banner广告点ID为空", "", ""));
            }
            return;
        }

        // The checks run in a fixed order and the first match wins. Each returns before
        // adContainer, listener or bannerAd change, so a rejected call leaves the current banner
        // and its callbacks as they were.
        if (BlackManager.getInstance().isAdTotalBanned()) {
            HzLogger.warn("黑名单禁止所有广告主");
            showForbidAdDialog(act, 4, 2, "设备暂时无法观看广告", true, targetScene);

            if (null != listener) {
                listener.onBannerLoadFailed(new AdErrorInfo("0000", "黑名单禁止所有广告主", "", ""));
            }
            return;
        }

        // 风控不允许展示广告
        if (AdLimitChecker.getInstance().isAppInOtherAdBlocked()) {
            // General ad bans use showForbidAdDialog with FORBID_AD_SHOW, while banner-specific
            // limits below use showForbidAdBannerDialog with FORBID_AD_BANNER.
            showForbidAdDialog(act, 2, 1, "设备暂时无法观看广告", true, targetScene);
            if (null != listener) {
                listener.onBannerLoadFailed(new AdErrorInfo("0000", "风控不允许展示", "", ""));
            }
            return;
        }

        // 风控不允许展示Banner广告
        if (AdLimitChecker.getInstance().isNoBannerEnabled()) {
            showForbidAdBannerDialog(act, 2, 1, "设备暂时无法观看广告", targetScene);
            if (null != listener) {
                listener.onBannerLoadFailed(new AdErrorInfo("0000", "风控不允许展示", "", ""));
            }
            return;
        }

        if (BlackManager.getInstance().isAdBanned()) {
            HzLogger.warn("黑名单禁止展示广告");
            showForbidAdDialog(act, 1, 1, "暂无可用广告", true, targetScene);

            if (null != listener) {
                listener.onBannerLoadFailed(new AdErrorInfo("0000", "黑名单禁止展示广告", "", ""));
            }
            return;
        }

        // 检查Banner广告是否允许显示
        if (BlackManager.getInstance().isBannerBanned()) {
            HzLogger.warn("黑名单禁止展示Banner广告");
            showForbidAdBannerDialog(act, 1, 1, "暂无可用广告", targetScene);
            if (null != listener) {
                listener.onBannerLoadFailed(new AdErrorInfo("0000", "黑名单禁止展示Banner广告", "", ""));
            }
            return;
        }


        // 检查单个产品单日Banner上限
        if (AdLimitChecker.getInstance().isOneProductBannerLimitReached()) {
            HzLogger.warn("单个产品单日Banner上限");
            showForbidAdBannerDialog(act, 4, 2, "今日广告已达上限，请明日再来", targetScene);
            if (null != listener) {
                listener.onBannerLoadFailed(new AdErrorInfo("0000", "单个产品单日Banner上限", "", ""));
            }
            return;
        }

        // 检查单个产品终身Banner上限
        if (AdLimitChecker.getInstance().checkOneProductLifeBannerLimit()) {
            HzLogger.warn("单个产品终身Banner上限");
            showForbidAdBannerDialog(act, 2, 2, "广告已达上限", targetScene);
            if (null != listener) {
                listener.onBannerLoadFailed(new AdErrorInfo("0000", "单个产品终身Banner上限", "", ""));
            }
            return;
        }

        // 全平台产品单日Banner上限
        if (AdLimitChecker.getInstance().checkPlatformBannerLimit()) {
            HzLogger.warn("全平台产品单日Banner上限");
            showForbidAdBannerDialog(act, 4, 1, "今日广告已达上限，请明日再来", targetScene);

            if (null != listener) {
                listener.onBannerLoadFailed(new AdErrorInfo("0000", "全平台产品单日Banner上限", "", ""));
            }
            return;
        }

        // 全平台产品终身banner上限
        if (AdLimitChecker.getInstance().checkPlatformLifeBannerLimit()) {
            HzLogger.warn("全平台产品终身Banner上限");
            showForbidAdBannerDialog(act, 2, 1, "广告已达上限", targetScene);
            if (null != listener) {
                listener.onBannerLoadFailed(new AdErrorInfo("0000", "全平台产品终身Banner上限", "", ""));
            }
            return;
        }

        // 检查收益是否达到单产品收益上限
        if (AdLimitChecker.getInstance().checkOneProductDayEcpmLimit()) {
            showForbidAdBannerDialog(act, 4, 2, "今日广告已达上限，请明日再来", targetScene);
            if (null != listener) {
                listener.onBannerLoadFailed(new AdErrorInfo("0000", "单产品单日ecpm达到上限", "", ""));
            }
            return;
        }

        // 检查收益是否达到全平台收益上限
        if (AdLimitChecker.getInstance().isPlatformDayEcpmLimitReached()) {
            showForbidAdBannerDialog(act, 4, 1, "今日广告已达上限，请明日再来", targetScene);
            if (null != listener) {
                listener.onBannerLoadFailed(new AdErrorInfo("0000", "全平台单日ecpm达到上限", "", ""));
            }
            return;
        }

        // 检查收益是否达到单产品收益终身上限
        if (AdLimitChecker.getInstance().isEcpmLimited()) {
            showForbidAdBannerDialog(act, 2, 2, "广告已达上限", targetScene);
            if (null != listener) {
                listener.onBannerLoadFailed(new AdErrorInfo("0000", "单产品终身ecpm达到上限", "", ""));
            }
            return;
        }

        // 检查收益是否达到全平台收益终身上限
        if (AdLimitChecker.getInstance().checkPlatformLifeEcpmLimit()) {
            showForbidAdBannerDialog(act, 2, 1, "广告已达上限", targetScene);
            if (null != listener) {
                listener.onBannerLoadFailed(new AdErrorInfo("0000", "全平台终身ecpm达到上限", "", ""));
            }
            return;
        }

        // Cancelling here stops the earlier load's cache poll, which would otherwise add the old
        // view into the newly assigned container.
        countdownTimer.cancel();
        adContainer = bannerLayout;
        // The field is replaced, so callbacks for the new load go only to the latest caller's
        // listener.
        this.listener = listener;

        if (null != bannerAd) {
            // The previous holder is destroyed before a new one is created, so this controller
            // holds one live holder.
            bannerAd.destroy();
        }

        AdFilterManager.getInstance().applyBannerLimit();

        // 创建Banner广告持有者，加载完成后通过onBannerLoaded回调展示
        bannerAd = new AdViewHolder(act, bannerId, targetScene);

        // 设置自定义Banner尺寸
        if (bannerSize != null) {
            HzLogger.logDebug("Banner广告", "size--" + bannerSize);
            // The size is applied only if setBannerSize was called before loadBanner; setting it
            // later affects only the next load.
            bannerAd.setSize(bannerSize.getWidth(), bannerSize.getHeight());
        }

        // The listener is set before load() so that no load callback can come before this
        // controller is registered.
        bannerAd.setListener(this);
        bannerAd.load();

        // 容器从窗口移除时暂停停留时间统计
        adContainer.removeOnAttachStateChangeListener(STAY_TIMER_PAUSER);
        // Removing first keeps a single registration even when loadBanner runs many times on the
        // same container.
        adContainer.addOnAttachStateChangeListener(STAY_TIMER_PAUSER);
    }

    /**
     * 小游戏场景下显示禁止展示Banner广告弹窗
     */
    public final void showForbidAdBannerDialog(Activity act, int type, int configType, String text, String targetScene) {
        // Unlike showForbidAdDialog, this needs no recall flag; the scene alone decides whether a
        // dialog appears.
        if (AdPlaceEnum.MiniEvent.getKey().equals(targetScene)) {
            DialogManager.getInstance().showAdTip(act, type, configType, null, BlackManager.BanTypeModule.FORBID_AD_BANNER.getCode(), text);
        }
    }

    /**
     * 设置Banner尺寸
     */
    public void setBannerSize(Size size) {
        // The size is only stored here and read on the next loadBanner call.
        this.bannerSize = size;
    }

    /**
     * 上报停留时间，并根据返回的停留时间阈值更新状态
     */
    public final void fetchStayTimeConfig(long currentStayTime) {
        // The observer's callbacks run when the report returns and write minStayTime or
        // stayTimerPaused, which onBannerShown reads on later shows.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onFail(String message) {
                // A failed report changes neither field, so the next qualifying show sends another
                // report.
                super.onFail(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                // Responses marked as errors or with empty decrypted data are ignored, leaving the
                // threshold state unchanged.
                if (!response.getError() && !TextUtils.isEmpty(response.getDecryptData())) {
                    // stayTime stays 0 when parsing throws, and 0 is treated as "no threshold
                    // given", so a bad payload changes nothing.
                    long stayTime = 0;
                    try {
                        BannerTimeBean bannerTimeBean = response.getJavaBean(BannerTimeBean.class);
                        // 秒转毫秒
                        stayTime = bannerTimeBean.getStayTime() * 1000L;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (stayTime == 0) {
                        return;
                    }

                    // Worked example: with the server returning 20 s (20000 ms), a report sent at
                    // 15000 ms stores minStayTime 20000. A report sent at 21000 ms instead pauses
                    // the timer and sets stayTimerPaused, which stops all further reports from
                    // onBannerShown.
                    if (stayTime > currentStayTime) {
                        // 未达到阈值，记录阈值
                        minStayTime = stayTime;
                    } else {
                        // 已达到阈值，暂停停留时间统计
                        stayTimerPaused = true;
                        AppEventManager.INSTANCE.pauseStayTimer();
                        // 3秒后刷新黑名单
                        delayTimer.timer(3000, new RxTimerUtils.OnRxTimer() {
                            @Override
                            public void doNext(long number) {
                                // This runs once, after the delay started when the threshold was
                                // reached.
                                BlackManager.getInstance().refreshBlackInfo();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                }
            }
        };

        // The request is built and sent from the IO executor, and the prepared observer receives
        // the result.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // 上报停留时间，单位：秒
                HashMap<String, Object> params = new HashMap<>();
                // Milliseconds are turned into whole seconds by integer division, so 15800 ms is
                // sent as 15.
                params.put("stayTime", currentStayTime / 1000);
                HttpClient httpClient = HttpClient.INSTANCE;
                httpClient.execute(httpClient.getService(ApiService.class).reportStayTime(RequestParams.fromMap(params)), observer);
            }
        });
    }
}
