/*
 * Loads native feed ads through an ad-source proxy, caches them, and renders one into a caller's
 * container after a chain of blacklist and risk-control checks. showFeedAdWithCallback is the
 * entry point. It either serves the first cached ad at once, or queues a PendingRequest and starts
 * reloadFeed; the listener that loadFeed installs later fills the cache and serves the queue.
 * renderAdView attaches a per-ad listener and starts rendering, and the view is added to the
 * container only when rendering succeeds. feedAds, shownAds, pendingRequests and the loading and
 * preloadEnabled flags are shared instance state that these callbacks and the show path both read
 * and change.
 */
package com.lanmelor;

import android.app.Activity;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.common.logger.Logger;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeFeedManager {
    public static String logTag = "nt3";
    /**
     * Width in pixels handed to the provider by setSize. The constructor replaces this default,
     * and a non-null Size in showFeedAdWithCallback overwrites it for every later load.
     */
    public int feedWidth = 360;
    public int feedHeight = 118;
    /**
     * Converted from dp to pixels in loadFeed and passed to the provider as its maximum height.
     */
    public int heightDp = 110;
    /**
     * Passed to the provider through setMaxWidth. When it is 1, a blocked first ad is dropped and
     * a new load is started instead of picking another cached ad. The blocked-ad reload in
     * showFeedAdWithCallback sets it back to 5.
     */
    public int maxAds = 5;
    /**
     * Loaded ads not yet rendered, in shuffled order; both show paths take index 0 first.
     */
    public List<AdItem2> feedAds = new ArrayList<>();
    /**
     * Ads already handed to rendering, kept so destroy can release them.
     */
    public List<AdItem2> shownAds = new ArrayList<>();
    // 广告加载状态
    public boolean loading;
    public boolean preloadEnabled; // 预加载开关，true-表示预加载结束可以展示。
    public String location;//广告位
    // 待处理的展示请求
    public List<PendingRequest> pendingRequests = new ArrayList<>();
    // 记录加载次数
    public int loadAttempts;

    public static final int defaultWidth = 360;
    public static final int defaultHeight = 118;
    public static final int defaultHeightDp = 110;

    public static String getLogTag() {
        return logTag;
    }

    public NativeFeedManager(){
        // Example: a 1000 px wide screen gives 850 px, and 850 * 0.3888888888888889 = 330.56,
        // truncated to a 330 px height.
        feedWidth = (int) (HzNetworkInfo.getScreenWidth(XUtil.getContext()) * 0.85);
        feedHeight = (int) (feedWidth * 0.3888888888888889);
    }

    /**
     * Starts one provider load. The listener below fills feedAds and serves pendingRequests, so
     * callers add their request to the queue before this runs.
     */
    public final void loadFeed(Activity activity, String location) {
        // loadAttempts counts calls since the last reloadFeed. Starting from 0 the check passes at
        // 0, 1 and 2, so at most three loads run before further calls return silently.
        if(loadAttempts > 2){//最多重试2次
            return;
        }
        loadAttempts++;
        AdFilterManager.getInstance().ensureLoaded();
        AdSourceProxy provider = new AdSourceProxy(activity, this.location, location);
        provider.setSize(feedWidth, feedHeight);
        provider.setMaxHeight(DensityUtils.dp2px(XUtil.getContext(), heightDp));
        provider.setListener(new FeedAdListener2() {
            @Override
            public void onAdLoaded(List<AdItem2> HzFeedAds) {
                HzLogger.logDebug(getLogTag(), "onFeedLoaded==>" + (HzFeedAds == null ? 0 : HzFeedAds.size()));
                if (HzFeedAds != null && HzFeedAds.size() != 0) {
                    // Each batch is shuffled before it is appended, so it is served in random
                    // order but only after ads already cached.
                    Collections.shuffle(HzFeedAds);
                    feedAds.addAll(HzFeedAds);
                }
                HzLogger.logDebug(getLogTag(), "onFeedLoaded" + "  mNativeExpressList==>" + feedAds.size());
                // renderSuccess decides whether the queue is cleared after the loop. If nothing
                // rendered but ads remain, the queue and the loading flag are kept, so later show
                // calls keep queuing without starting another load.
                boolean renderSuccess = false;
                // Each queued request is served from the head of the shared cache. A served ad
                // leaves feedAds, so the next request gets the next ad.
                for (int i = 0; i < pendingRequests.size(); i++) {

                    PendingRequest pendingRequest = pendingRequests.get(i);
                    // With nothing cached, each pending request gets its own error, and the list
                    // and the loading flag are reset after the loop.
                    if (feedAds.size() == 0) {
                        FeedAdListener adListener = pendingRequest.callback;
                        if (adListener != null) {
                            adListener.onAdError(new AdErrorInfo("-1", "没有加载到广告"));
                        }
                        continue;
                    }
                    // A request whose container already holds a child is skipped without any
                    // callback. It is cleared only if another request renders or the cache is
                    // empty.
                    if (pendingRequest.container != null && pendingRequest.container.getChildCount() < 1) {
                        AdItem2 HzFeedAd = feedAds.get(0);
                        if (BlackManager.getInstance().getBlackInfo() != null
                                && AdDataConverter.isKeywordBlocked(HzFeedAd, BlackManager.getInstance().getBlackInfo().getBanInfoRenderSelfShow())) {
                            // 只请求一个广告时丢弃被屏蔽的广告并重新加载
                            if(maxAds == 1){
                                // The blocked ad is removed before reloading so the next load does
                                // not meet it again. Returning leaves the queue and the loading
                                // flag for that load's listener.
                                feedAds.remove(0);
                                loadFeed(activity, location);
                                return;
                            }
                            // 改用未被屏蔽的广告
                            AdItem2 availableAd = findAvailableAd();
                            // findAvailableAd returns the first unblocked ad; if there is none,
                            // the blocked head ad is rendered anyway.
                            if (availableAd != null) {
                                HzFeedAd = availableAd;
                            }
                        }
                        // renderAdView returns true as soon as rendering starts, so the ad moves
                        // to shownAds even if onRenderFailed fires later.
                        boolean isShowFeed = renderAdView(pendingRequest, HzFeedAd);
                        if (isShowFeed) {
                            shownAds.add(HzFeedAd);
                            feedAds.remove(HzFeedAd);
                            renderSuccess = true;
                        }
                    }
                }

                // 有一个展示成功或没有广告就清除了
                if (renderSuccess || feedAds.size() == 0) {
                    pendingRequests.clear();
                    // Preloading counts as ready while any loaded ad is left in the cache.
                    if (feedAds.size() > 0) {
                        preloadEnabled = true;// 预加载已经准备完毕可以展示.
                    }
                    loading = false;
                }
            }

            @Override
            public void onAdError(AdErrorInfo hzAdError) {
                HzLogger.logDebug(getLogTag(), "onFeedLoadFailed==>" + hzAdError.getErrorMsg());
                // A failed load sends the same error to every queued caller and empties the queue.
                // feedAds keeps whatever earlier loads cached.
                loading = false;
                for (int i = 0; i < pendingRequests.size(); i++) {
                    FeedAdListener adListener = pendingRequests.get(i).callback;
                    if (adListener != null) {
                        adListener.onAdError(hzAdError);
                    }
                }
                pendingRequests.clear();
            }
        });
        provider.setMaxWidth(maxAds);
        provider.load();
    }

    /**
     * Releases every ad in both lists, rendered or not.
     */
    public void destroy(){
        for (AdItem2 adItem : shownAds) {
            adItem.destroy();
        }
        for (AdItem2 adItem : feedAds) {
            adItem.destroy();
        }
    }

    /**
     * When no blacklist info exists, no ad counts as blocked and the first cached ad is returned.
     * The result is null only when feedAds is empty or every ad is blocked.
     */
    public final AdItem2 findAvailableAd() {
        for (AdItem2 HzFeedAd : feedAds) {
            if (BlackManager.getInstance().getBlackInfo() != null && AdDataConverter.isKeywordBlocked(HzFeedAd, BlackManager.getInstance().getBlackInfo().getBanInfoRenderSelfShow())) {
                continue;
            }
            return HzFeedAd;
        }
        return null;
    }

    /**
     * Shows the ban tip only when location equals the MiniEvent key. Elsewhere the caller gets
     * only the onAdError from showFeedAdWithCallback.
     */
    public final void showInfoFlowBanDialog(Activity activity, int showType, int riskShowType, String toastContent, String location) {
        if (AdPlaceEnum.MiniEvent.getKey().equals(location)){
            DialogManager.getInstance().showAdTip(
                    activity,
                    showType,
                    riskShowType,
                    null,
                    BlackManager.BanTypeModule.FORBID_AD_INFO_FLOW.getCode(),
                    toastContent);
        }
    }

    /**
     * Resets the retry counter so a new show request gets a fresh set of attempts. It then marks a
     * load as running, so concurrent show calls queue instead of starting another load.
     */
    public final void reloadFeed(final Activity activity, String location) {
        loadAttempts = 0;
        loadFeed(activity, location);
        loading = true;
    }

    /**
     * 指定广告尺寸
     *
     * @param activity              上下文
     * @param callback              广告回调
     * @param feedAdContainer       广告容器
     */
    public void showFeedAdWithCallback(final Activity activity, String location, final ViewGroup feedAdContainer,
                                       final Size size, final FeedAdListener callback) {
        // The size persists in the shared fields and applies to every later load, not just this
        // call.
        if (size != null) {
            this.feedWidth = size.getWidth();
            this.feedHeight = size.getHeight();
        }
        // The container is emptied and hidden up front, so any early return below leaves it blank;
        // onRenderSuccess makes it visible again.
        feedAdContainer.removeAllViews();
        feedAdContainer.setVisibility(View.GONE);
        //全局禁止
        if (BlackManager.getInstance().isAdTotalBanned()) {
            // This check and each one below run in order, and the first that matches wins. It
            // shows its tip (only for the MiniEvent location), reports error code 0000 to a
            // non-null callback, and returns without queuing or loading.
            HzLogger.debug("黑名单禁止所有广告主");
            showAdBanDialog(activity, 4, 2, "设备暂时无法观看广告", true, location);
            if (callback != null) {
                callback.onAdError(new AdErrorInfo("0000", "黑名单禁止所有广告主"));
            }
            return;
        }

        if (RiskControlManager.getInstance().isAppInOtherAdBlocked()) {
            Logger.wTag(logTag, "风控不允许展示广告");
            showAdBanDialog(activity, 2, 1, "设备暂时无法观看广告", true, location);
            if (callback != null) {
                callback.onAdError(new AdErrorInfo("0000", "风控不允许展示广告"));
            }
            return;
        }
        if (RiskControlManager.getInstance().isNoInfoAd()) {
            Logger.wTag(logTag, "风控不允许展示广告");
            showInfoFlowBanDialog(activity, 2, 1, "设备暂时无法观看广告", location);
            if (callback != null) {
                callback.onAdError(new AdErrorInfo("0000", "风控不允许展示广告"));
            }
            return;
        }

        if (BlackManager.getInstance().isAdBanned()) {
            HzLogger.debug("黑名单禁止展示广告");
            showAdBanDialog(activity, 1, 1, "暂无可用广告", true, location);
            if (callback != null) {
                callback.onAdError(new AdErrorInfo("0000", "黑名单禁止展示广告"));
            }
            return;
        }

        if (BlackManager.getInstance().isInfoFlowBanned()) {
            HzLogger.debug("黑名单禁止展示信息流广告");
            showInfoFlowBanDialog(activity, 1, 1, "暂无可用广告", location);
            if (callback != null) {
                callback.onAdError(new AdErrorInfo("0000", "黑名单禁止展示信息流广告"));
            }
            return;
        }
        if (RiskControlManager.getInstance().isOneProductDayInfoLimited()) {
            HzLogger.debug("单个产品单日信息流上限");
            showInfoFlowBanDialog(activity, 4, 2, "今日广告已达上限，请明日再来", location);
            if (callback != null) {
                callback.onAdError(new AdErrorInfo("0000", "单个产品单日信息流上限"));
            }
            return;
        }
        if (RiskControlManager.getInstance().isOneProductLifeInfoadLimited()) {
            HzLogger.debug("单个产品终身信息流上限");
            showInfoFlowBanDialog(activity, 2, 2, "广告已达上限", location);
            if (callback != null) {
                callback.onAdError(new AdErrorInfo("0000", "单个产品终身信息流上限"));
            }
            return;
        }
        if (RiskControlManager.getInstance().isPlatformDayInfoLimited()) {
            HzLogger.debug("全平台单日信息流上限");
            showInfoFlowBanDialog(activity, 4, 1, "今日广告已达上限，请明日再来", location);
            if (callback != null) {
                callback.onAdError(new AdErrorInfo("0000", "全平台单日信息流上限"));
            }
            return;
        }
        if (RiskControlManager.getInstance().isPlatformLifeInfoadLimited()) {
            HzLogger.debug("全平台终身信息流上限");
            showInfoFlowBanDialog(activity, 2, 1, "广告已达上限", location);
            if (callback != null) {
                callback.onAdError(new AdErrorInfo("0000", "全平台终身信息流上限"));
            }
            return;
        }

        // 单产品单日 ecpm 上限
        if (RiskControlManager.getInstance().checkOneProductDayEcpmLimit()) {
            showInfoFlowBanDialog(activity, 4, 2, "今日广告已达上限，请明日再来", location);
            if (callback != null) {
                callback.onAdError(new AdErrorInfo("0000", "单产品单日ecpm达到上限", "", ""));
            }
            return;
        }
        // 全平台单日 ecpm 上限
        if (RiskControlManager.getInstance().isPlatformDayEcpmLimitReached()) {
            showInfoFlowBanDialog(activity, 4, 1, "今日广告已达上限，请明日再来", location);
            if (callback != null) {
                callback.onAdError(new AdErrorInfo("0000", "全平台单日ecpm达到上限", "", ""));
            }
            return;
        }
        // 单产品终身 ecpm 上限
        if (RiskControlManager.getInstance().isEcpmLimited()) {
            showInfoFlowBanDialog(activity, 2, 2, "广告已达上限", location);
            if (callback != null) {
                callback.onAdError(new AdErrorInfo("0000", "单产品终身ecpm达到上限", "", ""));
            }
            return;
        }
        // 全平台终身 ecpm 上限
        if (RiskControlManager.getInstance().checkPlatformLifeEcpmLimit()) {
            showInfoFlowBanDialog(activity, 2, 1, "广告已达上限", location);
            if (callback != null) {
                callback.onAdError(new AdErrorInfo("0000", "全平台终身ecpm达到上限", "", ""));
            }
            return;
        }


        // Until preloading is ready, or once the preloaded ads are used up, requests are queued, and
        // only one load runs at a time, so concurrent calls share it.
        if (!preloadEnabled || feedAds.isEmpty()) {
            // A request that arrives while a load is running only joins the queue, and that load's
            // listener serves it.
            pendingRequests.add(new PendingRequest(feedAdContainer, callback));
            if (!loading) {
                reloadFeed(activity,location);
            }
        } else {  // 有缓存广告
            if (feedAds.size() == 0) {
                return;
            }
            // An occupied container makes this call return silently, without a callback.
            if (feedAdContainer.getChildCount() >= 1) {
                return;
            }
            AdItem2 HzFeedAd = feedAds.get(0);
            if (HzFeedAd == null) {
                return;
            }

            // A blocked head ad invalidates the cache for this call. Preloading is turned off, the
            // request is queued and a five-ad reload is forced. reloadFeed does not check the
            // loading flag, so the reload starts even if a load is in progress.
            if (BlackManager.getInstance().getBlackInfo() != null && AdDataConverter.isKeywordBlocked(HzFeedAd, BlackManager.getInstance().getBlackInfo().getBanInfoRenderSelfShow())) {
                preloadEnabled = false;
                loading = false;
                pendingRequests.add(new PendingRequest(feedAdContainer, callback));
                maxAds = 5;
                reloadFeed(activity, location);
                return;
            }

            View HzFeedAd1View = HzFeedAd.getView();
            if (HzFeedAd1View == null) {
                return;
            }
            if (HzFeedAd1View.getParent() != null) {
                return;
            }
            // rendered into the container and told to the caller as a freshly loaded ad is (it was added
            // unrendered, and the caller heard nothing)
            renderAdView(new PendingRequest(feedAdContainer, callback), HzFeedAd);
            // The view was checked above to be non-null and parentless, so renderAdView has
            // started rendering and the head ad can move to shownAds.
            shownAds.add(feedAds.get(0));
            feedAds.remove(0);

        }

    }

    /**
     * Returns false without touching the ad when the ad is null, has no view, or its view is
     * already attached. Otherwise it installs a listener bound to this request, starts rendering,
     * and returns true before the outcome is known.
     */
    public final boolean renderAdView(final PendingRequest pendingRequest, AdItem2 HzFeedAd1) {

        if(HzFeedAd1 == null){
            return false;
        }
        final View adView = HzFeedAd1.getView();
        if (adView == null) return false;
        if (adView.getParent() != null) {
            return false;
        }

        final AdItem2 HzFeedAd = HzFeedAd1;
        HzFeedAd1.setListener(new AdLoadListener() {
            @Override
            public void onAdClicked() {
                HzLogger.logDebug(getLogTag(), "onFeedClicked==>");
                try {
                    // The tag holds the HzAdInfo stored by onAdShown. Before a show it is null and
                    // the check is skipped, and any exception, such as a tag of another type, is
                    // caught below.
                    HzAdInfo hzAdInfo = (HzAdInfo) adView.getTag();
                    if (hzAdInfo != null && AdDataConverter.isFeedClickLimitReached(hzAdInfo.getUuid(), hzAdInfo.getNetworkType().getName())) {
                        HzLogger.debug("连续多次点击关闭信息流广告");
                        // Too many clicks collapse the container to zero size and hide it.
                        // Clearing preloadEnabled makes the next show call queue a fresh load.
                        View parentView = (View) adView.getParent();
                        if (parentView != null) {
                            ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
                            layoutParams.height = 0;
                            layoutParams.width = 0;
                            parentView.setVisibility(View.GONE);
                            preloadEnabled = false;
                            FeedAdListener adListener = pendingRequest.callback;
                            if (adListener != null) {
                                adListener.onAdClose();
                            }
                        }
                        // The report runs whenever the click limit is hit, even when the view has
                        // no parent.
                        AdDataConverter.reportAd(hzAdInfo.getAdType(), hzAdInfo.getNetworkType().getName(), hzAdInfo.getNetworkPlacementId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdShown(HzAdInfo hzAdInfo) {
                AdFilterManager.getInstance().recordInfoShow(hzAdInfo.getNetworkType());
                AdDataConverter.resetClickCountByUuid(hzAdInfo.getUuid(), hzAdInfo.getNetworkType().getName());
                // Stored here so onAdClicked can look up this ad's uuid and network type.
                adView.setTag(hzAdInfo);
                HzLogger.logDebug(getLogTag(), "onFeedShown==>");
                FeedAdListener adListener = pendingRequest.callback;
                if (adListener != null) {
                    adListener.onAdShown(hzAdInfo);
                }
                RiskControlManager.getInstance().syncWatchNumAndRefreshAds(3);

                EventDispatcher.getInstance().trackEvent("ad_show");
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                HzLogger.logDebug(getLogTag(), "onFeedRenderSuccess==>");
                // onLoaded is sent before the view is added to the container.
                FeedAdListener adListener = pendingRequest.callback;
                if (adListener != null) {
                    adListener.onLoaded();
                }
                // Android's addView throws IllegalStateException if this view already has a
                // parent; renderAdView started rendering only for a view without one.
                View cacheAdView = HzFeedAd.getView();

                pendingRequest.container.addView(cacheAdView);
                pendingRequest.container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                HzLogger.logDebug(getLogTag(), "onFeedClosed==>");
                View cacheAdView = HzFeedAd.getView();
                // Collapsing the parent keeps the view inside the container, and
                // showFeedAdWithCallback clears it with removeAllViews on the next call.
                View parentView = (View) cacheAdView.getParent();
                if (parentView != null) {
                    ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
                    layoutParams.height = 0;
                    layoutParams.width = 0;
                    parentView.setVisibility(View.GONE);
                    preloadEnabled = false;
                    FeedAdListener adListener = pendingRequest.callback;
                    if (adListener != null) {
                        adListener.onAdClose();
                    }
                }
            }

            @Override
            public void onRenderFailed(AdErrorInfo hzAdError) {
                HzLogger.logDebug(getLogTag(), "onFeedRenderFailed==>");
                // A render failure only notifies the caller; the ad stays in shownAds and the
                // container stays hidden.
                FeedAdListener adListener = pendingRequest.callback;
                if (adListener != null) {
                    adListener.onAdError(hzAdError);
                }
            }
        });

        HzFeedAd1.render();

        return true;
    }

    /**
     * Shows with no size override and no callback, so bans and failures reach no listener.
     */
    public void showFeedAd(final Activity activity, String location, final ViewGroup feedAdContainer) {
        showFeedAdWithCallback(activity, location, feedAdContainer, null, null);
    }

    public void showFeedAdSized(final Activity activity, String location, final Size size,
                                final ViewGroup feedAdContainer) {
        showFeedAdWithCallback(activity, location, feedAdContainer, size, null);
    }

    /**
     * Works like showInfoFlowBanDialog but passes the general ad-ban module code, and shows the
     * tip only when isBanAd is also true.
     */
    public final void showAdBanDialog(Activity activity, int showType, int riskShowType, String toastContent, boolean isBanAd, String location) {
        if (AdPlaceEnum.MiniEvent.getKey().equals(location) && isBanAd){
            DialogManager.getInstance().showAdTip(
                    activity,
                    showType,
                    riskShowType,
                    null,
                    BlackManager.BanTypeModule.FORBID_AD_SHOW.getCode(),
                    toastContent);
        }
    }


    /**
     * 信息流广告回调，通过 showFeedAdWithCallback 传入
     */
    public interface FeedAdListener {
        // 广告渲染成功 回调显示
        void onLoaded();

        // 广告关闭
        void onAdClose();

        // 广告曝光
        void onAdShown(HzAdInfo adInfo);

        // 广告加载渲染失败
        void onAdError(AdErrorInfo adError);
    }

    /**
     * Pairs the target container with the caller's callback, which may be null. As an inner class,
     * each instance holds a reference to its manager.
     */
    public class PendingRequest {
        public ViewGroup container;

        public FeedAdListener callback;

        public PendingRequest(ViewGroup bannerContainer, FeedAdListener adListener) {
            container = bannerContainer;
            callback = adListener;
        }
    }
}
