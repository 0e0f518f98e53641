/*
 * Keeps a shared queue of preloaded draw video ads and places them into containers that callers
 * supply, loading more whenever fewer than two are cached. A caller calls onCreate or showAd with
 * an activity. showAd runs blacklist and risk-control gates, then either fills the container
 * straight from the queue or parks it in a waiting map and starts a load. Loaded items get
 * callbacks in renderAd and join the queue only when their onScroll fires, which also fills parked
 * containers. The container's tag holds the caller's AdShownListener, and the ad callbacks reach
 * it through the ad view's parent, so those notifications arrive only while the ad sits in its
 * container.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.BlackManager;
import com.lanmelor.AdErrorInfo;
import com.lanmelor.AdFilterManager;
import com.lanmelor.AdLogger;
import com.lanmelor.AdDataConverter;
import com.lanmelor.DrawAdLoader;
import com.lanmelor.EventDispatcher;
import com.lanmelor.GestureCallback;
import com.lanmelor.HzAdInfo;
import com.lanmelor.ListCallback;
import com.lanmelor.RiskControlManager;
import com.lanmelor.NativeAdItem;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/*
 * draw 预加载广告，维持2个以上的广告缓存。
 *
 * */
public enum DrawVideoPreloadAd {
    /**
     * Sole enum constant, so every caller shares one queue, one waiting map, one loading flag, and
     * whichever activity and ad location were set last.
     */
    instance;
    /**
     * Refill threshold: tryLoadAd starts a load only while the queue holds fewer than this many
     * ads; for example, 1 cached triggers a load and 2 does not.
     */
    public static final int LOAD_VALVE = 2;
    public static String TAG = "DrawVideoPreloadAd";
    /**
     * Weak so the singleton does not keep a finished activity alive; loadAd checks it before
     * requesting, and renderAd hands it to each ad.
     */
    private WeakReference<Activity> mActivity;
    /**
     * Starting values only; loadAd overwrites both fields with the screen size before every
     * request.
     */
    public int expectWidth = 340;
    public int expectHeight = 112;
    /**
     * Prevents overlapping requests; it is set just before loader.load() and cleared in both
     * loader callbacks.
     */
    private boolean isLoading;

    /**
     * Upper bound on the number of items requested per load, passed to the loader.
     */
    public int maxNum = 5;

    /**
     * Ready ads, added only in onScroll and taken one at a time by addAdToViewGroup; getAdSize
     * reports its size.
     */
    private final ConcurrentLinkedQueue<NativeAdItem> mCachedAds = new ConcurrentLinkedQueue<>();

    public static final int DEFAULT_WIDTH = 340;
    public static final int DEFAULT_HEIGHT = 112;

    /**
     * Containers waiting for an ad, keyed by the container's hashCode; showAd adds to it when the
     * queue is empty, and addAdToViewGroup and destroy remove from it.
     */
    private final ConcurrentHashMap<Integer, ShownAdHolder> mShownAds = new ConcurrentHashMap<>();


    /**
     * Entry in the waiting map; showAd uses the one-argument constructor and leaves drawAd null,
     * which is the condition tryAddAdToViewGroup fills on.
     */
    public class ShownAdHolder {
        public ViewGroup container;
        public NativeAdItem drawAd;
        public ShownAdHolder(ViewGroup adContainer) {
            this.container = adContainer;
        }
        public ShownAdHolder(ViewGroup adContainer, NativeAdItem drawAd) {
            this.container = adContainer;
            this.drawAd = drawAd;
        }
    }

    /**
     * Records the activity and starts a preload so ads can be cached before the first showAd.
     */
    public void onCreate(Activity activity) {
        mActivity = new WeakReference<>(activity);
        AdLogger.logDebug(TAG, "页面创建：" + mActivity.get().getClass().getSimpleName());
        tryLoadAd();
    }

    /**
     * Unparks a container so a later ad is not put into it; an ad already placed in it stays.
     */
    public void destroy(ViewGroup container) {
        mShownAds.remove(container.hashCode());
    }

    public int getAdSize() {
        return mCachedAds.size();
    }

    /**
     * Each gate fails the listener with code "0000" and its reason, then returns before the
     * container is touched, so a blocked call neither parks nor loads. The activity is stored
     * first, so even a rejected call replaces the one used by later loads.
     */
    public void showAd(Activity activity, ViewGroup adContainer, AdShownListener shownListener, String adLocation) {
        mActivity = new WeakReference<>(activity);
        if (adContainer == null) {
            AdLogger.logDebug(TAG, "展示广告失败：广告容器为null");
            shownListener.onAdFailed(new AdErrorInfo("0000", "展示广告失败：广告容器为null"));
            return;
        }

        if (BlackManager.getInstance().isAdTotalBanned()) {
            AdLogger.logDebug(TAG, "黑名单禁止所有广告主");
            shownListener.onAdFailed(new AdErrorInfo("0000", "黑名单禁止所有广告主"));
            return;
        }
        if (RiskControlManager.getInstance().isAppInOtherAdBlocked()) {
            AdLogger.logDebug(TAG, "风控 不允许展示广告");
            shownListener.onAdFailed(new AdErrorInfo("0000", "风控 不允许展示广告"));
            return;
        }
        if (RiskControlManager.getInstance().hasNoDrawVideoFlag()) {
            AdLogger.logDebug(TAG, "风控 不允许展示广告");
            shownListener.onAdFailed(new AdErrorInfo("0000", "风控 不允许展示广告"));
            return;
        }
        if (BlackManager.getInstance().isAdBanned()) {
            AdLogger.logDebug(TAG, "黑名单禁止展示广告");
            shownListener.onAdFailed(new AdErrorInfo("0000", "黑名单禁止展示广告"));
            return;
        }
        if (BlackManager.getInstance().isDrawBanned()) {
            AdLogger.logDebug(TAG, "黑名单禁止展示draw广告");
            shownListener.onAdFailed(new AdErrorInfo("0000", "黑名单禁止展示draw广告"));
            return;
        }
        if (RiskControlManager.getInstance().isOneProductDrawLimitReached()) {
            AdLogger.logDebug(TAG, "单个产品单日draw广告上限");
            shownListener.onAdFailed(new AdErrorInfo("0000", "单个产品单日draw广告上限"));
            return;
        }
        if (RiskControlManager.getInstance().isSingleProductLifeDrawLimited()) {
            AdLogger.logDebug(TAG, "单个产品终身draw广告上限");
            shownListener.onAdFailed(new AdErrorInfo("0000", "单个产品终身draw广告上限"));
            return;
        }
        if (RiskControlManager.getInstance().isPlatformDayDrawVideoLimited()) {
            AdLogger.logDebug(TAG, "全平台单日draw广告上限");
            shownListener.onAdFailed(new AdErrorInfo("0000", "全平台单日draw广告上限"));
            return;
        }
        if (RiskControlManager.getInstance().isPlatformLifeLimited()) {
            AdLogger.logDebug(TAG, "全平台终身draw广告上限");
            shownListener.onAdFailed(new AdErrorInfo("0000", "全平台终身draw广告上限"));
            return;
        }
        if (RiskControlManager.getInstance().checkEcpmLimitReached()) {
            AdLogger.logDebug(TAG, "ecpm达到上限");
            shownListener.onAdFailed(new AdErrorInfo("0000", "ecpm达到上限"));
            return;
        }

        // Shared field rather than per container: the latest value applies to every ad placed or
        // rendered afterwards, and null or empty becomes "".
        if(TextUtils.isEmpty(adLocation)) {
            this.adLocation = "";
        } else {
            this.adLocation = adLocation;
        }

        // Must be set before placing or parking, because addAdToViewGroup and the ad callbacks
        // read the listener from this tag.
        adContainer.setTag(shownListener);
        // With an empty queue the container is parked; when an ad later reaches the queue,
        // onScroll calls tryAddAdToViewGroup, which places it here.
        if (mCachedAds.size() == 0) {
            AdLogger.logDebug(TAG, "广告不足----加载广告");
            mShownAds.put(adContainer.hashCode(), new ShownAdHolder(adContainer));
            tryLoadAd();
        } else {
            AdLogger.logDebug(TAG, "addAdToViewGroup----" + adContainer);
            addAdToViewGroup(adContainer);
        }
    }


    /**
     * 检测缓存广告队列，避免无广告加载广告
     */
    public void tryLoadAd() {
        AdLogger.logDebug(TAG,"尝试加载广告");
        if (mCachedAds.size() >= LOAD_VALVE) {
            AdLogger.logDebug(TAG,"广告充足，不需要加载广告");
            return;
        }
        AdLogger.logDebug(TAG,"检测到广告不足，准备加载广告");
        loadAd();
    }

    /**
     * Same gates as showAd, but silent because no listener is present; after them, the activity
     * must still be valid, no request may be in flight, and the draw ID must be non-empty.
     */
    private void loadAd() {


        if (BlackManager.getInstance().isAdTotalBanned()) {
            AdLogger.logDebug(TAG, "黑名单禁止所有广告主");
            return;
        }
        if (RiskControlManager.getInstance().isAppInOtherAdBlocked()) {
            AdLogger.logDebug(TAG, "风控 不允许展示广告");
            return;
        }
        if (RiskControlManager.getInstance().hasNoDrawVideoFlag()) {
            AdLogger.logDebug(TAG, "风控 不允许展示广告");
            return;
        }
        if (BlackManager.getInstance().isAdBanned()) {
            AdLogger.logDebug(TAG, "黑名单禁止展示广告");
            return;
        }
        if (BlackManager.getInstance().isDrawBanned()) {
            AdLogger.logDebug(TAG, "黑名单禁止展示draw广告");
            return;
        }
        if (RiskControlManager.getInstance().isOneProductDrawLimitReached()) {
            AdLogger.logDebug(TAG, "单个产品单日draw广告上限");
            return;
        }
        if (RiskControlManager.getInstance().isSingleProductLifeDrawLimited()) {
            AdLogger.logDebug(TAG, "单个产品终身draw广告上限");
            return;
        }
        if (RiskControlManager.getInstance().isPlatformDayDrawVideoLimited()) {
            AdLogger.logDebug(TAG, "全平台单日draw广告上限");
            return;
        }
        if (RiskControlManager.getInstance().isPlatformLifeLimited()) {
            AdLogger.logDebug(TAG, "全平台终身draw广告上限");
            return;
        }
        if (RiskControlManager.getInstance().checkEcpmLimitReached()) {
            AdLogger.logDebug(TAG, "ecpm达到上限");
            return;
        }

        if (mActivity == null || mActivity.get() == null || mActivity.get().isDestroyed() || mActivity.get().isFinishing()) {
            AdLogger.logDebug(TAG, "activity无效，不加载广告");
            return;
        }
        if (isLoading) {
            AdLogger.logDebug(TAG, "广告正在加载中...");
            return;
        }
        if (TextUtils.isEmpty(AdConfig.mAdConfigBean.getDrawID())) {
            AdLogger.logDebug(TAG, "广告id为空");
            return;
        }
        AdFilterManager.getInstance().applyDrawLimit();
        // Requests ads sized to the full screen rather than the 340x112 defaults.
        expectWidth = ScreenUtils.getScreenWidth();
        expectHeight = ScreenUtils.getScreenHeight();
        final DrawAdLoader loader = new DrawAdLoader(mActivity.get(), AdConfig.mAdConfigBean.getDrawID(), "");
        loader.setExpectSize(expectWidth, expectHeight);
        loader.setListener(new ListCallback() {
            @Override
            public void onItemsLoaded(List<NativeAdItem> tagItems) {
                AdLogger.logDebug(TAG, "广告加载成功：" + tagItems.size() + "个draw广告广告");
                // Items are not queued here; each is queued only when its own onScroll fires, so
                // right after this loop the queue may still be short.
                for (NativeAdItem ad : tagItems) {
                    renderAd(ad);
                }
                loader.destroy();
                isLoading = false;
                // Chains another request while the queue is under the threshold; for example, with
                // 0 queued after this batch, a new load starts at once because isLoading was just
                // cleared.
                if (mCachedAds.size() < LOAD_VALVE) {
                    tryLoadAd();
                }

            }

            @Override
            public void onError(final AdErrorInfo error) {
                AdLogger.logDebug(TAG, "广告加载失败：" + error.getErrorMsg());
                // No retry on failure; the next tryLoadAd from onCreate, showAd or a placed ad
                // starts again.
                isLoading = false;
                loader.destroy();
            }
        });
        loader.setMaxNum(maxNum);
        // Set before load() so that a callback arriving during load() still leaves the flag
        // cleared.
        isLoading = true;
        loader.load();
    }

    /**
     * Wires one ad's callbacks; the queue and the parked containers are fed from here, and
     * listeners are found through the ad view's parent tag.
     */
    private void renderAd(final NativeAdItem drawAd) {
        drawAd.setListener(new GestureCallback() {
            @Override
            public void onTap() {
                try {
                    View adView = drawAd.getView();
                    HzAdInfo hzAdInfo = (HzAdInfo) adView.getTag();
                    // The info comes from the view tag set in onStateChange, so before that
                    // callback it is null and a tap does nothing; once the click limit for this
                    // uuid and network is reached, the caller is asked to close the ad and the ad
                    // is reported.
                    if (hzAdInfo != null && AdDataConverter.isFeedClickLimitReached(hzAdInfo.getUuid(), hzAdInfo.getNetworkType().getName())) {
                        AdLogger.debug("========连续多次点击关闭draw广告");
                        View parent = (View) adView.getParent();
                        if (parent != null) {
                            Object tag = parent.getTag();
                            if (tag instanceof AdShownListener) {
                                ((AdShownListener) tag).onAdClose();
                            }
                        }
                        AdDataConverter.reportAd(hzAdInfo.getAdType(), hzAdInfo.getNetworkType().getName(), hzAdInfo.getNetworkPlacementId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReset() {
                AdLogger.logDebug(TAG, "广告点击关闭");
                View adView = drawAd.getView();
                if (adView != null) {
                    View parent = (View) adView.getParent();
                    if (parent != null) {
                        // Collapses the container to 0x0 and hides it so it takes no layout space.
                        parent.getLayoutParams().height = 0;
                        parent.getLayoutParams().width = 0;
                        parent.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScroll(float distanceX, float distanceY) {
                AdLogger.logDebug(TAG, "广告渲染成功,加入队列");
                // Only place where ads enter the queue; parked containers are then offered the new
                // ad.
                mCachedAds.add(drawAd);
                tryAddAdToViewGroup();
            }

            @Override
            public void onStateChange(HzAdInfo hzAdInfo) {
                AdFilterManager.getInstance().recordDrawShow(hzAdInfo.getNetworkType());

                // Everything below runs only when the ad has a view; without one, only
                // recordDrawShow above happens.
                View adView = drawAd.getView();
                if (adView != null) {
                    adView.setTag(hzAdInfo);
                    // Stamps the shared adLocation as it is at this moment, which may differ from
                    // the value in effect when the ad was placed.
                    hzAdInfo.setHzPlaceId(adLocation);

                    View parent = (View) adView.getParent();
                    if (parent != null && parent instanceof ViewGroup) {
                        if (parent.getTag() instanceof AdShownListener) {
                            ((AdShownListener) parent.getTag()).onAdRendered(hzAdInfo);
                        }
                    }

                    RiskControlManager.getInstance().syncWatchNumAndRefreshAds(6);
                    BlackManager.getInstance().refreshBlackInfo();

                    EventDispatcher.getInstance().track("ad_show");
                }
            }



            @Override
            public void onEvent(AdErrorInfo adErrorInfo) {
                AdLogger.logDebug(TAG, "广告渲染失败");
                // The failure reaches a caller only if the ad view is already inside a container
                // that carries a listener; otherwise it is only logged.
                if(drawAd.getView() != null) {
                    View parent = (View) drawAd.getView().getParent();
                    if (parent instanceof ViewGroup && parent.getTag() instanceof AdShownListener) {
                        ((AdShownListener) parent.getTag()).onAdFailed(adErrorInfo);
                    }
                }

            }
        });

        // Uses the activity current at render time, which can differ from the one a later showAd
        // stores.
        drawAd.setActivity(mActivity.get());
    }

    /**
     * Synchronized on the enum instance so two placements cannot interleave their view moves.
     */
    private synchronized void addAdToViewGroup(ViewGroup adContainer) {
        // Takes one ad; an empty queue ends the call without waiting.
        NativeAdItem drawAd = mCachedAds.poll();
        if (drawAd == null || adContainer == null) {
            return;
        }

        drawAd.setAdLocation(adLocation);

        View view = drawAd.getView();
        adContainer.removeAllViews();
        // An Android view can have only one parent, and addView throws if it already has one, so
        // the previous container is emptied first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeAllViews();
        }
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Unparks this container so it is filled at most once.
        mShownAds.remove(adContainer.hashCode());

        // The tag is expected to be the AdShownListener set by showAd.
        Object tag = adContainer.getTag();
        if(tag != null) {
            ((AdShownListener) tag).onShown();
        }
        // Refills after taking one; for example, 2 queued leaves 1, and a load starts.
        tryLoadAd();
    }

    /**
     * Each parked container gets at most one ad, in map iteration order; once the queue empties,
     * the remaining ones wait for the next onScroll.
     */
    private void tryAddAdToViewGroup() {
        for (Map.Entry<Integer, ShownAdHolder> shownAdHolder : mShownAds.entrySet()) {
            ShownAdHolder adHolder = shownAdHolder.getValue();
            if (adHolder.drawAd == null) {
                AdLogger.logDebug(TAG, "tryAddAdToViewGroup----" + adHolder.container);
                // Containers that already have children are skipped. Removing entries during this
                // loop is allowed because ConcurrentHashMap iterators are weakly consistent and do
                // not throw ConcurrentModificationException.
                if (adHolder.container != null && adHolder.container.getChildCount() == 0) {
                    addAdToViewGroup(adHolder.container);
                }
            }
        }
    }

    /**
     * The last value given to showAd, read by addAdToViewGroup and onStateChange for every ad.
     */
    private String adLocation;

    /**
     * Callbacks for one container, stored as its tag; onShown comes from addAdToViewGroup,
     * onAdFailed from the showAd gates or a render failure, onAdClose from the tap limit, and
     * onAdRendered from onStateChange.
     */
    public interface AdShownListener {
        void onShown();

        void onAdFailed(AdErrorInfo adErrorInfo);

        void onAdClose();

        void onAdRendered(HzAdInfo hzAdInfo);
    }
}
